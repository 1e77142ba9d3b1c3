package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs [DelayedTask]s on the main (UI) thread.
 */
object HandlerUtils {

    // Created per call: cheap, and always bound to the current main looper (Robolectric tests get a
    // fresh one per test).
    private fun mainHandler() = Handler(Looper.getMainLooper())

    /** Queues [task] on the main thread, even when called from it. */
    @JvmStatic
    fun post(task: DelayedTask) {
        mainHandler().post(task)
    }

    /** Queues [task] on the main thread after [delayMillis] ms. */
    @JvmStatic
    fun postDelayed(task: DelayedTask, delayMillis: Long) {
        mainHandler().postDelayed(task, delayMillis)
    }

    /** Runs [task] at once when already on the main thread, otherwise queues it there. */
    @JvmStatic
    fun runOnMain(task: DelayedTask) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler().post(task)
        }
    }
}
