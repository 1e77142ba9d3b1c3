/*
 * Shows the red-envelope-rain result popup with the coin total and a difference text, plus a
 * bottom ad for non-VIP users. onCreate styles the window, binds the layout, fills the texts,
 * loads the ad and, when the configured auto-jump time is positive, starts a one-second countdown.
 * A tap on moneyChangeTv or the end of the countdown dismisses the popup and then invokes
 * callback; timer is shared with the teardown hooks, which cancel it.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedDiffCoinResultBinding
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AppConfigHolder
import unnamed.ViewClickHelper

/**
 * 红包雨差几金额获得金额弹窗
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffDialog(
    private val activity: Activity,
    private val coinAmount: Int,
    private val diffCoin: String,
    private val callback: () -> Unit,
): CenterPopupView(activity) {

    /**
     * Null until startTimer runs; kept so onDismiss and onDestroy can stop the countdown.
     */
    var timer: CountDownTimer? = null

    var binding: DialogRedDiffCoinResultBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_diff_coin_result

    override fun getMaxWidth(): Int = DensityUtil.getScreenWidth(App.instance)

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    private fun startTimer() {
        // config!! relies on onCreate calling this only after seeing a positive auto_jump_time,
        // which needs config to be non-null.
        timer = object : CountDownTimer(AppConfigHolder.config!!.auto_jump_time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds one to the whole seconds left so the label never shows 0, e.g. 2,400 ms
                // left reads "3s".
                binding?.autoTimeTv?.text = ((millisUntilFinished / 1000) + 1).toString() + "s自动兑换"
            }

            override fun onFinish() {
                timer?.cancel()
                dismiss()
                callback()
            }
        }.start()
    }

    /**
     * 加载底部广告
     * @param adContainer 广告承载容器
     */
    fun loadBottomAd(adContainer: FrameLayout?, bottomADParam: BottomADParam) {

        // VIP users get no ad: the container is hidden and the presenter is never touched.
        if (App.instance.isVip()) {
            adContainer?.gone()
            return
        }

        val msdkPresenter = MsdkPresenter.getInstance(activity)
        msdkPresenter.setup(bottomADParam.isDialog, bottomADParam.module_type, bottomADParam.did)
        msdkPresenter.show(activity, adContainer)

    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops a running countdown so it cannot call callback a second time after a tap has
        // already closed the popup.
        timer?.cancel()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val dialog = this.dialog
        if (dialog != null) {
            // Halves the dim behind the popup and lets its window fill the screen height; window!!
            // assumes the dialog already has a window.
            val lp = dialog.window!!.attributes
            lp.dimAmount = 0.5f
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = lp
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // 设置金额
            coinTv.text = coinAmount.toString()
            // 差几块钱
            diffCoinTv.text = diffCoin
            // 广告
            loadBottomAd(adLayout,BottomADParam(true,"红包雨-金额>=99.99结果弹窗",""))
            // Config seconds turned into ms; a missing config or a value of 0 or less hides the
            // label and skips the countdown, leaving the tap as the only way out.
            val autoTime = AppConfigHolder.config?.auto_jump_time?.times(1000L) ?: 0
            autoTimeTv.visibility = if (autoTime <= 0) View.INVISIBLE else View.VISIBLE
            // 自动时间大于0
            if (autoTime > 0){
                startTimer()
            }
            ViewClickHelper.clickNoRepeat(moneyChangeTv, 500L) {
                dismiss()
                callback()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Stretches the content 100 px past the screen height each time the popup is shown.
        layoutParams.height = DensityUtil.getScreenHeight(App.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

}
