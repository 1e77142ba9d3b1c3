package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

/**
 * Stopwatch for the charge-speed check.
 *
 * [start] begins timing and calls [onTick] at once with 0 and then about once a second with the
 * elapsed time. The ticks run on a background thread ("ChargeTimer"), so the callback must hop to
 * the UI thread itself. The time comes from [SystemClock.elapsedRealtime], so it keeps counting while
 * the device sleeps (Robolectric tests move it with ShadowSystemClock / ShadowLooper.idleFor).
 *
 * [reset] stops the ticks and sets the elapsed time back to 0; [start] may then be called again.
 * [release] also ends the background thread; a later [start] creates a new one.
 */
class ChargeTimer(private val onTick: (elapsedMillis: Long) -> Unit) {

    private val lock = Any()
    private var thread: HandlerThread? = null
    private var handler: Handler? = null

    /** elapsedRealtime at [start], or -1 when not running. */
    @Volatile
    private var startedAt = NOT_RUNNING

    /** Bumped on every start/reset so that a tick queued by an earlier run is dropped. */
    @Volatile
    private var generation = 0

    fun start() {
        synchronized(lock) {
            if (startedAt != NOT_RUNNING) {
                return
            }
            val tickHandler = handler ?: HandlerThread("ChargeTimer").let {
                it.start()
                thread = it
                Handler(it.looper).also { h -> handler = h }
            }
            startedAt = SystemClock.elapsedRealtime()
            val runGeneration = ++generation
            tickHandler.post(Tick(runGeneration, SystemClock.uptimeMillis()))
        }
    }

    fun reset() {
        synchronized(lock) {
            generation++
            startedAt = NOT_RUNNING
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /** Milliseconds since [start], or 0 when not running. */
    fun elapsedMillis(): Long {
        val start = startedAt
        return if (start == NOT_RUNNING) 0L else SystemClock.elapsedRealtime() - start
    }

    fun release() {
        synchronized(lock) {
            reset()
            thread?.quitSafely()
            thread = null
            handler = null
        }
    }

    /**
     * One tick of the run [runGeneration]; [firstUptime] anchors the schedule so that ticks do not
     * drift (the n-th tick is due n seconds after the first).
     */
    private inner class Tick(private val runGeneration: Int, private val firstUptime: Long) : Runnable {
        private var count = 0L

        override fun run() {
            val elapsed: Long
            synchronized(lock) {
                if (runGeneration != generation || startedAt == NOT_RUNNING) {
                    return
                }
                elapsed = elapsedMillis()
                count++
                handler?.postAtTime(this, firstUptime + count * TICK_MILLIS)
            }
            // Checked again: a reset while the lock was free must not report a stale time.
            if (runGeneration == generation) {
                onTick(elapsed)
            }
        }
    }

    private companion object {
        const val NOT_RUNNING = -1L
        const val TICK_MILLIS = 1000L
    }
}
