package unnamed

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.WalletConstants
import com.garrilix.common.event.WithdrawEvent
import org.greenrobot.eventbus.EventBus

/** An ad to show: its position and extra parameters, built into a Bundle for the ad presenters. */
class AdRequestBuilder(@Suppress("UNUSED_PARAMETER") activity: Activity, val position: Int) {
    private val params = Bundle()
    @JvmField
    var listener: AdRequestCallback? = null
    /** The reward this ad earns once watched (a RewardPositions value, 0 none), with its id. */
    var reward = 0
    var did: String? = null

    fun setPosition(reward: Int, @Suppress("UNUSED_PARAMETER") taskId: String?, did: String?) {
        this.reward = reward
        this.did = did
    }

    fun addParam(key: String, value: String, extra: String) = apply { params.putString(key, value + extra) }

    /** The reward slot: the ad's end is posted as ContinueEvent(slot). */
    fun setSlot(slot: Int, value: String, extra: String) = apply { params.putInt(SLOT, slot) }

    fun setListener(listener: AdRequestCallback?) = apply { this.listener = listener }

    fun build() = Bundle(params).apply { putInt(POSITION, position) }

    companion object {
        const val POSITION = "position"
        const val SLOT = "slot"
    }
}

/**
 * Told when the ad of [request] was watched to the end: posts its reward (TaskDoneEvent), tells the request's
 * listener, and ends the withdraw flow's ad steps: a slot as ContinueEvent, the wallet's interstitial as WithdrawEvent.
 */
open class AdRequestCallback(private val request: AdRequestBuilder) {
    open fun onAdComplete(position: Int) {
        if (request.reward != 0) EventBus.getDefault().post(TaskDoneEvent(request.reward, request.did))
        request.listener?.onAdComplete(position)
        val params = request.build()
        if (params.containsKey(AdRequestBuilder.SLOT)) EventBus.getDefault().post(ContinueEvent(params.getInt(AdRequestBuilder.SLOT)))
        if (params.containsKey(WalletConstants.WALLET_INTERACTION_AD)) {
            EventBus.getDefault().post(WithdrawEvent().apply { type = WalletConstants.WALLET_INTERACTION_AD })
        }
    }
}
