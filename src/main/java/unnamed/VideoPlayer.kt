/*
 * Wraps one ExoPlayer with a released flag that the player methods check first, so calls after
 * release stop at the flag. setUrl builds a fresh media source from whatever config is set at that
 * moment, so setConfig has to come before setUrl to apply. The companion keeps at most one shared
 * player in sharedPlayer, guarded by the companion lock. Both release paths clear that slot, so
 * the next getInstance builds a new player.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.view.SurfaceView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

/**
 * An ExoPlayer for video, used on the main thread.
 *
 * [create] gives a player of its own (one per list page, see
 * [com.garrilix.qwcd.player.video.ListVideoPlayer]); [getInstance] gives the shared player (the
 * charging animation screen). Media is set with [setUrl] / [setDataSource] (urls, file paths,
 * content: uris) and read through the [PlayerConfig] set with [setConfig] (a disk cache for network
 * media), or directly when none is set.
 *
 * [clear] stops and empties the player; a player made by [create] is also released then, since the
 * list page drops it right after. After [release] every call is ignored and [playbackState] is
 * [Player.STATE_IDLE].
 */
class VideoPlayer private constructor(context: Context, private val shared: Boolean) {

    /**
     * Application context, so the player holds no Activity; the given context is used when it has
     * none.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * ExoPlayer must be called on its application looper, here the main one.
     */
    private val exoPlayer: ExoPlayer = ExoPlayer.Builder(appContext)
        .setLooper(Looper.getMainLooper())
        .build()

    /**
     * Read only inside setUrl; media already set keeps the data sources it was built with.
     */
    private var config: PlayerConfig? = null

    private var released = false

    val playbackState: Int
        get() = if (released) Player.STATE_IDLE else exoPlayer.playbackState

    fun setConfig(config: PlayerConfig) {
        this.config = config
    }

    fun addListener(listener: Player.Listener) {
        if (!released) exoPlayer.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        if (!released) exoPlayer.removeListener(listener)
    }

    fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        if (released) return
        if (surfaceView == null) {
            exoPlayer.clearVideoSurface()
        } else {
            exoPlayer.setVideoSurfaceView(surfaceView)
        }
    }

    /** [Player.REPEAT_MODE_OFF], [Player.REPEAT_MODE_ONE] or [Player.REPEAT_MODE_ALL]. */
    fun setRepeatMode(repeatMode: Int) {
        if (!released) exoPlayer.repeatMode = repeatMode
    }

    /** 0 (muted) to 1 (full). */
    fun setVolume(volume: Float) {
        // Clamped: 1.5 becomes 1 and -0.2 becomes 0.
        if (!released) exoPlayer.volume = volume.coerceIn(0f, 1f)
    }

    /** Sets the media to a url or path; [prepare] then loads it. */
    fun setUrl(url: String) {
        if (released) return
        val uri = PlayerConfig.toUri(url)
        // Without a config, every uri is read directly with no disk cache.
        val dataSourceFactory =
            config?.dataSourceFactory(uri) ?: PlayerConfig.upstreamFactory(appContext)
        // DefaultMediaSourceFactory picks the media source type for the uri and loads through the
        // chosen data sources.
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        exoPlayer.setMediaSource(mediaSource)
    }

    /** Same as [setUrl]. */
    fun setDataSource(path: String) {
        setUrl(path)
    }

    fun prepare() {
        if (!released) exoPlayer.prepare()
    }

    fun play() {
        if (!released) exoPlayer.play()
    }

    fun pause() {
        if (!released) exoPlayer.pause()
    }

    fun clear() {
        if (released) return
        // Stop, drop the media and detach the surface, after which a shared player takes a new
        // setUrl and prepare.
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.clearVideoSurface()
        if (!shared) {
            release()
        }
    }

    fun release() {
        if (released) return
        released = true
        exoPlayer.release()
        if (shared) {
            // Same lock as getInstance. The slot is cleared only if it still holds this player, so
            // a newer shared player is left in place.
            synchronized(VideoPlayer) {
                if (sharedPlayer === this) sharedPlayer = null
            }
        }
    }

    override fun toString(): String {
        return "VideoPlayer@${Integer.toHexString(hashCode())}"
    }

    companion object {
        private var sharedPlayer: VideoPlayer? = null

        /** A new player of its own. */
        @JvmStatic
        fun create(context: Context): VideoPlayer = VideoPlayer(context, false)

        /** The shared player; a new one after the previous was released. */
        @JvmStatic
        fun getInstance(context: Context): VideoPlayer {
            synchronized(this) {
                // The context only matters on creation; later callers get the existing player
                // whatever context they pass.
                return sharedPlayer ?: VideoPlayer(context, true).also { sharedPlayer = it }
            }
        }

        /**
         * Releases the shared player, if any; [getInstance] then makes a new one. (Not @JvmStatic:
         * it would clash with the instance [release]; Java calls `VideoPlayer.Companion.release()`.)
         */
        fun release() {
            // The slot is emptied under the lock and the player is released outside it. The
            // player's own release then finds the slot no longer pointing at it.
            val player = synchronized(this) { sharedPlayer.also { sharedPlayer = null } }
            player?.release()
        }
    }
}
