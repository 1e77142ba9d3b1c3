package unnamed

import android.app.Activity
import android.os.Bundle

/** An ad to show: its position and extra parameters, built into a Bundle for the ad presenters. */
class AdRequestBuilder(val activity: Activity, val position: Int) {
    private val params = Bundle()
    var listener: AdRequestCallback? = null

    fun addParam(key: String, value: String, extra: String) = apply { params.putString(key, value + extra) }

    fun build() = Bundle(params).apply { putInt(POSITION, position) }

    companion object {
        const val POSITION = "position"
    }
}

/** Told when the ad of [request] was watched to the end; passes it on to the request's listener. */
open class AdRequestCallback(private val request: AdRequestBuilder) {
    open fun onAdComplete(position: Int) {
        request.listener?.onAdComplete(position)
    }
}
