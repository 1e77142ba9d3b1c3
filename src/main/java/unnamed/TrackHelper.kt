/*
 * Sends the service_click event through the shared EventTracker with a null first argument.
 */
package unnamed

/** Reports of the support pages. */
object TrackHelper {
    @JvmStatic
    fun reportServiceClick() = EventTracker.getInstance().onEvent(null, "service_click")
}
