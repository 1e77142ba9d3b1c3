/*
 * Centered popup that tells the user a payout account is not bound. payType 2 selects the
 * withdraw_zfb icon and 支付宝 wording, and any other value the withdraw_wx ones. Confirm passes
 * payType back through callback and cancel calls the optional onCancelCallback; both then dismiss.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.App
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView

/** 支付宝、微信未绑定 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
    private val onCancelCallback: (() -> Unit)? = null
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    override fun getMaxWidth(): Int {
        // The maximum width is App.popupWidth in dp, converted to pixels.
        return DensityUtil.dp2px(App.popupWidth)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // A null binding leaves the text unset and both buttons without listeners.
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)
        if (binding != null) {
            binding.ivIcon.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            binding.tvTitle.setText("${if (payType == 2) "支付宝" else "微信"}打款失败")
            binding.tvDesc.setText("你的账号当前还未绑定${if (payType != 2) "微信" else "支付宝"} \n绑定成功后方可提现\uff5e")
            binding.btnCancel.setOnClickListener {
                onCancelCallback?.invoke()
                dismiss()
            }
            binding.btnConfirm.setOnClickListener {
                // The caller gets back the same payType this popup was built with, not a value
                // chosen here.
                callback.invoke(payType)
                dismiss()
            }
        }
    }
}
