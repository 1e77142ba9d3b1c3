/*
 * Shows a centered popup that offers a withdrawal of the configured amount and reports the
 * outcome. onCreate binds the layout, shows the amount with an enlarged "元", starts the button
 * animation and subscribes to the result of a LoginViewModel shared by every instance. A throttled
 * withdraw click either starts ZfbSignHelper sign-in first or withdraws at once; after a
 * successful bind, onBindSuccess clears the sign-in flag and withdraws. A non-null result fires
 * tracking, the result listener and a toast, then dismisses; a null result only shows a failure
 * toast.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.garrilix.common.app.App
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigHolder
import unnamed.AuthCallback
import unnamed.EventTracker
import unnamed.ZfbSignHelper

/**
 * 目标提现，中间弹出
 */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) :
    CenterPopupView(mActivity), AuthCallback {

    /**
     * The view model is created once and shared by all dialogs, so each dialog's onCreate adds its
     * own observer to the same result.
     */
    companion object {
        private val viewModel by lazy { LoginViewModel() }

        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            val builder = DialogUtils.builder(mActivity)
            // Size the popup to the screen
            builder.maxWidth(DensityUtil.getScreenWidth(mActivity))
            builder.maxHeight(DensityUtil.getScreenHeight(mActivity))
            val dialog = TargetWithdrawDialog(
                mActivity, { withdrawResultListener(it) }, { closeListener() }
            )
            // asCustom gives the builder's size limits to the dialog, so it runs before show().
            builder.asCustom(dialog)
            dialog.show()
            onPopupCreated(dialog)
        }

        @JvmStatic
        fun onPopupCreated(view: BasePopupView) {

        }

    }

    /**
     * Created in onCreate; until then a click that needs sign-in does nothing, because signIn is
     * called through ?.
     */
    private var helper: ZfbSignHelper? = null
    private var binding: DialogTargetWithdrawBinding? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    /**
     * 绑定支付宝成功
     */
    override fun onBindSuccess() {
        // Callbacks that arrive after the host activity is destroyed are dropped, so no toast or
        // withdrawal starts for a dead screen.
        if (mActivity.isDestroyed) {
            return
        }
        EventTracker.getInstance().onEvent(App.instance, "1yuanpopup-alipay-success")
        // Clearing the flag makes the next withdraw click skip sign-in and go straight to
        // viewModel.withdraw().
        AppConfigHolder.config.setIs_show_zfb_sign_in(false)
        ToastHelper.show("绑定支付宝成功")
        // The outcome comes back through the observer set up in observeViewModel, not here.
        viewModel.withdraw()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.getInstance().onEvent(App.instance, "1yuanpopup-show")
    }

    /**
     * 授权失败
     */
    override fun onAuthFailed(msg: String?) {
        if (mActivity.isDestroyed) {
            return
        }
        ToastHelper.show("未授权成功，提现失败")
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        helper = ZfbSignHelper(mActivity, this)
        binding?.let {
            it.handler = WithdrawClickHandler()
            val money = run {
                // Example: "1.00" becomes "1.00元" with length 5, so the span covers index 4 to 5,
                // only "元", at 27dp (true means the size is in dip). A null config or money shows
                // "0.00元".
                val rtaMoney = AppConfigHolder.config?.getRta_money() ?: "0.00"
                val text = StringBuilder().append(rtaMoney).append("元").toString()
                val span = SpannableString(text)
                val length = span.length
                span.setSpan(
                    AbsoluteSizeSpan(27, true), length - 1, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span
            }
            it.tvMoney.text = money

            val animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            it.btnWithdraw.animation = animation
        }
        // The observer is added after binding is set, so a result can always reach the bound
        // views.
        observeViewModel()
    }


    private fun observeViewModel() {
        viewModel.withdrawResult.observe(this, Observer {
            if (mActivity.isDestroyed) {
                return@Observer
            }
            // A non-null result means success and a null one means failure; failure keeps the
            // dialog open so the user can retry.
            if (it != null) {
                //提现成功
                EventTracker.getInstance().onEvent(App.instance, "1yuanpopup-withdraw-success")
                //拉新提现标志
                AppConfigHolder.config.setRta_is_tx(true)
                // The caller gets the paid amount, or "0.00" when it is missing; closeListener is
                // not called on this path.
                withdrawResultListener.invoke(
                    it.getMoney() ?: "0.00"
                )
                ToastHelper.showToast("支付宝成功打款${it.getMoney() ?: "0.00"}元", true)
                dismiss()
                return@Observer
            }
            ToastHelper.show("支付宝打款失败，请重试")
        })
    }


    /**
     * 点击事件处理
     */
    inner class WithdrawClickHandler {

        fun onWithdrawClick() {
            // The click goes on only when canClick() returns true.
            if (!ClickThrottle.canClick()) {
                return
            }
            EventTracker.getInstance().onEvent(App.instance, "1yuanpopup-withdraw")
            // With a null config the sign-in check is skipped and the withdrawal goes ahead
            // directly.
            AppConfigHolder.config?.let {
                //是否绑定与否
                if (it.isIs_show_zfb_sign_in()) {
                    // The withdrawal waits for onBindSuccess; a failed sign-in ends in
                    // onAuthFailed with a toast and no withdrawal.
                    helper?.signIn()
                    return
                }
            }
            viewModel.withdraw()
        }

        /**
         * Closing dismisses first and then calls closeListener, which the success path never
         * calls.
         */
        fun onCloseClick() {
            EventTracker.getInstance().onEvent(App.instance, "1yuanpopup-close")
            dismiss()
            closeListener.invoke()
        }

    }

}
