/*
 * Runs timed rounds of falling red packets. startRound resets the counters and starts a
 * CountDownTimer: each tick moves every packet down, removes the ones past the bottom and adds new
 * ones, and the finish sends the round's coins to the backend. Tapping a packet adds a random
 * amount and removes it. The backend's answer picks a chain of XPopup dialogs, most of which end
 * by calling startRound again; the withdraw chains go through RedWithdrawDialog and
 * redRainWithdraw first. The timer is cancelled in onDestroy.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.common.utils.DensityUtil
import com.garrilix.walk.R
import com.garrilix.walk.redenveloprain.view.RedPacketClickResultView
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralrolio.common_business.redenveloprain.dialog.*
import unnamed.AccountManager
import java.math.BigDecimal
import kotlin.random.Random

/** The red-envelope rain: packets fall for a round; a tap takes a packet's coins; the backend's answer to the round picks the next step. */
class CashRedEnvelopeActivity : AppCompatActivity() {
    private lateinit var rain: FrameLayout
    private lateinit var resultView: RedPacketClickResultView
    private lateinit var timeTv: TextView
    private lateinit var coinTv: TextView
    private var timer: CountDownTimer? = null
    /**
     * Reset at every round start; it is the only total sent to submitRedRain.
     */
    private var coins = 0
    private var frames = 0
    private val uid get() = AccountManager.getInstance().getUserId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_red_envelope)
        rain = findViewById(R.id.rainLay)!!
        resultView = findViewById(R.id.resultView)!!
        timeTv = findViewById(R.id.redTimeTv)!!
        coinTv = findViewById(R.id.redCoinTv)!!
        startRound()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun startRound() {
        coins = 0
        frames = 0
        coinTv.text = getString(R.string.red_rain_coins, 0)
        timer = object : CountDownTimer(ROUND_MS, FRAME_MS) {
            override fun onTick(left: Long) {
                // Rounds the seconds up, so 9001 ms left shows 10 and 1 ms left shows 1.
                timeTv.text = getString(R.string.red_rain_time, (left + 999) / 1000)
                // Walks backwards, so removing a child does not shift the ones still to visit.
                for (i in rain.childCount - 1 downTo 0) {
                    val packet = rain.getChildAt(i)
                    // Each 50 ms tick moves a packet by a sixtieth of the rain's height, so it
                    // crosses the area in about 3 s.
                    packet.translationY += rain.height * FRAME_MS / FALL_MS.toFloat()
                    if (packet.translationY > rain.height) rain.removeView(packet)
                }
                // DROP_MS / FRAME_MS is 10, so a packet drops on the first tick and on every tenth
                // tick after it, about twice a second.
                if (frames++ % (DROP_MS / FRAME_MS) == 0L) drop()
            }

            override fun onFinish() {
                timeTv.text = getString(R.string.red_rain_time, 0)
                rain.removeAllViews()
                // A null answer shows nothing and starts no new round.
                ApiService.api().submitRedRain(uid, coins).deliver({ it?.let(::showResult) }, ::fail)
            }
        }.start()
    }

    private fun drop() {
        val size = DensityUtil.dp2px(this, 56f)
        val packet = ImageView(this)
        packet.setImageResource(R.mipmap.red_rain_packet)
        packet.translationY = -size.toFloat()
        packet.setOnClickListener { take(packet) }
        // maxOf keeps the bound at least 1, because nextInt needs a positive bound; before layout,
        // or when the rain is narrower than a packet, the margin is 0.
        rain.addView(packet, FrameLayout.LayoutParams(size, size).apply { leftMargin = Random.nextInt(maxOf(1, rain.width - size)) })
    }

    private fun take(packet: View) {
        // Gives 5 to 20 coins, since the upper bound 21 is exclusive.
        val got = Random.nextInt(5, 21)
        coins += got
        coinTv.text = getString(R.string.red_rain_coins, coins)
        val x = packet.x.toInt()
        val y = packet.y.toInt()
        // The position is read before removeView, while the packet is still laid out.
        resultView.showResultTip(x, y, x + packet.width / 2, y + packet.height / 2, got.toString(), true)
        rain.removeView(packet)
    }

    /** Under 99.99 yuan: the coins short of 0.01 yuan, or what they exchange for; then 99.99: short of 100; then 100 to withdraw. */
    private fun showResult(data: JsonObject) {
        val got = data["coins"].asInt
        val money = data["money"].asString
        val diff = data["diff"].asString
        val payType = data["pay_type"].asInt
        // BigDecimal keeps the comparisons exact; a money text that is not a number throws.
        val yuan = BigDecimal(money)
        // For example, money "99.99" fails the first test and passes the second, so it gets the
        // diff dialog.
        show(when {
            yuan >= HUNDRED -> RedFallResultCoinFinishDialog(this, got) {
                show(RedFallResultAdWithdrawDialog3(this, getString(R.string.red_msg_ad_big, money)) { pay(money, payType) })
            }
            yuan >= ALMOST -> RedFallResultCoinDiffDialog(this, got, diff) {
                show(RedFallResultAdDialog1(this, getString(R.string.red_msg_ad, diff), ::startRound))
            }
            data["reached"].asBoolean -> RedFallResultCoinDiffFirstDialog(this, got, data["gold"].asString, money, true) {
                show(RedFallResultAdWithdrawDialog1(this, getString(R.string.red_msg_ad_tx, money)) { withdraw(money, payType) })
            }
            else -> RedFallResultCoinDiffFirstDialog(this, got, diff, money, false) {
                show(RedFallResultContinueDialog1(this, getString(R.string.red_msg_continue, got), ::startRound))
            }
        })
    }

    private fun show(popup: BasePopupView) = XPopup.Builder(this).asCustom(popup).show()

    private fun pay(money: String, payType: Int) {
        // The first action of either payment dialog withdraws; the second action of the first
        // dialog opens the second, and the second action of the second dialog toasts and restarts
        // the round.
        show(MakePaymentDialog1(this, getString(R.string.red_msg_pay, money), { withdraw(money, payType) }) {
            show(MakePaymentDialog2(this, getString(R.string.red_msg_pay_again), { withdraw(money, payType) }) {
                ToastHelper.showToast(getString(R.string.red_pay_again_title))
                startRound()
            })
        })
    }

    private fun withdraw(money: String, payType: Int) = show(RedWithdrawDialog(this, payType) {
        // Choice 1 asks the backend to withdraw; any other choice shows an ad dialog that leads to
        // a new round.
        if (it == 1) ApiService.api().redRainWithdraw(uid, money, payType).deliver({ data -> data?.let(::waitWithdraw) }, ::fail)
        else show(RedFallResultAdDialog3(this, getString(R.string.red_msg_ad_more), ::startRound))
    })

    private fun waitWithdraw(data: JsonObject) {
        val text = getString(R.string.red_msg_wait, data["money"].asString)
        // The first flag only picks which wait dialog shows; both dialogs are given startRound.
        show(if (data["first"].asBoolean) RedWaitFirstWithdrawDialog2(this, text, ::startRound) else RedWaitWithdrawDialog2(this, text, ::startRound))
    }

    private fun fail(msg: String?) = ToastHelper.showToast(msg ?: "")

    companion object {
        // A round is about 200 ticks of 50 ms, and DROP_MS / FRAME_MS sets how many ticks lie
        // between drops, so changing either value changes the drop rate.
        const val ROUND_MS = 10_000L
        const val DROP_MS = 500L
        const val FRAME_MS = 50L
        const val FALL_MS = 3_000L
        private val HUNDRED = BigDecimal(100)
        private val ALMOST = BigDecimal("99.99")
    }
}
