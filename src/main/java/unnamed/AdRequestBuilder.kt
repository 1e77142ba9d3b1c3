package unnamed

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.event.TaskDoneEvent
import org.greenrobot.eventbus.EventBus

/** An ad to show: its position and extra parameters, built into a Bundle for the ad presenters. */
class AdRequestBuilder(val activity: Activity, val position: Int) {
    private val params = Bundle()
    var listener: AdRequestCallback? = null
    /** The reward this ad earns once watched (a RewardPositions value, 0 none), with its ids. */
    var reward = 0
    var did: String? = null
    var taskId: String? = null

    fun setPosition(reward: Int, taskId: String?, did: String?) {
        this.reward = reward
        this.taskId = taskId
        this.did = did
    }

    fun addParam(key: String, value: String, extra: String) = apply { params.putString(key, value + extra) }

    fun build() = Bundle(params).apply { putInt(POSITION, position) }

    companion object {
        const val POSITION = "position"
    }
}

/** Told when the ad of [request] was watched to the end: posts its reward (TaskDoneEvent), then tells the request's listener. */
open class AdRequestCallback(private val request: AdRequestBuilder) {
    open fun onAdComplete(position: Int) {
        if (request.reward != 0) EventBus.getDefault().post(TaskDoneEvent(request.reward, request.did))
        request.listener?.onAdComplete(position)
    }
}
