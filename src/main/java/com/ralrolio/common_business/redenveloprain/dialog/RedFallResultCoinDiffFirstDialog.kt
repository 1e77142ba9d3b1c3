/*
 * Shows a red-envelope-rain result popup whose texts depend on reached: when true, it reads as a
 * total that can be exchanged for money; when false, as an amount still missing with a plain
 * accept button. Like the other result popups, onCreate styles the window, binds the layout, loads
 * a bottom ad unless the user is VIP and, for a positive configured auto-jump time, starts a
 * countdown. Either a tap on moneyChangeTv or the countdown's end dismisses the popup and then
 * calls callback. timer is cancelled on dismiss and destroy.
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
class RedFallResultCoinDiffFirstDialog(
    private val activity: Activity,
    private val coinAmount: Int,
    private val diffCoin: String,
    private val money: String,
    private val reached: Boolean,
    private val callback: () -> Unit,
): CenterPopupView(activity) {

    /**
     * Null until startTimer runs; the teardown hooks read it to stop the countdown.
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
        // config!! is only reached after onCreate has found a positive auto_jump_time, so config
        // is non-null here.
        timer = object : CountDownTimer(AppConfigHolder.config!!.auto_jump_time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds left plus one, then a suffix chosen by reached: with 1,500 ms left and
                // reached true the label reads "2s自动兑换", otherwise "2s自动跳转".
                binding?.autoTimeTv?.text = ((millisUntilFinished / 1000) + 1).toString() + "s自动" + if(reached) "兑换" else "跳转"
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

        // VIP users see no ad; the container is hidden and no presenter is set up.
        if (App.instance.isVip()) {
            adContainer?.gone()
            return
        }

        val msdkPresenter = MsdkPresenter.getInstance(activity)
        msdkPresenter.setup(bottomADParam.isDialog, bottomADParam.module_type, bottomADParam.did)
        msdkPresenter.show(activity, adContainer)

    }

    /**
     * Cancelling here keeps a pending countdown from calling callback again after a tap has closed
     * the popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val dialog = this.dialog
        if (dialog != null) {
            // Half dim behind the popup and a full-height window; window!! assumes the dialog has
            // a window.
            val lp = dialog.window!!.attributes
            lp.dimAmount = 0.5f
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = lp
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind(popupImplView)
        // reached picks all four texts together, e.g. reached true with money "5" shows "共",
        // "金币可兑换" and "可兑换5元".
        binding?.apply {
            // 设置金额
            coinTv.text = coinAmount.toString()
            // 共 还差
            diffLabelTv.text = if(reached) "共" else "还差"
            // 差几块钱
            diffCoinTv.text = diffCoin
            // ?金币可兑换
            coinTipTv.text = if(reached) "金币可兑换" else "金币 可提现0.01元"
            // 按钮文案
            moneyChangeTv.text = if(reached) "可兑换${money}元" else "开心收下"
            // 广告
            loadBottomAd(adLayout,BottomADParam(true,"红包雨-金额<99.99结果弹窗",""))
            // Registered before the countdown starts, so the button works whether or not a timer
            // runs.
            ViewClickHelper.clickNoRepeat(moneyChangeTv, 500L) {
                dismiss()
                callback()
            }
            // Config seconds in ms; no config or a value of 0 or less hides the label and starts
            // no timer.
            val autoTime = AppConfigHolder.config?.auto_jump_time?.times(1000L) ?: 0
            autoTimeTv.visibility = if (autoTime <= 0) View.INVISIBLE else View.VISIBLE
            // 自动时间大于0
            if (autoTime > 0){
                startTimer()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Each show stretches the content 100 px beyond the screen height.
        layoutParams.height = DensityUtil.getScreenHeight(App.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

}
