/*
 * Opens the home page without settling and with a fresh AppConfigBean. Each popup is then opened
 * the way the page opens it: the floating widget or showSignIn for sign-in, presenter withdraws
 * for the success popup, and a refresh for the target withdraw popup. calendar() fakes a granted
 * calendar, so reminder switches write events to the shadow content resolver. Assertions read
 * views inside the popups, toasts, EventTracker events, ads recorded by MsdkPresenter, and backend
 * state through the API.
 */
package com.garrilix.walk

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.app.AlertDialog
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.ApiService
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.utils.RemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import com.garrilix.xxcd.find
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppConfigBean
import unnamed.AppConfigHolder
import unnamed.EventTracker

/** The walk popups, opened from the home page as the app opens them. */
class PopupsTest : HomePage() {
    private val api get() = ApiService.api()
    private val decor get() = activity.window.decorView

    @Before
    fun start() {
        // A default config is set before the activity starts, so values changed by an earlier test
        // do not carry over.
        AppConfigHolder.config = AppConfigBean()
        // No settling: the start-up toasts are not awaited, and idle only runs what is already
        // queued.
        openHome(settle = false)
        idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The device has a calendar and the app may use it. */
    private fun calendar() {
        shadowOf(app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        // A single calendar row with id 3 gives the reminder code a calendar to add its event to.
        shadowOf(app.contentResolver).setCursor(CalendarContract.Calendars.CONTENT_URI, RoboCursor().apply { setColumnNames(listOf("_id")); setResults(arrayOf(arrayOf<Any>(3L))) })
    }

    /** Withdraws [money] yuan (rule [rule]) from the home page, after earning its gold. */
    private fun withdraw(rule: String, money: String, gold: Int): KNewTxSuccessDialog {
        earn(gold)
        presenter.requestWithdraw(rule, money)
        return decor.await(KNewTxSuccessDialog::class.java)
    }

    /**
     * Builds seven days where day n pays 10 times n gold and only day today is marked as today.
     * For example, week(3) marks day 3, worth 30, and week(0) marks none.
     */
    private fun week(today: Int) = Gson().fromJson("""{"daily_gold":[${(1..7).joinToString { """{"day":$it,"gold":${10 * it},"is_today":${it == today}}""" }}]}""", SignInDataHomeBean::class.java)

    @Test
    fun signInPopupFromFloatingWidget() {
        click(activity.findViewById(R.id.floatingWidget))
        val dialog = decor.await(KNewSignInTaskDialog::class.java)
        val list = dialog.findViewById<RecyclerView>(R.id.signInRv)
        idle()
        assertEquals(7, list.adapter!!.itemCount)
        // Day 1 reads as today, day 2 offers +20, and the seventh cell spans two grid columns with
        // the gift pack label.
        assertEquals("今天", list.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.tv_day))
        assertEquals("+20", list.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.tv_status))
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(6))
        assertEquals("大礼包", list.findViewHolderForAdapterPosition(6)!!.itemView.text(R.id.stv_max_money))
        click(dialog.findViewById(R.id.signInBtn))
        // The sign button closes the popup and signs day 1, which the backend then reports as
        // signed.
        assertFalse(dialog.isShow)
        toast("签到成功 +10金币")
        assertTrue(api.getSignInData(uid).execute().body()!!.data!!.getDaily_gold()[0].isSigned())
    }

    @Test
    fun signInReminderSwitchAndClose() {
        calendar()
        fragment.showSignIn(week(1))
        val dialog = decor.await(KNewSignInTaskDialog::class.java)
        val switch = dialog.findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        switch.performClick()
        assertTrue(switch.isChecked && RemindUtils.instance.isEnabled(activity))
        // The reminder is a daily recurring calendar event; switching it off deletes exactly one
        // row.
        val event = shadowOf(app.contentResolver).insertStatements.first { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals("FREQ=DAILY", event.getAsString(CalendarContract.Events.RRULE))
        switch.performClick()
        assertFalse(switch.isChecked || RemindUtils.instance.isEnabled(activity))
        assertEquals(1, shadowOf(app.contentResolver).deleteStatements.size)
        click(dialog.findViewById(R.id.closeIv))
        assertFalse(dialog.isShow)
    }

    @Test
    fun reminderWithoutPermissionAsksForIt() {
        fragment.showSignIn(week(1))
        val switch = decor.await(KNewSignInTaskDialog::class.java).findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        switch.performClick()
        assertFalse(switch.isChecked)
        // Without calendar permission the switch stays off, and a permission request goes out with
        // code 39321, the same code reminderOfferedOnce passes to setEnabled.
        assertEquals(39321, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun signButtonOnlyForToday() {
        // With no day marked today, the sign button does nothing and the popup stays open. With
        // day 3 marked, the backend refuses because day 1 is due.
        val none = fragment.showSignIn(week(0))
        click(none.findViewById(R.id.signInBtn))
        assertTrue(none.isShow)
        none.dismiss()
        click(fragment.showSignIn(week(3)).findViewById(R.id.signInBtn))
        toast("签到天数不符，今天应签第1天")
    }

    @Test
    fun withdrawSuccessPopup() {
        // Rule 1 for 0.3 yuan after earning 3000 gold. The popup shows the Alipay icon, records
        // its ad under the popup's name and holds one ad view.
        val dialog = withdraw("1", "0.3", 3000)
        assertEquals("+0.3", dialog.text(R.id.moneyTv))
        assertEquals("提现0.3元已提交", dialog.text(R.id.titleTv))
        assertEquals(R.mipmap.tx_icon_zfb_blue, shadowOf(dialog.findViewById<ImageView>(R.id.topIv).drawable).createdFromResId)
        assertEquals("提现成功弹窗", MsdkPresenter.shown.last())
        assertEquals(1, dialog.findViewById<FrameLayout>(R.id.adContainerFly).childCount)
        click(dialog.findViewById(R.id.close_btn))
        assertFalse(dialog.isShow)
    }

    @Test
    fun bigAmountOffersCustomerService() {
        // With ads off the ad container stays empty. A 5 yuan withdraw hides the close button and
        // offers customer service, which opens the feedback web page and closes the popup.
        app.noAd = true
        val dialog = withdraw("3", "5", 50000)
        assertEquals(0, dialog.findViewById<FrameLayout>(R.id.adContainerFly).childCount)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.close_btn).visibility)
        assertEquals("联系客服", dialog.text(R.id.submitBtnTv))
        click(dialog.findViewById(R.id.submitBtnTv))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("客服反馈", page.getStringExtra("Title"))
        assertTrue(page.getStringExtra("Url")!!.endsWith("files/walk/waiter.html"))
        assertFalse(dialog.isShow)
    }

    @Test
    fun reminderOfferedOnce() {
        calendar()
        val first = withdraw("1", "0.3", 3000)
        // The first popup offers the sign-in reminder. Tapping it keeps the popup open, turns
        // reminders on and relabels the button to continue.
        assertEquals("提醒我明日签到", first.text(R.id.submitBtnTv))
        click(first.findViewById(R.id.submitBtnTv))
        assertTrue(first.isShow && RemindUtils.instance.isEnabled(activity))
        assertEquals("继续赚钱", first.text(R.id.submitBtnTv))
        click(first.findViewById(R.id.submitBtnTv))
        assertFalse(first.isShow)
        // Reminders are switched off again with the same request code, yet the second popup offers
        // only continue, so the reminder is offered once.
        RemindUtils().setEnabled(39321, activity, null, false)
        val second = withdraw("1", "0.3", 3000)
        assertEquals("继续赚钱", second.text(R.id.submitBtnTv))
        click(second.findViewById(R.id.submitBtnTv))
        assertFalse(second.isShow)
    }

    private fun targetWithdraw(): BasePopupView {
        // Refreshing the step view makes the page show the target withdraw popup.
        presenter.getStepView().onRefresh()
        return decor.await(TargetWithdrawDialog::class.java)
    }

    /**
     * The first Button found inside the target withdraw popup, looked up on every access.
     */
    private val withdrawButton get() = decor.find(TargetWithdrawDialog::class.java)!!.find(Button::class.java)!!

    @Test
    fun targetWithdrawPopupOnRta() {
        val dialog = targetWithdraw()
        assertEquals("1.00元", dialog.text(R.id.tvMoney))
        click(withdrawButton)
        // Confirming the alert that follows the withdraw tap pays 1.00 yuan. The payout sets
        // rta_is_tx in the config and clears the user's target flag on the backend.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        toast("支付宝成功打款1.00元")
        assertFalse(dialog.isShow)
        assertTrue(AppConfigHolder.config.isRta_is_tx())
        assertFalse(api.getRta(uid).execute().body()!!.data!!.is_target)
    }

    /**
     * Counts the withdraw clicks EventTracker recorded for this popup.
     */
    private fun withdrawClicks() = EventTracker.getInstance().events.count { it == "1yuanpopup-withdraw" }

    @Test
    fun alipayAuthorisationBeforeWithdraw() {
        targetWithdraw()
        val before = withdrawClicks()
        idle()
        withdrawButton.performClick()
        // Two clicks before idling record only one tracked click. Declining the alert then fails
        // the withdraw with no withdrawal stored.
        withdrawButton.performClick()
        idle()
        assertEquals(before + 1, withdrawClicks())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        toast("未授权成功，提现失败")
        assertEquals(0, server.state().walkUser(uid).withdrawals.size)
    }

    @Test
    fun settingsComeFromTheBackendAtStart() {
        // With Alipay bound on the backend, the restarted activity loads settings that switch off
        // the Alipay sign-in prompt. The withdraw then pays without any alert.
        api.bindAlipay(uid, "auth-1").execute()
        AppConfigHolder.config = AppConfigBean()
        val restart = Robolectric.buildActivity(HomeActivity::class.java).setup()
        awaitMain { !AppConfigHolder.config.isIs_show_zfb_sign_in() }
        restart.pause().stop().destroy()
        targetWithdraw()
        click(withdrawButton)
        toast("支付宝成功打款1.00元")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun failedWithdrawToasts() {
        val dialog = targetWithdraw()
        // With the prompt switched off locally, the tap goes straight to payment, which fails here
        // and keeps the popup open; the last child of its content layout closes it.
        AppConfigHolder.config.setIs_show_zfb_sign_in(false)
        click(withdrawButton)
        toast("支付宝打款失败，请重试")
        assertTrue(dialog.isShow)
        val content = dialog.find(LinearLayout::class.java)!!
        click(content.getChildAt(content.childCount - 1))
        assertFalse(dialog.isShow)
    }
}
