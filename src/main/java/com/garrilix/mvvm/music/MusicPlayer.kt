/*
 * Keeps one lazily built ExoPlayer on the main looper. play builds or reuses it, stop releases and
 * drops it, and pause keeps it. Every change goes through onMain, while isPlaying reads the
 * player's state directly.
 */
package com.garrilix.mvvm.music

import android.content.Context
import android.os.Looper
import com.garrilix.common.app.App
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import unnamed.DelayedTask
import unnamed.HandlerUtils
import unnamed.PlayerConfig

/**
 * The app's music / sound player (one per process): plays a file path or url, once or looped.
 * Used for the charger-connected voice (ChargeService) and paused while an animation video plays
 * (through [com.garrilix.qwcd.player.music.GlobalMusicPlayer]).
 *
 * The ExoPlayer is created on first use with the context given to [MusicManager.init], or the
 * application when none was given (e.g. the charge service restarted in a new process). Calls may
 * come from any thread; they run on the main thread.
 */
class MusicPlayer private constructor() {

    private var context: Context? = null
    private var player: ExoPlayer? = null

    /** Sets the context the player is created with (its application context is kept). */
    fun init(context: Context) {
        // Only affects a player built afterwards; an existing player keeps its context.
        this.context = context.applicationContext ?: context
    }

    /** Plays [path] (file path or url) from the start; [loop] repeats it until [stop]. */
    fun play(path: String, loop: Boolean) = onMain {
        obtainPlayer().apply {
            // REPEAT_MODE_ONE repeats the single item. The new media item replaces whatever was
            // loaded before.
            repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            setMediaItem(MediaItem.fromUri(PlayerConfig.toUri(path)))
            prepare()
            play()
        }
    }

    /** Stops playback and releases the player; the next [play] creates a new one. */
    fun stop() = onMain {
        player?.let {
            // The field is cleared before release, so no later call reaches the released player
            // and obtainPlayer builds a fresh one.
            player = null
            it.stop()
            it.release()
        }
    }

    /** Pauses; the sound stays loaded. */
    fun pause() = onMain {
        player?.pause()
    }

    /** True while a sound is playing, or loading to play. */
    fun isPlaying(): Boolean {
        val exo = player ?: return false
        val state = exo.playbackState
        // playWhenReady alone is not enough, since an ended or idle player can still have it set;
        // only buffering or ready counts.
        return exo.playWhenReady && (state == Player.STATE_BUFFERING || state == Player.STATE_READY)
    }

    private fun obtainPlayer(): ExoPlayer {
        // The player is tied to the main looper, so it must be used from the main thread, which is
        // why changes go through onMain.
        return player ?: ExoPlayer.Builder(context ?: App.instance)
            .setLooper(Looper.getMainLooper())
            .build()
            .also { player = it }
    }

    private fun onMain(block: () -> Unit) = HandlerUtils.runOnMain(object : DelayedTask() {
        override fun run() = block()
    })

    companion object {
        // lazy builds the instance once, on the first getInstance, with thread-safe
        // initialization.
        private val sharedInstance: MusicPlayer by lazy { MusicPlayer() }

        /** The shared player; from Java `MusicPlayer.Companion.getInstance()` or `MusicPlayer.getInstance()`. */
        @JvmStatic
        fun getInstance(): MusicPlayer = sharedInstance
    }
}
