// Stand-in for the ad SDK's presenters, which can't be had: an ad "shown" here is watched to the end at once.
package com.garrilix.ad.msdk.presenter

import org.greenrobot.eventbus.EventBus

/** Posted on EventBus when an ad at [position] has been watched to the end. */
data class AdCompleteEvent(val position: Int) {
    companion object {
        /** Positions of the ads shown so far, oldest first. */
        @JvmField
        val shown = mutableListOf<Int>()

        internal fun complete(position: Int) {
            shown += position
            EventBus.getDefault().post(AdCompleteEvent(position))
        }
    }
}
