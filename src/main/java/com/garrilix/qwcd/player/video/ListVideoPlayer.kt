/*
 * Binds one list item, identified by config.index, to a VideoPlayer that exists only while the
 * list control treats this index as active. It observes three sources: the lifecycle owner for
 * resume, pause and destroy, the control's selectedIndex, and, while active, activeIndex. It is
 * also the player's listener and the callback of a main-looper Handler. On resume it posts a
 * delayed play message, and when that fires for the current item, playback starts and
 * selectedIndex is set to this index. Every player swap goes through updatePlayer, which moves the
 * listeners from the old player to the new one.
 */
package com.garrilix.qwcd.player.video

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import unnamed.ListControl
import unnamed.LogUtils
import unnamed.VideoPlayer

/**
 * 列表播放器
 * [listControl] 控制同一列表中多个视频之间的播放顺序,详情参见[ListControl]
 */
class ListVideoPlayer(
    private val mLifecycleOwner: LifecycleOwner,
    private val listControl: ListControl,
    private val config: Config
) : LifecycleEventObserver, Player.Listener, Handler.Callback {

    /**
     * @param index          播放器在列表中真实的下标,用于区分具体播放哪一个视频
     */
    class Config(val index: Int, var surfaceView: SurfaceView?, val url: String) {
        /**
         * Kept in the config so attachPlayer can add them again to every newly created player, not
         * just the one present when they were added.
         */
        val listeners = ArrayList<Player.Listener>()
        var autoPlay: Boolean = true
        var volumeOn: Boolean = true
    }

    /**
     * Incremented on each retry in retryPlayback and compared against maxRetry there.
     */
    private var retryCount = 0
    private var player: VideoPlayer? = null
    /**
     * Set by onResume and cleared by onPause or by the first switch to playing, so the playing
     * check is scheduled at most once per resume.
     */
    private var resumePending = false
    private val tag = ListVideoPlayer::class.java.simpleName
    private val playMessageWhat = 10011
    private val playingCheckWhat = 10022
    private val handler = Handler(Looper.getMainLooper(), this)
    private val maxRetry = 5
    /**
     * Held as a field so the very same instance can later be passed to removeObserver; a new
     * method reference would not match the registered one.
     */
    private val selectionObserver: Observer<in Int?> = Observer(this::handleSelectionChanged)

    init {
        config.surfaceView?.holder?.setFormat(PixelFormat.TRANSPARENT)
        // Skips registration when the owner is already destroyed.
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            mLifecycleOwner.lifecycle.addObserver(this)
        }
        // The emitted value is ignored; onActiveChanged asks listControl.isActive again.
        listControl.selectedIndex.observe(mLifecycleOwner, this::onActiveChanged)
    }

    private fun logState(state: String) {
        LogUtils.log(tag, "${listControl.currentIndex}/${config.index} ${config.url} $player $state")
    }

    private fun pausePlayer() {
        player?.pause()
    }

    private fun attachPlayer(player: VideoPlayer) {
        player.addListener(this)
        for (listener in config.listeners) {
            player.addListener(listener)
        }
        player.setVideoSurfaceView(config.surfaceView)
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        player.setVolume(if (config.volumeOn) 1f else 0f)
        player.setUrl(config.url)
    }

    private fun handleSelectionChanged(index: Int?) {
        // Position relative to the current item. For example, with index 7 and currentIndex 5 the
        // offset is 2, so only an activeIndex value of 2 gets past the check.
        val offset = config.index - listControl.currentIndex
        if (index == null || offset != index) {
            return
        }
        if (player == null) {
            updatePlayer(VideoPlayer.create(globalContext))
        }
        if (isActive()) {
            if (isReady()) {
                listControl.onPlayerReady()
            } else {
                prepareIfNeeded()
            }
        }
    }

    private fun prepareIfNeeded() {
        // Avoids calling prepare again on a player that is already loaded or loading.
        if (!isReady() && !isBuffering()) {
            player?.prepare()
        }
    }

    private fun startPlayback() {
        // With autoPlay off nothing happens, and no player is created either.
        if (config.autoPlay) {
            if (player == null) {
                updatePlayer(VideoPlayer.create(globalContext))
            }
            prepareIfNeeded()
            player?.play()
        }
    }

    private fun detachPlayer(oldPlayer: VideoPlayer?) {
        // Listeners are removed before clear, so any callbacks caused by clearing never reach this
        // item.
        oldPlayer?.removeListener(this)
        config.listeners.forEach {
            oldPlayer?.removeListener(it)
        }
        oldPlayer?.clear()
    }

    private fun onActiveChanged(active: Int?) {
        if (isActive()) {
            if (player == null) {
                updatePlayer(VideoPlayer.create(globalContext))
            }
            listControl.activeIndex.observe(mLifecycleOwner, selectionObserver)
        } else {
            updatePlayer(null)
            listControl.activeIndex.removeObserver(selectionObserver)
        }
    }

    private fun retryPlayback() {
        updatePlayer(null)
        // The counter is incremented before the comparison, so with maxRetry 5 retries one to five
        // continue and the sixth stops. The player has already been dropped in either case.
        if (!listControl.isActive(config.index) || (++retryCount) > maxRetry) {
            return
        }
        // The static VideoPlayer.release() is called only on the second attempt, before the new
        // player is created.
        if (retryCount == 2) {
            VideoPlayer.release()
        }
        updatePlayer(VideoPlayer.create(globalContext))
        if (isCurrent()) {
            prepareIfNeeded()
            startPlayback()
        }
    }

    private fun updatePlayer(newPlayer: VideoPlayer?) {
        // Passing the same instance is a no-op, which keeps listeners from being attached twice.
        if (player == newPlayer) {
            return
        }
        player?.also {
            detachPlayer(it)
        }
        newPlayer?.also {
            attachPlayer(it)
        }
        player = newPlayer
    }


    override fun handleMessage(msg: Message): Boolean {
        // After destruction, queued messages are ignored.
        if (mLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
        if (msg.what == playMessageWhat) {
            if (isCurrent()) {
                startPlayback()
                // Written only when different. Any write notifies every item observing
                // selectedIndex through onActiveChanged.
                if ((listControl.selectedIndex.value != config.index)) {
                    listControl.selectedIndex.value = config.index
                }
            }
        } else if (msg.what == playingCheckWhat) {
            if (isCurrent()) {
                listControl.checkPlaying()
            }
        }
        return true
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying && resumePending) {
            resumePending = false
            // Skipped while a play message is still pending. Otherwise the check runs after
            // listControl.playDelay.
            if (!handler.hasMessages(playMessageWhat)) {
                val startCheck: Message =
                    handler.obtainMessage(playingCheckWhat)
                startCheck.isAsynchronous = true
                handler.sendMessageDelayed(startCheck, listControl.playDelay)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }
            Player.STATE_BUFFERING -> if (isCurrent()) {
                logState("正在加载数据")
            } else {
                logState("正在预加载数据")
            }
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // Only an active item reports readiness to the control.
                if (isActive()) {
                    listControl.onPlayerReady()
                }
            }

            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Retrying happens before logging, so the log shows the replacement player or null.
        retryPlayback()
        LogUtils.e(tag, "${this} ${config.index} ${config.url} $player onPlayerError ${error.message}")
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> Unit
        }
    }

    fun isReady(): Boolean {
        return player != null && player?.playbackState == Player.STATE_READY
    }

    fun addListener(listener: Player.Listener) {
        // Added to both the current player and the config, so later players get it too.
        player?.addListener(listener)
        config.listeners.add(listener)
    }

    /**
     * 当前是否需要处于处于活动状态
     */
    fun isActive(): Boolean {
        return listControl.isActive(config.index)
    }

    fun release() {
        updatePlayer(null)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        config.autoPlay = autoPlay
        // The else branch pauses when autoPlay is off or the item is not active.
        if (autoPlay && isActive()) {
            prepareIfNeeded()
            if (isCurrent()) {
                startPlayback()
            }
        } else {
            pausePlayer()
        }
    }

    fun isCurrent(): Boolean {
        return listControl.currentIndex == config.index
    }

    fun setVolumeOn(on: Boolean) {
        if (on) {
            player?.setVolume(1f)
        } else {
            player?.setVolume(0f)
        }
        config.volumeOn = on
    }

    fun onResume() {
        resumePending = true
        listControl.onResumed(config.index)
        // Playback starts immediately if the player is ready, after 500 ms while the list scrolls,
        // and after 300 ms otherwise.
        val delay: Long = when {
            isReady() -> 0L
            listControl.isScrolling -> {
                500L
            }
            else -> {
                300L
            }
        }
        // Only one play message can be pending, and repeated resumes do not restart its delay.
        if (!handler.hasMessages(playMessageWhat)) {
            val message = handler.obtainMessage(playMessageWhat)
            message.isAsynchronous = true
            handler.sendMessageDelayed(message, delay)
        }
    }

    fun onPause() {
        resumePending = false
        // Cancels both pending messages so a paused item cannot start playing or trigger a check
        // afterwards.
        if (handler.hasMessages(playMessageWhat)) {
            handler.removeMessages(playMessageWhat)
        }
        if (handler.hasMessages(playingCheckWhat)) {
            handler.removeMessages(playingCheckWhat)
        }
        pausePlayer()
    }

    fun isBuffering(): Boolean {
        return player != null && player?.playbackState == Player.STATE_BUFFERING
    }
}
