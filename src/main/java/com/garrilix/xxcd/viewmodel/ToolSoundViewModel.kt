package com.garrilix.xxcd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Adds nothing to BaseViewModel, and the init block has no lasting effect.
 */
class ToolSoundViewModel : BaseViewModel() {

    init {
        // Created and discarded; this view model exposes no state
        MutableLiveData<List<String>>()
    }
}
