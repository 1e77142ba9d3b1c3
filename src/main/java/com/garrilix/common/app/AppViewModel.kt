/*
 * Holds the app-wide EventLiveData streams. App writes the charging state and battery intents from
 * broadcasts, and getAppViewModel hands out the single instance kept in App's store.
 */
package com.garrilix.common.app

import android.content.Intent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide state: the charger, the last battery broadcast, and the animation settings. */
class AppViewModel : BaseViewModel() {
    val chargeState = EventLiveData<Boolean>()
    val batteryLiveData = EventLiveData<Intent>()
    /** True mutes the animation pages. */
    val soundEnabled = EventLiveData<Boolean>()
    val showSelected = EventLiveData<Boolean>()
}

fun getAppViewModel(): AppViewModel = appViewModel
