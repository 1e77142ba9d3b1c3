/*
 * Gives centred popups a way to fill a container with a native ad through MsdkPresenter.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.MsdkPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popups with an ad at the bottom. */
open class BaseCenterPopup(private val activity: Activity) : CenterPopupView(activity) {
    /** Shows the module's native ad in [adContainer]. */
    fun loadBottomAd(adContainer: FrameLayout?, bottomADParam: BottomADParam) {
        val presenter = MsdkPresenter.getInstance(activity)
        // The presenter is configured from bottomADParam before show, so the ad it places follows
        // that module and id.
        presenter.setup(bottomADParam.isDialog, bottomADParam.module_type, bottomADParam.did)
        presenter.show(activity, adContainer)
    }
}
