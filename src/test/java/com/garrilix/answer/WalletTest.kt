/*
 * Robolectric tests that open the wallet by tapping the home page's money and drive it against the
 * test backend. They read and set the backend's per-user answer state (lives, bound account,
 * phone, pending withdrawal, SMS code) directly. openWallet records the started activity in page,
 * and every view helper searches that page's window, so page is reassigned whenever a test moves
 * to another activity. Tier rows are reached by adapter position in rv_withdraw. Outcomes are
 * checked through shown text, toasts, confirmed dialogs, the ad entries recorded in
 * AdCompleteEvent.shown and the withdrawals the backend stored.
 */
package com.garrilix.answer

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.AnswerApi
import com.common.withdraw.dialog.AtmWithdrawFragment
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.ad.msdk.presenter.AdCompleteEvent
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.ui.fragment.WithdrawHistoryFragment
import com.garrilix.common.network.ApiService
import com.garrilix.walk.HomePage
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.xxcd.find
import com.garrilix.xxcd.idleFor
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The wallet, opened from the home page's money, with its links, tiers, withdraw flows, game tasks and withdraw dialog. */
class WalletTest : HomePage() {
    private lateinit var page: Activity
    /**
     * getOrPut creates an empty answer user on first access, so a test can set lives or wx, or
     * read smsCode, before the backend has seen this uid.
     */
    private val answer get() = server.state().answerUsers.getOrPut(uid) { AnswerApi.User() }
    private val root get() = page.window.decorView
    private fun <T : View> view(id: Int): T = root.findViewById(id)
    private fun shownText(id: Int) = view<TextView>(id).text.toString()
    /**
     * findViewHolderForAdapterPosition only returns holders that are already laid out, so callers
     * idle first (see tapTier); the !! fails the test on a row that is not bound.
     */
    private fun row(list: Int, i: Int) = view<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
     * reflection and calling onRefresh runs the same reload a pull gesture would, without
     * simulating the drag.
     */
    private fun refresh() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(view(R.id.refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Extra gold is earned after launch but before the wallet opens, so the first balance shown
     * already includes it.
     */
    private fun openWallet(extraGold: Int = 0) {
        launch()
        if (extraGold > 0) earn(extraGold)
        click(activity.findViewById(R.id.tvMoney))
        // startedActivity returns the activity that the money tap launched; every later view
        // lookup searches its window.
        page = startedActivity(activity)
        assertTrue(shown<androidx.fragment.app.Fragment>(page) is UserWalletFragment)
        // The balance arrives asynchronously, and waiting for non-empty text keeps the assertions
        // from reading an empty view.
        awaitMain { shownText(R.id.tv_money).isNotEmpty() }
    }

    /**
     * Idles first so the RecyclerView has bound the row before its holder is fetched.
     */
    private fun tapTier(i: Int) { idle(); click(row(R.id.rv_withdraw, i).findViewById(R.id.stv_status_btn)) }

    @Test
    fun walletShowsTiersRefreshesRetriesAndGoesBack() {
        openWallet()
        // With no extra gold the balance reads 0.00, three tiers are listed, and the last one
        // (index 2) offers the earn action.
        assertEquals("0.00", shownText(R.id.tv_money))
        assertEquals("答题提现", shownText(R.id.tv_level_title))
        assertEquals(3, view<RecyclerView>(R.id.rv_withdraw).adapter!!.itemCount)
        assertEquals("去赚钱", (row(R.id.rv_withdraw, 2).findViewById<TextView>(R.id.stv_status_btn)).text)
        assertEquals(View.GONE, view<View>(R.id.tv_no_data).visibility)
        // The balance changes only after a refresh: 3000 earned gold moves it from 0.00 to 0.30.
        earn(3000)
        refresh()
        awaitMain { shownText(R.id.tv_money) == "0.30" }
        assertEquals("0.30", shownText(R.id.tv_money))
        // Pointing the client at an unreachable port makes the refresh fail. The error view
        // appears, and the last loaded balance stays on screen.
        withBaseUrl("http://127.0.0.1:1/") { refresh(); awaitMain { view<View>(R.id.tv_error).visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, view<View>(R.id.tv_error).visibility)
        assertEquals("0.30", shownText(R.id.tv_money))
        // Tapping the error view retries the load. The 1000 gold earned meanwhile moves the
        // balance from 0.30 to 0.40 and hides the error.
        earn(1000)
        click(view(R.id.tv_error))
        awaitMain { shownText(R.id.tv_money) == "0.40" }
        assertEquals(View.GONE, view<View>(R.id.tv_error).visibility)
        click(view(R.id.iv_back))
        assertTrue(page.isFinishing)
    }

    @Test
    fun historyAndAtmLinks() {
        // The 3000 extra gold gives a non-zero balance before the links are followed.
        openWallet(3000)
        click(view(R.id.tv_withdraw_detail))
        val history = startedActivity(page)
        // The history list fills asynchronously; with no withdrawals, its single item is the
        // empty-state text.
        awaitMain { (shown<WithdrawHistoryFragment>(history).view as ListView).adapter != null }
        assertEquals("暂无提现记录", (shown<WithdrawHistoryFragment>(history).view as ListView).adapter.getItem(0))
        idle(); idleFor(1_000)
        click(view(R.id.tv_btn_withdraw))
        val atm = startedActivity(page)
        // The ATM page shows AtmWithdrawFragment, which has already added its WithdrawDialog under
        // the tag withdraw.
        assertTrue(shown<androidx.fragment.app.Fragment>(atm) is AtmWithdrawFragment)
        assertNotNull(shown<AtmWithdrawFragment>(atm).childFragmentManager.findFragmentByTag("withdraw") as? WithdrawDialog)
    }

    @Test
    fun earnFirstTierOffersTheActivityThenFreeLivesThenNothing() {
        openWallet()
        // The first tap on tier 2 opens the limited-activity dialog, whose link starts a page with
        // a Url extra.
        tapTier(2)
        val dialog = root.await(LimitedActivityDialog::class.java)
        click(dialog.findViewById(R.id.btn_link))
        assertTrue(shadowOf(page).nextStartedActivity.getStringExtra("Url")!!.endsWith("files/answer/rules.html"))
        // Confirming closes the dialog, starts AnswerQYActivity and leaves the answer user with 5
        // lives.
        click(dialog.findViewById(R.id.btn_ok))
        awaitMain { !dialog.isShow }
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals(5, answer.lives)
        // With lives reset to 0 and the wallet refreshed, the same tier now opens the energy
        // dialog, and its confirm grants free energy.
        answer.lives = 0
        refresh(); settle()
        tapTier(2)
        val energy = root.await(EnergyOverDialog::class.java)
        click(energy.findViewById(R.id.btn_ok))
        toast("免费领能量成功")
        assertFalse(energy.isShow)
        // After a second reset, the tap only brings a toast saying the claimable energy is used
        // up, and no dialog appears.
        answer.lives = 0
        refresh(); settle()
        tapTier(2)
        toast("可领取的体力值已领取完毕！")
    }

    @Test
    fun withdrawBindsWechatChecksPhoneShowsAdAndCaptchaThenPays() {
        // The phone permissions are granted and a line number is set, so the phone check can read
        // a number here; the next test leaves it unset and gets the SMS page.
        shadowOf(app).grantPermissions(READ_PHONE_NUMBERS, READ_PHONE_STATE)
        // AdCompleteEvent.shown is cleared first, so the wait below matches only an entry added by
        // this withdrawal.
        AdCompleteEvent.shown.clear()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13800000000")
        openWallet(3000)
        // Tier 1 with nothing bound runs the whole chain: authorise and bind the payout account,
        // confirm the phone, show the ad recorded as 1014, then the captcha.
        tapTier(1)
        confirm("授权")
        toast("绑定微信成功")
        confirm("一键登录")
        toast("手机号认证成功")
        awaitMain { AdCompleteEvent.shown.lastOrNull() == 1014 }
        // No withdrawal is stored until the captcha step is confirmed.
        assertTrue(server.state().walkUser(uid).withdrawals.isEmpty())
        confirm("验证")
        val done = root.await(WithdrawAccountDialog::class.java)
        assertEquals("微信提现成功", done.findViewById<TextView>(R.id.tv_title).text)
        // Pay type 1 is stored, and taking the 3000-gold tier leaves 50 gold and a balance of
        // 0.00.
        assertEquals(1, server.state().walkUser(uid).withdrawals.single()["payType"])
        assertEquals(50, gold())
        awaitMain { shownText(R.id.tv_money) == "0.00" }
    }

    @Test
    fun phoneCheckWithoutNumberFallsBackToSmsWrongCodeRefusedRightCodeWithdraws() {
        shadowOf(app).grantPermissions(READ_PHONE_NUMBERS, READ_PHONE_STATE)
        AdCompleteEvent.shown.clear()
        // A bound wx value skips the binding step, so the first confirmation is the phone check.
        answer.wx = "wx-1"
        openWallet(3000)
        tapTier(1)
        // With no line number set, the phone check falls back to MessageAuthActivity for SMS.
        confirm("一键登录")
        val sms = startedActivity(page)
        assertEquals(MessageAuthActivity::class.java, sms.javaClass)
        sms.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        click(sms.findViewById(R.id.tv_send_code))
        toast("验证码已发送")
        // Picks a code that differs from the stored smsCode, whatever that code is. The first
        // confirm is therefore refused, and the activity stays open with phone unset.
        sms.findViewById<EditText>(R.id.et_code).setText(if (answer.smsCode == "000000") "111111" else "000000")
        click(sms.findViewById(R.id.tv_confirm))
        toast("验证码错误")
        assertFalse(sms.isFinishing || answer.phone)
        // With the stored code, the activity finishes and the answer user is marked as
        // phone-verified.
        sms.findViewById<EditText>(R.id.et_code).setText(answer.smsCode)
        click(sms.findViewById(R.id.tv_confirm))
        awaitMain { sms.isFinishing }
        assertTrue(sms.isFinishing && answer.phone)
        // The withdrawal waiting on verification is kept as pending, holding rule 2 and its pay
        // type. After the ad and captcha it is stored with rule_id answer-2, so tier index 1 is
        // rule 2.
        awaitMain { answer.pending != null }
        assertEquals("2:微信", answer.pending)
        awaitMain { AdCompleteEvent.shown.lastOrNull() == 1014 }
        confirm("验证")
        root.await(WithdrawAccountDialog::class.java)
        assertEquals("answer-2", server.state().walkUser(uid).withdrawals.single()["rule_id"])
    }

    @Test
    fun belowTenFenGoesToAlipayEvenWithWechatBound() {
        // Even with wx bound, tier 0 with 600 extra gold binds the other account and pays with
        // type 2.
        answer.wx = "wx-1"
        openWallet(600)
        tapTier(0)
        confirm("授权")
        toast("绑定支付宝成功")
        root.await(WithdrawAccountDialog::class.java)
        assertEquals(2, server.state().walkUser(uid).withdrawals.single()["payType"])
    }

    @Test
    fun withdrawBeyondBalanceIsRefused() {
        // Binding directly through the API skips the authorisation dialogs, so tier 0 goes
        // straight to the balance check.
        ApiService.api().bindAlipay(uid, "auth-1").execute()
        openWallet()
        tapTier(0)
        toast("账户余额不足\n无法提现")
        earn(600)
        refresh(); awaitMain { shownText(R.id.tv_money) == "0.06" }
        // The wallet still shows 0.06, but the direct atmWithdraw has spent the backend balance.
        // The next tap is therefore refused with a different message, and only that one withdrawal
        // exists.
        ApiService.api().atmWithdraw(uid, "2").execute()
        tapTier(0)
        toast("余额不足")
        assertEquals(1, server.state().walkUser(uid).withdrawals.size)
    }

    @Test
    fun gameTasksLoadClaimAndGoToTasks() {
        launch()
        // Builds AnswerQYActivity directly and makes it page, so root and refresh now search its
        // window.
        val qa = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        page = qa
        // The task button is the second child of the first group under the content root.
        val buttons = qa.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        click(buttons.getChildAt(1))
        val dialog = root.await(GameTaskDialog::class.java)
        awaitMain { dialog.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 3 }
        // Taking one life through the API and then refreshing makes the task at position 1
        // claimable.
        ApiService.api().takeLives(uid, 1).execute()
        refresh()
        awaitMain { (dialog.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.stv_btn))?.text == "领取" }
        // Claiming grants 0.02 and closes the dialog, and the task button keeps its label.
        click(dialog.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.stv_btn))
        toast("恭喜您领了0.02元")
        assertFalse(dialog.isShow)
        assertEquals("任务", (buttons.getChildAt(1) as TextView).text)
        dialog.show()
        // Back on the cached tab before the other tab's answer arrives: it is kept for its own tab.
        val vm = androidx.lifecycle.ViewModelProvider(qa).get(com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel::class.java)
        idle(); listOf(R.id.tv_tab2, R.id.tv_tab1).forEach { dialog.findViewById<View>(it).performClick() }
        // vm.taskMap holds each tab's answer by tab number, so tab 2's late answer is stored there
        // while tab 1 keeps its 3 rows.
        awaitMain { vm.taskMap[2] != null }
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // Tab 2 shows its 2 rows from the map. Back on tab 1, idling and a one-second wait come
        // before the row at position 2 is tapped.
        click(dialog.findViewById(R.id.tv_tab2))
        awaitMain { dialog.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
        click(dialog.findViewById(R.id.tv_tab1))
        idle()
        idleFor(1_000)
        // The third task's button closes the dialog and opens the wallet from AnswerQYActivity.
        click(dialog.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.stv_btn))
        assertFalse(dialog.isShow)
        assertTrue(shown<androidx.fragment.app.Fragment>(startedActivity(qa)) is UserWalletFragment)
    }

    @Test
    fun atmDialogBindsAlipayShowsRewardAdAndPays() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE)
        openWallet(3000)
        click(view(R.id.tv_btn_withdraw))
        // page moves to the ATM activity, so root finds the chooser and bind dialogs shown over
        // it.
        page = startedActivity(page)
        val dialog = shown<AtmWithdrawFragment>(page).childFragmentManager.findFragmentByTag("withdraw") as WithdrawDialog
        // The dialog fills in its amount asynchronously, and 3000 extra gold shows as 0.30元.
        awaitMain { dialog.requireView().findViewById<TextView>(R.id.tv_money).text == "0.30元" }
        click(dialog.requireView().findViewById(R.id.btn_withdraw))
        val chooser = root.await(WithdrawSelectPayTypeDialog::class.java)
        assertEquals("最低0.1元", chooser.findViewById<TextView>(R.id.tv_min_money).text)
        // Confirming the chooser leads to the bind dialog and then the authorisation. The payment
        // toast, ad entry 5000 and pay type 2 follow, and the ATM page finishes.
        click(chooser.findViewById(R.id.btn_confirm))
        click(root.await(PayBindDialog::class.java).findViewById(R.id.btn_confirm))
        confirm("授权")
        toast("成功提现0.30元到支付宝")
        assertEquals(5000, AdCompleteEvent.shown.last())
        assertEquals(2, server.state().walkUser(uid).withdrawals.single()["payType"])
        assertTrue(page.isFinishing)
    }
}
