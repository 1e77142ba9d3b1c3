// Stand-in for the ad SDK's interstitial: the ad completes at once.
package com.garrilix.ad.msdk.presenter

import android.app.Activity

object InterFullSinglePresenter {
    fun getPresenter(activity: Activity) = this

    fun showAd(position: Int, activity: Activity) = AdCompleteEvent.complete(position)
}
