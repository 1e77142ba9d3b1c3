/*
 * Holds LiveData fields for the main screen, but only joke is filled here: requestHomeTips sends a
 * CallShowRequest and stores the joke text of its result.
 */
package com.garrilix.xxcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ChargeRecord
import com.garrilix.common.network.CallShowRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.VideoApiObserver

class ToolMainViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val chargeRecords = MutableLiveData<List<ChargeRecord>>()
    val recordHistory = MutableLiveData<List<ChargeRecord>>()
    val joke = MutableLiveData<String>()

    fun requestHomeTips() {
        CallShowRequest.create(this)
            .subscribe(VideoApiObserver({
                // A null result sets joke to null.
                joke.value = it?.joke
            }))
    }

}
