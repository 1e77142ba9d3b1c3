/*
 * Shows a reward label in a centred popup, then animates it shrinking towards a top-bar icon
 * before closing. show picks the icon and builds the popup, since the constructor is private.
 * Touching outside cannot close it, so the animation's end is the only path to dismiss and onEnd.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** The reward just gained (exp and money), flying into the top bar's icon (exp, or red packet without exp); then closed and [onEnd] called. */
class RewardAccountDialog private constructor(
    activity: Activity, private val exp: Int?, private val red: String, private val target: View, private val onEnd: () -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_reward_account

    override fun onCreate() {
        // A null or zero exp leaves only the money text, matching show's choice of the red icon.
        popupImplView.findViewById<TextView>(R.id.tvReward).text = if ((exp ?: 0) > 0) "+${exp}经验  +${red}元" else "+${red}元"
    }

    override fun onShow() {
        val from = IntArray(2).also { popupImplView.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        // After a 600 ms pause it moves for 500 ms by the gap between the two views' window
        // positions, e.g. from (300, 900) to (40, 80) is a shift of (-260, -820), while shrinking
        // to a fifth.
        popupImplView.animate().setStartDelay(600).setDuration(500).scaleX(0.2f).scaleY(0.2f)
            .translationX((to[0] - from[0]).toFloat()).translationY((to[1] - from[1]).toFloat())
            .withEndAction { dismiss(); onEnd() }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, exp: Int?, red: String, expIcon: View, redIcon: View, onEnd: () -> Unit) =
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(RewardAccountDialog(activity, exp, red, if ((exp ?: 0) > 0) expIcon else redIcon, onEnd)).show()
    }
}
