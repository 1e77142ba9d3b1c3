package unnamed

import android.content.Context

/** Analytics: the events of this run, kept in memory and logged. */
class EventTracker private constructor() {
    val events = mutableListOf<String>()

    fun trackEvent(page: String, event: String) = record("$page:$event")

    fun onEvent(context: Context?, event: String) = record(event)

    private fun record(event: String) {
        events += event
        LogUtils.d("EventTracker", event)
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
