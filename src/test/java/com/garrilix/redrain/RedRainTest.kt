/*
 * Robolectric tests of the red-envelope rain activity, opened from the home page entry and run
 * against the test backend. endRound advances the clock by one round. Step popups then follow one
 * another in the activity's window, and tapStep waits for a popup class and presses its step
 * button. count walks the whole view tree to check which popups remain. Gold, stored withdrawals,
 * ad entries in AdCompleteEvent.shown and popup names in MsdkPresenter.shown are checked after
 * each step, and PayClient is reset to unpaid after every test.
 */
package com.garrilix.redrain

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import billing.PayClient
import com.garrilix.ad.msdk.presenter.AdCompleteEvent
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.walk.HomePage
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.xxcd.find
import com.garrilix.xxcd.idleFor
import com.ralrolio.common_business.redenveloprain.dialog.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The red-envelope rain opened from the home page's entry: the round, its result popups, the withdraw confirmation, the steps' clicks. */
class RedRainTest : HomePage() {
    private lateinit var rain: CashRedEnvelopeActivity
    private val decor get() = rain.window.decorView

    @After
    fun unpaid() = PayClient.answerPaidForTests(false)

    private fun open() {
        launch()
        click(activity.findViewById(R.id.animationLay)!!)
        rain = startedActivity(activity) as CashRedEnvelopeActivity
    }


    private fun endRound() = idleFor(CashRedEnvelopeActivity.ROUND_MS)


    /**
     * Counts the instances of c in the subtree of v, v included, by recursing into ViewGroup
     * children; a view that is not a group counts only itself.
     */
    private fun count(c: Class<*>, v: View = decor): Int =
        (if (c.isInstance(v)) 1 else 0) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { count(c, g.getChildAt(it)) } } ?: 0)

    private fun tapStep(c: Class<out RedStepPopup>) = click(decor.await(c).findViewById(R.id.stepBtn))

    @Test
    fun roundTakesPacketsAndSubmits() {
        open()
        // Tapping the first falling packet shows a "+amount" tip with an icon and adds the amount
        // to the grabbed counter. The tip is gone within 600 ms.
        rain.findViewById<ViewGroup>(R.id.rainLay)!!.getChildAt(0).performClick()
        val result = rain.findViewById<ViewGroup>(R.id.resultView)!!
        val tip = (result.getChildAt(0) as TextView).text.toString()
        val got = tip.removePrefix("+").toInt()
        assertTrue(tip.startsWith("+") && result.getChildAt(1) is ImageView)
        assertEquals("已抢${got}金币", rain.findViewById<TextView>(R.id.redCoinTv)!!.text)
        idleFor(600)
        assertEquals(0, result.childCount)
        endRound()
        // Gold starts at 50, and the first popup shows what was grabbed and the gold still missing
        // to reach 100. For example, grabbing 10 gives 60 gold, a coin text of 10 and a difference
        // of 40.
        with(decor.await(RedFallResultCoinDiffFirstDialog::class.java).binding!!) {
            assertEquals(50 + got, gold())
            assertEquals("$got", coinTv.text)
            assertEquals("${50 - got}", diffCoinTv.text)
        }
    }

    @Test
    fun resultPopupByAmount() {
        open()
        endRound()
        with(decor.await(RedFallResultCoinDiffFirstDialog::class.java).binding!!) {
            // With nothing grabbed, the missing amount is 50. The popup counts down to an
            // automatic jump and holds one ad view.
            assertEquals(listOf("还差", "50", "金币 可提现0.01元", "开心收下"), listOf(diffLabelTv, diffCoinTv, coinTipTv, moneyChangeTv).map { it.text })
            assertTrue(autoTimeTv.text.endsWith("s自动跳转") && adLayout.childCount == 1)
            click(moneyChangeTv)
        }
        // Tapping the money button logs this result popup's name in MsdkPresenter.shown.
        assertEquals("红包雨-金额<99.99结果弹窗", MsdkPresenter.shown.last())
        tapStep(RedFallResultContinueDialog1::class.java)
        // earn(999_850) brings gold to 999,900. After a round with nothing grabbed, the
        // coin-difference popup shows 0 grabbed and 100 missing to 1,000,000.
        earn(999_850)
        endRound()
        with(decor.await(RedFallResultCoinDiffDialog::class.java).binding!!) {
            assertEquals(listOf("0", "100"), listOf(coinTv.text, diffCoinTv.text))
            assertTrue(autoTimeTv.text.endsWith("s自动兑换"))
        }
        assertEquals("红包雨-金额>=99.99结果弹窗", MsdkPresenter.shown.last())
        // Two five-second advances run out the countdown, and the coin-difference popup is
        // replaced by the first ad popup.
        idleFor(5_000)
        idleFor(5_000)
        assertEquals(1, count(RedFallResultAdDialog1::class.java))
        assertEquals(0, count(RedFallResultCoinDiffDialog::class.java))
        // With noAd set, the ad popup's step adds nothing to AdCompleteEvent.shown.
        app.noAd = true
        val ads = AdCompleteEvent.shown.size
        tapStep(RedFallResultAdDialog1::class.java)
        assertEquals(ads, AdCompleteEvent.shown.size)
        // Another 100 gold reaches 1,000,000, so the next round ends on the finish popup with its
        // ad layout hidden.
        earn(100)
        endRound()
        with(decor.await(RedFallResultCoinFinishDialog::class.java).binding!!) {
            assertEquals(View.GONE, adLayout.visibility)
            assertEquals("0", coinTv.text)
        }
        assertEquals("红包雨-金额>=99.99结果弹窗", MsdkPresenter.shown.last())
    }

    /**
     * Path from a round's end to the withdraw dialog for a user holding 150 gold. The first popup
     * offers the exchange, then the ad-withdraw step records RedStepPopup.AD_POSITION.
     */
    private fun toWithdraw(): com.ralrolio.common_business.databinding.DialogRedWithdrawBinding {
        endRound()
        with(decor.await(RedFallResultCoinDiffFirstDialog::class.java).binding!!) {
            assertEquals(listOf("共", "150", "金币可兑换", "可兑换0.01元"), listOf(diffLabelTv, diffCoinTv, coinTipTv, moneyChangeTv).map { it.text })
            click(moneyChangeTv)
        }
        tapStep(RedFallResultAdWithdrawDialog1::class.java)
        assertEquals(RedStepPopup.AD_POSITION, AdCompleteEvent.shown.last())
        return decor.await(RedWithdrawDialog::class.java).binding!!
    }

    @Test
    fun withdrawCancelOrConfirm() {
        open()
        earn(100)
        with(toWithdraw()) {
            // The pay type shows the icon_wx drawable at its start.
            assertEquals(R.mipmap.icon_wx, shadowOf(tvPayType.compoundDrawablesRelative[0]).createdFromResId)
            // Cancelling keeps all 150 gold.
            click(btnCancel)
        }
        assertEquals(150, gold())
        // After the follow-up ad popup, confirming the exchange takes 100 of the 150 gold and
        // shows the first-withdrawal wait popup.
        tapStep(RedFallResultAdDialog3::class.java)
        click(toWithdraw().ensureTv)
        tapStep(RedWaitFirstWithdrawDialog2::class.java)
        assertEquals(50, gold())
        // Earning 100 brings gold back to 150. A second exchange leaves 50 again, stores a second
        // withdrawal and shows the plain wait popup instead of the first-time one.
        earn(100)
        click(toWithdraw().ensureTv)
        decor.await(RedWaitWithdrawDialog2::class.java)
        assertEquals(2, server.state().walkUser(uid).withdrawals.size)
        assertEquals(50, gold())
    }

    @Test
    fun stepClicksThrottledPaymentUnpaid() {
        open()
        // 1,000,000 extra gold puts the round straight on the finish popup.
        earn(1_000_000)
        endRound()
        click(decor.await(RedFallResultCoinFinishDialog::class.java).binding!!.withdrawTv)
        tapStep(RedFallResultAdWithdrawDialog3::class.java)
        val pay = decor.await(MakePaymentDialog1::class.java).findViewById<View>(R.id.stepBtn)
        // Two taps in a row open the second payment popup only once, and nothing is withdrawn
        // while the client reports unpaid.
        pay.performClick()
        pay.performClick()
        idle()
        assertEquals(1, count(MakePaymentDialog2::class.java))
        assertEquals(0, server.state().walkUser(uid).withdrawals.size)
        // Once the client reports paid, the second payment step leads to the withdraw dialog, and
        // the exchange leaves 50 gold.
        PayClient.answerPaidForTests(true)
        tapStep(MakePaymentDialog2::class.java)
        click(decor.await(RedWithdrawDialog::class.java).binding!!.ensureTv)
        decor.await(RedWaitFirstWithdrawDialog2::class.java)
        assertEquals(50, gold())
    }
}
