// Stand-in for the ad SDK's native ad at the bottom of a dialog: the "ad" is a plain view put in the container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

object MsdkPresenter {
    /** The module types of the ads shown so far, oldest first. */
    @JvmField
    val shown = mutableListOf<String>()
    private var moduleType = ""

    @JvmStatic
    fun getInstance(activity: Activity) = this

    fun setup(isDialog: Boolean, moduleType: String, did: String) {
        this.moduleType = moduleType
    }

    fun show(activity: Activity, container: FrameLayout?) {
        container ?: return
        container.removeAllViews()
        container.addView(TextView(activity).apply { text = "广告" })
        shown += moduleType
    }
}
