/*
 * Holds one share-link LiveData whose property only this class can reassign, though callers can
 * still set its value.
 */
package com.garrilix.xxcd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolSoundShareViewModel:BaseViewModel() {

    var shareLink=MutableLiveData<String>()
        private set
}
