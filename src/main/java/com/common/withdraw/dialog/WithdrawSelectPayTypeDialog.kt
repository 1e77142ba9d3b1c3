/*
 * Centered popup for choosing a payout method: payType starts at 2, and tapping either checkbox
 * switches it to 1 or 2 and shows the matching layout. Confirm dismisses and then passes 1 or 2 to
 * callback, while cancel dismisses and passes 0. The minimum-amount label reads wx_smallest_money
 * from AppConfigHolder.config.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigHolder

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(activity: Activity, money: Double, private val callback: (Int) -> Unit) : CenterPopupView(activity) {
    /**
     * Value 1 means the cbWx choice and 2 the cbZfb choice; the default 2 matches the initial
     * selection set in onCreate.
     */
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("devuser", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("devuser", "onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)
        if (binding != null) {
            // A value that is not a number falls back to 0.1; for example "0.3" gives the label
            // 最低0.3元.
            val minMoney = AppConfigHolder.config.wx_smallest_money.toFloatOrNull() ?: 0.1f
            binding.tvMinMoney.setText("最低$minMoney" + "元")
            binding.btnCancel.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            // After these three calls cbZfb is selected and cbWx is not, with layoutZfb shown,
            // which matches payType 2; layoutWx keeps its layout-file visibility.
            binding.cbWx.setSelected(true)
            binding.cbZfb.setSelected(true)
            binding.cbWx.setSelected(false)
            binding.layoutZfb.setVisibility(View.VISIBLE)
            // Each checkbox handler selects its own box, clears the other, shows its layout and
            // hides the other, so exactly one choice is selected.
            binding.cbWx.setOnClickListener {
                payType = 1
                binding.cbWx.setSelected(true)
                binding.cbZfb.setSelected(false)
                binding.layoutWx.setVisibility(View.VISIBLE)
                binding.layoutZfb.setVisibility(View.GONE)
            }
            binding.cbZfb.setOnClickListener {
                payType = 2
                binding.cbZfb.setSelected(true)
                binding.cbWx.setSelected(false)
                binding.layoutZfb.setVisibility(View.VISIBLE)
                binding.layoutWx.setVisibility(View.GONE)
            }
            // The popup is dismissed before the callback runs, so the callback can open another
            // popup.
            binding.btnConfirm.setOnClickListener {
                if (payType == 2) {
                    dismiss()
                    callback.invoke(2)
                } else {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }

    fun setChecked(isChecked: Boolean) {
    }
}
