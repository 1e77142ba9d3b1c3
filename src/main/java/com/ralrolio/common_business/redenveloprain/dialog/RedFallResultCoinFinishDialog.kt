/*
 * Shows the red-envelope-rain result popup with only the coin total and a withdraw button, plus a
 * bottom ad for non-VIP users. onCreate styles the window, binds the layout, fills the amount and
 * loads the ad; unlike the difference popups there is no countdown, so the popup stays until
 * withdrawTv is tapped, which dismisses it and then calls callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedCoinFinishResultBinding
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView
import androidx.databinding.DataBindingUtil
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.ViewClickHelper

/**
 * 红包雨获取金币结果弹窗
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinFinishDialog(
    private val activity: Activity,
    private val coinAmount: Int,
    private val callback: () -> Unit,
): CenterPopupView(activity) {

    /**
     * Set in onCreate from the inflated layout; null before that.
     */
    var binding: DialogRedCoinFinishResultBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_coin_finish_result

    override fun getMaxWidth(): Int = DensityUtil.getScreenWidth(App.instance)


    /**
     * 加载底部广告
     * @param adContainer 广告承载容器
     */
    fun loadBottomAd(adContainer: FrameLayout?, bottomADParam: BottomADParam) {

        // VIP users get no ad: the container is hidden and the method returns before any presenter
        // call.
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
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val dialog = this.dialog
        if (dialog != null) {
            // Halves the dim behind the popup and lets its window fill the screen height; window!!
            // assumes the dialog has a window.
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
            // 广告
            loadBottomAd(adLayout,BottomADParam(true,"红包雨-获取100元结果弹窗",""))
            // Taps closer than 500 ms apart are ignored; dismiss runs before callback.
            ViewClickHelper.clickNoRepeat(withdrawTv, 500L) {
                dismiss()
                callback()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Makes the content 100 px taller than the screen on every show.
        layoutParams.height = DensityUtil.getScreenHeight(App.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

}
