package com.garrilix.xxcd

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.garrilix.common.app.App
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the battery tool tests: the backend, battery broadcasts and opening screens as the app does. */
object ToolTestSupport {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("walk.api.baseUrl", it.baseUrl()) }
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Sends the sticky battery broadcast, as the system does on every battery change. */
    fun battery(level: Int, plugged: Int = 0, present: Boolean = true, temperature: Int = 300, voltage: Int = 4200) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_PRESENT, present)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
            .putExtra(BatteryManager.EXTRA_STATUS,
                if (plugged != 0) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING))
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the backend's answer to reach the main thread. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    /** Opens [fragment] the way the app does, from [from], and returns the hosting activity. */
    fun open(fragment: Fragment, from: Activity? = null): BaseReplaceFragmentActivity {
        val origin = from ?: Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java).create().get()
        BaseReplaceFragmentActivity.start(fragment, origin)
        return startedActivity(origin) as BaseReplaceFragmentActivity
    }

    /** Runs the activity that [origin] started last, up to resumed. */
    fun startedActivity(origin: Activity): Activity {
        val intent = shadowOf(origin).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        idle()
        return activity
    }
}
