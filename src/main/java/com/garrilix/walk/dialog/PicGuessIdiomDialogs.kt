/*
 * Builds the idiom game's centred popups on one layout; each subclass only fixes the texts and
 * maps its callbacks onto the main and second buttons.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** A popup of the idiom game: a title, a text, a main button and maybe a second one; either button closes it, then calls back. */
open class PicGuessIdiomDialog(
    activity: Activity, private val title: String, private val content: String, private val ok: String,
    private val cancel: String?, private val onOk: () -> Unit, private val onCancel: () -> Unit = {}
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom

    override fun onCreate() {
        popupImplView.findViewById<TextView>(R.id.tvTitle).text = title
        popupImplView.findViewById<TextView>(R.id.tvContent).text = content
        popupImplView.findViewById<TextView>(R.id.btnOk).apply { text = ok; setOnClickListener { dismiss(); onOk() } }
        popupImplView.findViewById<TextView>(R.id.btnCancel).apply {
            text = cancel
            // A null cancel text hides the second button, so the one-button subclasses pass null
            // and onCancel keeps its do-nothing default.
            visibility = if (cancel == null) GONE else VISIBLE
            setOnClickListener { dismiss(); onCancel() }
        }
    }
}

/**
 * One button only; onClose runs from the main button.
 */
class PicGuessIdiomTipsDialog(activity: Activity, answer: String, onClose: () -> Unit) :
    PicGuessIdiomDialog(activity, "提示", "答案：$answer", "知道了", null, onClose)

/**
 * The main button goes on to the next question and the second closes; leftText is put into the
 * text as given.
 */
class PicGuessIdiomNextDialog(activity: Activity, leftText: String, answer: String, onNext: () -> Unit, onClose: () -> Unit) :
    PicGuessIdiomDialog(activity, "回答正确", "答案：$answer\n再答对${leftText}领红包", "下一题", "关闭", onNext, onClose)

/**
 * The main button is the video path with the full amount, the second takes the smaller amount
 * directly; both Doubles are shown with Kotlin's default number formatting.
 */
class PicGuessIdiomRedDialog(activity: Activity, allRealGold: Double, xRealGold: Double, exp: Int, onVideo: () -> Unit, onPlain: () -> Unit) :
    PicGuessIdiomDialog(activity, "恭喜获得红包", "看视频领${allRealGold}元，另得${exp}经验", "看视频领取", "直接领${xRealGold}元", onVideo, onPlain)

class PicGuessIdiomFinishDialog(activity: Activity, onConfirm: () -> Unit) :
    PicGuessIdiomDialog(activity, "恭喜通关", "题目已全部答完", "好的", null, onConfirm)
