/*
 * Base class for the battery tool tests, run under Robolectric. It starts one backend server per
 * JVM and points the app's API base URL at it. It sends sticky battery broadcasts the way the
 * system does. It opens a fragment through BaseReplaceFragmentActivity.start, then builds and
 * tracks the activity that call started. Tracked controllers are torn down after each test, and
 * state that outlives the application is reset: the app view model's charge state and
 * ClickThrottle's static click map. awaitMain bridges work on other threads to main-looper
 * assertions by polling and idling.
 */
package com.garrilix.xxcd

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager.*
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.network.ApiService
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AccountManager

/** Base of the battery tool tests: the backend, battery broadcasts and opening screens as the app does. */
@RunWith(RobolectricTestRunner::class)
abstract class ToolTest {
    val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * These are the controllers of activities started through startedActivity. close tears them
     * down, and recreate finds them here.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun backend() { server }

    /** The app-wide view model and the click throttle outlive a test's application: close its screens, reset both. */
    @After
    fun close() {
        // Each teardown is wrapped, so one that fails does not stop the others or the resets
        // below.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // The app view model outlives the application, so a plugged state from one test would leak
        // into the next.
        appViewModel.chargeState.value = false
        (ClickThrottle::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Sends the sticky battery broadcast (31.5 ℃, 4 V unless given), as the system does on every battery change. */
    fun battery(level: Int, plugged: Boolean = false, present: Boolean = true, temperature: Int = 315, voltage: Int = 4000) {
        // Scale 100 makes the level the percentage. Plugged means AC with a charging status;
        // unplugged means no plug and discharging.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100)
            .putExtra(EXTRA_PLUGGED, if (plugged) BATTERY_PLUGGED_AC else 0).putExtra(EXTRA_PRESENT, present).putExtra(EXTRA_TEMPERATURE, temperature).putExtra(EXTRA_VOLTAGE, voltage)
            .putExtra(EXTRA_STATUS, if (plugged) BATTERY_STATUS_CHARGING else BATTERY_STATUS_DISCHARGING))
        // Delivers the broadcast to the registered receivers before the caller reads any screen.
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    val uid get() = AccountManager.getInstance().getUserId()

    fun gold() = server.state().gold(uid)

    /** Earns [gold] on the backend, as a watched ad's eCPM does. */
    fun earn(gold: Int) = assertTrue(ApiService.api().reportAdEcpm(uid, "${gold * 10}").execute().isSuccessful)

    /** Waits for the toast [text]. */
    fun toast(text: String) = awaitMain { ShadowToast.showedToast(text) }.also { assertTrue(text, ShadowToast.showedToast(text)) }

    /** Waits for the first view of class [c] under this one. */
    fun <T : View> View.await(c: Class<T>): T = awaitMain { find(c) != null }.let { find(c)!! }

    /** Runs [run] with the app pointed at [url] instead of the backend. */
    fun withBaseUrl(url: String, run: () -> Unit) {
        System.setProperty("walk.api.baseUrl", url)
        // The backend's address is restored even when run throws.
        try { run() } finally { System.setProperty("walk.api.baseUrl", server.baseUrl()) }
    }

    /** Clicks [view] once the pending bindings have run. */
    fun click(view: View) { idle(); view.performClick(); idle() }

    /** Waits for work of other threads (the backend, the charge timer) to reach the main thread. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, idling the main looper between polls. A timeout
        // returns quietly, so callers assert the condition afterwards.
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    /** Opens [fragment] the way the app does and returns the hosting activity. */
    fun open(fragment: Fragment): BaseReplaceFragmentActivity {
        val origin = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java).create().get()
        // The origin activity only launches the host. The intent it records is what
        // startedActivity runs.
        BaseReplaceFragmentActivity.start(fragment, origin)
        return startedActivity(origin) as BaseReplaceFragmentActivity
    }

    /** Runs the activity that [origin] started last, up to resumed. */
    fun startedActivity(origin: Activity): Activity {
        val intent = shadowOf(origin).nextStartedActivity
        // The class is taken from the intent's component and built with the same intent, so the
        // fragment arguments arrive as the app would pass them.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        opened += controller
        // Tracked before setup, so close tears it down even if the test fails later.
        return controller.setup().get().also { idle() }
    }

    /** Recreates [activity] as the system does after a rotation and returns the new one. */
    fun recreate(activity: Activity): Activity = opened.single { it.get() === activity }.recreate().get().also { idle() }

    /**
     * The screen fragment is the one in android.R.id.content. A fragment elsewhere returns null,
     * and the unchecked cast defers any type error to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> shown(activity: Activity): T =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(android.R.id.content) as T

    companion object {
        /**
         * Port 0 lets the server take any free port. The URL property is set as soon as the server
         * starts.
         */
        val server: BackendServer by lazy { BackendServer.start(0).also { System.setProperty("walk.api.baseUrl", it.baseUrl()) } }
    }
}
