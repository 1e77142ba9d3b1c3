/*
 * Withdraws from the charge card after earning gold. The first attempt goes through the captcha
 * and login dialogs and ends with the success popup and the header back at 50 gold. A user already
 * verified and logged in through the API is refused when gold is too low. A large tier whose
 * payment is not completed leaves both the gold and the recorded withdrawals unchanged.
 */
package com.garrilix.walk

import android.widget.TextView
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.common.network.ApiService
import com.garrilix.xxcd.find
import org.junit.Assert.*
import org.junit.Test

/** Job 7: the charge card's withdraw, with the captcha and login it asks for, a refusal, an unpaid payment, and the header after it. */
class HomeWithdrawTest : HomeTestBase() {
    private val api get() = ApiService.api()

    private fun successPopup() = activity.window.decorView.find(KNewTxSuccessDialog::class.java)

    /** The charge card's withdraw button, once the reloaded withdraw info shows [gold] and [label]. */
    private fun withdrawButton(gold: Int, label: String): TextView {
        // Reloads first so the card shows gold earned through the API after launch; for example,
        // launch's 50 plus earn(3000) is 3050.
        presenter.loadWithdrawInfo()
        awaitMain { text(R.id.tvGold) == "${gold}金币" && view(label) != null }
        return view(label)!!
    }

    @Test
    fun chargeCardWithdrawsAfterCaptchaAndLoginAndTheHeaderFollows() {
        launch()
        earn(3000)
        click(withdrawButton(3050, "提现0.3元"))
        expectToast("验证成功") { confirm("验证") }
        expectToast("登录成功") { confirm("一键登录") }
        awaitMain { successPopup() != null && text(R.id.tvGold) == "50金币" }
        assertEquals("+0.3", successPopup()!!.findViewById<TextView>(R.id.moneyTv).text.toString())
        assertEquals(listOf("50金币", "≈0.00元"), listOf(text(R.id.tvGold), text(R.id.tvMoney)))
        assertEquals(50, gold())
    }

    @Test
    fun tooLittleGoldIsRefusedAndABigTierPaysFirstUnpaid() {
        // Verifying and logging in before launch means no captcha or login dialog comes between
        // the withdraw taps.
        api.requestVerify(uid).execute()
        api.submitVerify(uid, "ok", "c1").execute()
        api.quickLogin(uid, "token-1", null).execute()
        launch()
        expectToast("余额不足") { click(withdrawButton(50, "提现0.3元")) }
        earn(50000)
        expectToast("支付未完成") { click(withdrawButton(50050, "提现5元")) }
        settle()
        assertEquals(50050, gold())
        assertTrue(server.state().walkUser(uid).withdrawals.isEmpty())
    }
}
