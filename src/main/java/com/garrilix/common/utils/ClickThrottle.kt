/*
 * Rate-limits clicks per key against SystemClock.uptimeMillis, keeping the last accepted time of
 * each key in one shared map.
 */
package com.garrilix.common.utils

import android.os.SystemClock

/** Drops a second click that comes within the interval of the last accepted one. */
object ClickThrottle {
    private const val DEFAULT_INTERVAL = 500
    private val lastClicks = HashMap<String, Long>()

    @JvmStatic
    fun canClick(): Boolean = canClick("", DEFAULT_INTERVAL)

    @JvmStatic
    fun canClick(key: String, intervalMs: Int): Boolean {
        val now = SystemClock.uptimeMillis()
        val last = lastClicks[key]
        // A rejected click does not move the window. With 500 ms, a click is accepted at 1000,
        // rejected at 1300, and accepted again at 1500.
        if (last != null && now - last < intervalMs) return false
        lastClicks[key] = now
        return true
    }

    /** Forgets every click, so the next one of each kind is accepted. */
    @JvmStatic
    fun reset() = lastClicks.clear()
}
