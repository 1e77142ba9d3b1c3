/*
 * Wraps one ExoPlayer behind a lazily built singleton. The player stays null until initialize, and
 * setSource, prepare and stop do nothing on a null player, so initialize has to run first; only
 * listeners are held back and attached later. Changes run inside onMain, while isPlaying reads the
 * player directly. The tone helpers are independent of the player: they share one ToneGenerator,
 * built on first use and dropped after a failure so the next tone builds it again.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * Plays one sound at a time for previews (the local charging sound picker): an ExoPlayer on the
 * main looper, created by [initialize]. [setSource] then [prepare] starts playback as soon as the
 * sound is loaded; [stop] ends it. Listeners added before [initialize] are attached when the
 * player is created. Calls from other threads are moved to the main thread.
 *
 * The companion also has short feedback tones ([playClick], [playRight], [playWrong]) for the game
 * screens, made with [ToneGenerator] (no sound files needed).
 */
class SoundPlayer private constructor() {

    private var player: ExoPlayer? = null
    private val pendingListeners = ArrayList<Player.Listener>()

    /** Creates the player with the application context of [context]; later calls do nothing. */
    fun initialize(context: Context) = onMain {
        if (player == null) {
            val appContext = context.applicationContext ?: context
            player = ExoPlayer.Builder(appContext)
                .setLooper(Looper.getMainLooper())
                .build()
                .also { exo ->
                    pendingListeners.forEach { exo.addListener(it) }
                    pendingListeners.clear()
                }
        }
    }

    fun addListener(listener: Player.Listener) = onMain {
        // The list branch runs only when player is null, since addListener returns Unit rather
        // than null.
        player?.addListener(listener) ?: pendingListeners.add(listener)
    }

    fun removeListener(listener: Player.Listener) = onMain {
        player?.removeListener(listener) ?: pendingListeners.remove(listener)
    }

    /** True from a play request until the sound ends or is stopped (also while it is loading). */
    fun isPlaying(): Boolean {
        val exo = player ?: return false
        val state = exo.playbackState
        // BUFFERING with playWhenReady counts as playing. ENDED or IDLE does not, even while
        // playWhenReady is still true.
        return exo.playWhenReady && (state == Player.STATE_BUFFERING || state == Player.STATE_READY)
    }

    /** Sets the sound to play: a file path or a url. */
    fun setSource(source: String) = onMain {
        player?.setMediaItem(MediaItem.fromUri(PlayerConfig.toUri(source)))
    }

    /** Loads the sound set by [setSource] and plays it once loaded. */
    fun prepare() = onMain {
        player?.let {
            // Set before prepare so playback begins as soon as the player reaches READY.
            it.playWhenReady = true
            it.prepare()
        }
    }

    fun stop() = onMain {
        player?.let {
            // stop keeps the media item, so a later prepare plays the same sound again.
            it.playWhenReady = false
            it.stop()
        }
    }

    private fun onMain(block: () -> Unit) = HandlerUtils.runOnMain(object : DelayedTask() {
        override fun run() = block()
    })

    companion object {
        // lazy defaults to synchronized initialisation, so concurrent first calls get one
        // instance.
        private val sharedInstance: SoundPlayer by lazy { SoundPlayer() }

        @JvmStatic
        fun getInstance(): SoundPlayer = sharedInstance

        /** Short tap sound. */
        @JvmStatic
        fun playClick() = playTone(ToneGenerator.TONE_PROP_BEEP, 60)

        /** "Right answer" sound. */
        @JvmStatic
        fun playRight() = playTone(ToneGenerator.TONE_PROP_ACK, 200)

        /** "Wrong answer" sound. */
        @JvmStatic
        fun playWrong() = playTone(ToneGenerator.TONE_PROP_NACK, 300)

        private var toneGenerator: ToneGenerator? = null

        // Locks the companion, so tones from any thread share the generator without building two.
        @Synchronized
        private fun playTone(tone: Int, durationMs: Int) {
            try {
                val generator = toneGenerator
                    ?: ToneGenerator(AudioManager.STREAM_MUSIC, TONE_VOLUME).also { toneGenerator = it }
                generator.startTone(tone, durationMs)
            } catch (e: RuntimeException) {
                // Some devices refuse a ToneGenerator (no audio resources); the sound is optional.
                LogUtils.e("SoundPlayer", "tone failed: ${e.message}")
                // Cleared so the next tone builds a new generator instead of reusing the failed
                // one.
                toneGenerator = null
            }
        }

        // On ToneGenerator's 0 to 100 volume scale.
        private const val TONE_VOLUME = 60
    }
}
