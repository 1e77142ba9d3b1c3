/*
 * Shows a centered XPopup confirmation with a pay-type icon, then reports the user's choice
 * through callback as 0 for cancel or 1 for confirm, and dismisses itself either way.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.onClickThrottled

@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
) :
    CenterPopupView(activity) {

    /**
     * Stays null until onCreate binds the inflated content view.
     */
    var binding: DialogRedWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // This runs after super.onCreate, so contentView already holds the dialog_red_withdraw
        // layout.
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            // Pay type 2 shows the Alipay icon, anything else the WeChat icon
            tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.red_zfb_small
                else R.mipmap.icon_wx, 0, 0, 0
            )
            btnCancel.setOnClickListener {
                // The callback fires before dismiss, so the caller receives the choice while the
                // popup is still showing.
                callback.invoke(0)
                dismiss()
            }
            // Unlike cancel, confirm goes through onClickThrottled with a debounceTime of 500.
            ensureTv.onClickThrottled(debounceTime = 500) {
                callback.invoke(1)
                dismiss()
            }
        }
    }
}
