/*
 * Builds the answer wallet's notices on one shared layout. NoticePopup.set fills a text view,
 * makes it visible and wires its tap. Each subclass calls set after super.onCreate(), only for the
 * views it uses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.lxj.xpopup.core.CenterPopupView

/** The wallet's notices on one layout: title, message, a confirm button, a link and a close button. */
abstract class NoticePopup(activity: Activity) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_answer_notice

    /**
     * Each call replaces the view's earlier listener; when no click is given, the tap does
     * nothing.
     */
    protected fun set(id: Int, text: CharSequence, click: () -> Unit = {}) = popupImplView.findViewById<TextView>(id).let {
        it.text = text
        it.visibility = View.VISIBLE
        it.setOnClickListener { click() }
    }
}

/** The limited challenge: join it (lives), read its rules, or close. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: Listener) : NoticePopup(activity) {
    interface Listener {
        fun onConfirm()
        fun onRuleClick()
        fun onClose()
    }

    /**
     * Only the close button dismisses, and it does so before calling onClose. Confirm and the
     * rules link leave the popup open for the listener to handle.
     */
    override fun onCreate() {
        super.onCreate()
        set(R.id.tv_title, "限时冲关活动")
        set(R.id.tv_msg, "参加冲关答题，领体力闯关赢现金")
        set(R.id.btn_ok, "立即参加") { listener.onConfirm() }
        set(R.id.btn_link, "活动规则") { listener.onRuleClick() }
        set(R.id.btn_close, "关闭") { dismiss(); listener.onClose() }
    }
}

/** Out of lives: take [lives] more, free or for a video by [needVideo]. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val needVideo: Boolean, private val lives: Int, private val onTake: () -> Unit) :
    NoticePopup(activity) {
    /**
     * For example, needVideo true with lives 5 reads 看视频领取5点体力. onTake is wired directly, so
     * tapping it leaves this popup open.
     */
    override fun onCreate() {
        super.onCreate()
        set(R.id.tv_title, "体力不足")
        set(R.id.tv_msg, "今日还可领取体力，继续答题赚现金")
        set(R.id.btn_ok, "${if (needVideo) "看视频" else "免费"}领取${lives}点体力", onTake)
        set(R.id.btn_close, "关闭") { dismiss() }
    }
}

/** A withdrawal paid: the amount and account; continuing closes it and goes on earning. */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity, private val data: AnswerWithdrawBean.WithdrawData?, private val type: Int?, private val onNext: () -> Unit
) : NoticePopup(activity) {
    /**
     * type 1 names WeChat; any other value, null included, names Alipay. A null tips leaves the
     * message's second line empty.
     */
    override fun onCreate() {
        super.onCreate()
        set(R.id.tv_title, "${if (type == 1) "微信" else "支付宝"}提现成功")
        set(R.id.tv_msg, "${data?.money}元已提现到${data?.account}\n${data?.tips.orEmpty()}")
        set(R.id.btn_ok, "继续赚钱") { dismiss(); onNext() }
    }
}
