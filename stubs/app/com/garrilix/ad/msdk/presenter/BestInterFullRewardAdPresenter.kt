// Stand-in for the ad SDK's full-screen reward ad: the ad completes at once and tells the callback.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import unnamed.AdRequestBuilder
import unnamed.AdRequestCallback

object BestInterFullRewardAdPresenter {
    fun getPresenter(activity: Activity) = this

    @JvmStatic
    fun getInstance(activity: Activity) = this

    fun showAd(activity: Activity, request: Bundle, callback: AdRequestCallback?) {
        val position = request.getInt(AdRequestBuilder.POSITION)
        AdCompleteEvent.complete(position)
        callback?.onAdComplete(position)
    }
}
