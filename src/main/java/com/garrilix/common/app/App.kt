/*
 * Starts the app by setting the static handles, then listens for battery and charger broadcasts.
 * Each broadcast is pushed into the app-wide AppViewModel, which lives in this Application's own
 * ViewModelStore. Battery-changed broadcasts also store the last intent and post a
 * BatteryChangeEvent on EventBus.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.garrilix.common.bean.walk.BatteryChangeEvent
import me.hgj.jetpackmvvm.base.appContext
import org.greenrobot.eventbus.EventBus

/** The app's application: holds the app-wide view model and feeds it from the system's battery broadcasts. */
class App : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    /** The no-ad (VIP) state: off, unless a test sets it. */
    var noAd = false

    fun isNoAd() = noAd

    /**
     * Reports the same flag as isNoAd.
     */
    fun isVip() = noAd

    override fun onCreate() {
        super.onCreate()
        // These must be set before the receiver is registered. Registering for the sticky battery
        // broadcast returns its last intent, which is handled at once and reaches App.instance
        // through appViewModel.
        instance = this
        context = this
        appContext = this
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onBatteryBroadcast(intent)
        }, filter)?.let { onBatteryBroadcast(it) }
    }

    private fun onBatteryBroadcast(intent: Intent) {
        // The charger actions decide directly. A battery intent counts as charging when
        // EXTRA_PLUGGED is nonzero; for example, 0 (unplugged) gives false.
        val charging = when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> true
            Intent.ACTION_POWER_DISCONNECTED -> false
            else -> intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        }
        val viewModel = getAppViewModel()
        viewModel.chargeState.value = charging
        // Only battery-changed intents carry the level and status, so the charger actions skip
        // both the intent and the event. A missing status is sent as 0.
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            viewModel.batteryLiveData.value = intent
            EventBus.getDefault().post(
                BatteryChangeEvent(true, intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0))
            )
        }
    }

    companion object {
        /** The name under which screen events are tracked. */
        const val EVENT_PAGE = "page"

        lateinit var instance: App

        /** The application as a Context (a static field for Java). */
        lateinit var context: Context

        @JvmStatic
        val mApp: App get() = instance

        /** The width of the app's centred popups, in dp. */
        const val popupWidth = 300f

        val isDebug get() = instance.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

        /** Told when the person is sent to another app (an authorisation) and the screen waits for its answer; nothing here needs it. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun setWaiting(waiting: Boolean) {}
    }
}

/**
 * Created on first use from the app's store, so one instance serves the whole process.
 */
val appViewModel: AppViewModel by lazy { ViewModelProvider(App.instance).get(AppViewModel::class.java) }
