/*
 * Shared helpers for the tool tests: a loopback media address, clock and looper control,
 * reflective ExoPlayer lookup and a search of the view tree by class.
 */
package com.garrilix.xxcd

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** A media address that never answers: players stay loading. */
object SILENT {
    /**
     * Port 0 takes any free port, and the socket is lazy, so every address in the run shares one
     * port. Connections wait in the 500-deep backlog and are never accepted.
     */
    private val socket by lazy { ServerSocket(0, 500, InetAddress.getLoopbackAddress()) }
    /**
     * Only the path differs between names, so each caller still gets a distinct address.
     */
    fun url(name: String) = "http://127.0.0.1:${socket.localPort}/$name.mp4"
}

/** Click throttles outlive a test; moves the clock past them. */
fun later() = ShadowSystemClock.advanceBy(Duration.ofMinutes(1))

/**
 * Runs the main-looper tasks that fall due within the given time and moves the looper clock
 * forward by it.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The ExoPlayer behind the named fields. */
fun exo(owner: Any?, vararg path: String): ExoPlayer? = path.fold(owner) { o, name ->
    o?.javaClass?.getDeclaredField(name)?.apply { isAccessible = true }?.get(o)
} as ExoPlayer?

/** First view of class [c] in the tree (bound views have no id). */
fun <T : View> View.find(c: Class<T>): T? = if (c.isInstance(this)) c.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(c) } }
