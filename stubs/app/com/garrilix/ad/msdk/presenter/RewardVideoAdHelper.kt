// Stand-in for the ad SDK's rewarded video: the ad completes at once.
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class RewardVideoAdHelper private constructor() {
    fun showAd(activity: Activity, position: Int) = AdCompleteEvent.complete(position)

    companion object {
        private val instance = RewardVideoAdHelper()

        @JvmStatic
        fun getInstance(activity: Activity) = instance
    }
}
