/*
 * Robolectric tests of the floating reward widget that DpRewardPresenter adds over a plain
 * FragmentActivity, run against the backend's per-user reward state. open sets how many claims are
 * already done, then waits for the presenter's data. round taps the widget until the RewardDialog
 * fragment appears, presses one button and, unless that button was close, waits for gold to
 * change. The widget's root view is private to the presenter's view and is read by reflection; it
 * is null once the widget is removed.
 */
package com.garrilix.walk

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdCompleteEvent
import com.garrilix.common.network.ApiService
import com.garrilix.walk.dialog.DpRewardDialogFragment
import com.garrilix.walk.home.presenter.DpRewardPresenter
import com.garrilix.xxcd.ToolTest
import com.garrilix.xxcd.idleFor
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import unnamed.EventTracker
import unnamed.SpHelper

/** The floating reward widget over an activity: ring, dialog, ads and claims on the backend. */
class DpRewardTest : ToolTest() {
    private val user get() = server.state().dpRewardUsers[uid]!!
    private lateinit var activity: FragmentActivity
    private lateinit var presenter: DpRewardPresenter

    private fun open(claimsDone: Int = 0) {
        // The fetch creates this uid's backend reward state, which user then reads and changes.
        ApiService.api().getDpReward(uid).execute()
        user.claims = claimsDone
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        presenter = DpRewardPresenter(activity)
        awaitMain { presenter.dataReceived }
    }

    @After
    fun destroy() = presenter.destroy()

    private val widget get() = presenter.view.javaClass.getDeclaredField("rootView").apply { isAccessible = true }.get(presenter.view) as View?


    /** Drags the widget from x 40 to [toX] and lifts the finger; the window follows it, so the touch stays on the widget. */
    private fun drag(toX: Float) = listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
        widget!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300f, 0).apply { setLocation(10f, 10f) })
    }

    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("RewardDialog") as DpRewardDialogFragment?

    /** Waits for the ring to fill, taps the widget and presses [button] in the dialog. */
    private fun round(button: Int) {
        // Each claim already done adds 6 seconds to the first wait, so with 2 claims done the
        // clock advances 18 seconds.
        idleFor(user.claims * 6_000L + 6_000)
        // Taps up to 11 times, one second apart, until the dialog is present.
        for (second in 0..10) if (dialog() == null) { idleFor(1_000); click(widget!!) }
        assertTrue(dialog()!!.isShowing())
        val before = gold()
        click(dialog()!!.requireView().findViewById(button))
        // Every button dismisses the dialog. Close is the only one that grants no gold, so no wait
        // follows it.
        assertNull(dialog())
        if (button != R.id.dp_reward_close) awaitMain { gold() != before }
        idle()
    }

    @Test
    fun normalDoubleAndClose() {
        open()
        assertTrue(widget!!.isAttachedToWindow)
        round(R.id.dp_reward_normal)
        assertEquals(50, gold())
        // A normal claim gives 50 gold and records ad 1050. A double claim then adds 150, making
        // 200, and records 16000.
        assertEquals(1050, AdCompleteEvent.shown.last())
        round(R.id.dp_reward_double)
        assertEquals(50 + 150, gold())
        assertEquals(16000, AdCompleteEvent.shown.last())
        // Closing records 1069 only once switch_sspgbhbcp is stored as true, and it never changes
        // gold.
        round(R.id.dp_reward_close)
        assertNotEquals(1069, AdCompleteEvent.shown.last())
        SpHelper.putBoolean("switch_sspgbhbcp", true)
        round(R.id.dp_reward_close)
        assertEquals(1069, AdCompleteEvent.shown.last())
        assertEquals(200, gold())
    }

    @Test
    fun doneForTheDay() {
        // With 2 claims done, the next normal claim is the day's last. The widget is removed, a
        // toast says so, and a further claim is answered done.
        open(2)
        round(R.id.dp_reward_normal)
        awaitMain { widget == null }
        assertEquals("今天的奖励任务已完成！", ShadowToast.getTextOfLatestToast())
        assertEquals("done", ApiService.api().claimDpReward(uid, 0).execute().body()!!.msg)
        assertEquals(100, gold())
    }

    @Test
    fun secondTapWithinThrottleDropped() {
        open()
        // Seven seconds exceed the 6 seconds the ring needs when no claims are done.
        idleFor(7_000)
        val taps = { EventTracker.getInstance().events.count { it.endsWith("vediopg_circle_click") } }
        val before = taps()
        // The second immediate tap is not counted, and after 600 ms a tap counts again.
        click(widget!!)
        click(widget!!)
        assertEquals(before + 1, taps())
        idleFor(600)
        click(widget!!)
        assertEquals(before + 2, taps())
    }

    @Test
    fun dragWithFullRingIsNoTap() {
        open()
        idleFor(7_000)
        val taps = EventTracker.getInstance().events.count { it.endsWith("vediopg_circle_click") }
        // Moving from x 40 to 200 makes the gesture a drag, so no tap event and no dialog follow
        // even with a full ring.
        drag(200f)
        idleFor(600)
        assertNull(dialog())
        assertEquals(taps, EventTracker.getInstance().events.count { it.endsWith("vediopg_circle_click") })
    }

    @Test
    fun hiddenWhileSlidingToEdge() {
        open()
        // Hiding 100 ms after a drag still detaches the widget.
        drag(200f)
        Thread.sleep(100)
        presenter.hideView()
        idle()
        assertFalse(widget!!.isAttachedToWindow)
    }
}
