/*
 * Shared base for the home page tests. openHome builds HomeActivity through its full Robolectric
 * lifecycle and finds the step fragment by its tab tag. By default it then waits until both
 * start-up gold toasts have shown and the header matches gold(). The other helpers drive that
 * fragment and presenter, read views, toasts and dialogs, and move the backend clock. closeHome
 * runs after every test. It tears the activity down and resets the presenter's reward LiveData and
 * the backend clock, so no test may rely on either carrying over.
 */
package com.garrilix.walk

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.xxcd.ToolTest
import java.time.Clock
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Base of the home page tests: the app started as it starts, its page loaded, and the start-up requests answered. */
abstract class HomePage : ToolTest() {
    lateinit var activity: HomeActivity
    lateinit var fragment: NewHomeStepFragment
    /**
     * Read through fragment on every access, so it can be used only after openHome has set
     * fragment.
     */
    val presenter get() = fragment.presenter
    /**
     * Stays null until openHome runs; closeHome drives it through pause, stop and destroy.
     */
    private var controller: ActivityController<HomeActivity>? = null

    /** Launches HomeActivity and, with [settle], waits for the start-up's subsidy, then takes the battery gold as its header tap does. */
    fun openHome(intent: Intent? = null, settle: Boolean = true) {
        controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        activity = controller!!.get()
        fragment = activity.supportFragmentManager.findFragmentByTag("tab0") as NewHomeStepFragment
        if (!settle) return
        // The toast and the header must both match, because the toast can show before the header
        // redraws with the new count.
        awaitMain { ShadowToast.showedToast(SUBSIDY) && text(R.id.tvGold) == "${gold()}金币" }
        presenter.requestBatteryData()
        awaitMain { ShadowToast.showedToast("+20金币") && text(R.id.tvGold) == "${gold()}金币" }
    }

    /** Launches HomeActivity; the daily subsidy (30) and the battery gold (20) are taken. */
    fun launch() {
        openHome()
        assertEquals(50, gold())
    }

    @After
    fun closeHome() {
        controller?.pause()?.stop()?.destroy()
        // This LiveData is reached through the presenter class rather than an instance, so it
        // outlives the activity; clearing it keeps one test's reward out of the next.
        HomeStepPresenter.chargeRewardLiveData.value = null
        // Undoes any timeLater offset.
        server.state().clock = Clock.systemDefaultZone()
    }

    fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** Moves the backend's clock [by] ahead, so waits and daily limits pass. */
    fun timeLater(by: Duration) {
        // Offsets stack because each call wraps the current clock. Two calls of one hour leave it
        // two hours ahead until closeHome resets it.
        server.state().clock = Clock.offset(server.state().clock, by)
    }

    /** Runs [action] and waits for the toast [text] it should bring. */
    fun expectToast(text: String, action: () -> Unit) {
        // Counting toasts first means an earlier toast with the same text cannot satisfy the wait.
        val before = ShadowToast.shownToastCount()
        action()
        awaitMain { ShadowToast.shownToastCount() > before && ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /** Lets an answer that shows nothing come back. */
    fun settle() { Thread.sleep(300); idle() }

    /** Taps the positive button of the dialog now shown, which must read [label]. */
    fun confirm(label: String) {
        awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val button = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(label, button.text.toString())
        click(button)
    }

    companion object {
        const val SUBSIDY = "恭喜获得30金币补贴！"
    }
}
