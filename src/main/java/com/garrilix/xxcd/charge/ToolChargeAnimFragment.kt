/*
 * Plays a user-chosen charging video over the lock screen, then overlays a battery icon and
 * percentage once playback is ready. Saved SpHelper settings choose the video, whether it loops
 * and whether it plays muted. The host activity closes on a discharging battery event, at the end
 * of playback or on a playback error. The fragment listens to the player only after
 * startChargeAnim sets a video, so updateBatteryIcon, and with it the LiveData-driven percentage,
 * depends on a saved video path. EventBus registration spans onCreate to onDestroy.
 */
package com.garrilix.xxcd.charge

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.BatteryManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.xxcd.databinding.FragmentToolChargeAnimBinding
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BatteryIconLoader
import unnamed.BatteryStyle
import unnamed.LogUtils
import unnamed.PlayerConfig
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.VideoPlayer

class ToolChargeAnimFragment :
    BaseDbFragment<BaseViewModel, FragmentToolChargeAnimBinding>(), Player.Listener {

    /**
     * The player comes from VideoPlayer.getInstance and is configured with two size limits, 1 GiB
     * and 120 MiB, plus the cache from PlayerConfig.getCache.
     */
    private var player = VideoPlayer.getInstance(App.mApp).apply {
        setConfig(
            PlayerConfig(
                App.mApp,
                1024 * 1024 * 1024L,
                1024 * 1024 * 120L,
                PlayerConfig.getCache(App.mApp)
            )
        )
    }

    private fun startChargeAnim() {
        val showAnimPath = SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        val audioPath = SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE", "")
        val isLoop = SpHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true)
        // With no saved path, the player is never bound to the surface or to this listener, so
        // this fragment gets no playback callbacks and never draws the battery overlay.
        if (!TextUtils.isEmpty(showAnimPath)) {
            player.setVideoSurfaceView(mDatabind.videoSurfaceView)
            // With REPEAT_MODE_ONE the video keeps restarting. With looping off, reaching the end
            // finishes the activity through onPlaybackStateChanged.
            player.setRepeatMode(if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
            player.addListener(this)
            player.setDataSource(showAnimPath)
            player.prepare()
            player.play()
        }
        // The video stays silent when a separate connect sound is configured
        player.setVolume(if (TextUtils.isEmpty(audioPath)) 1.0f else 0.0f)
    }

    /**
     * Stays false until the first STATE_READY, so battery updates that arrive earlier don't write
     * the percentage.
     */
    private var showBatteryLevel = false

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // The text is re-read from BatteryUtils rather than taken from the LiveData value.
        appViewModel.batteryLiveData.observeInFragment(this) {
            if (showBatteryLevel) {
                mDatabind.tvChargeAmount.text = "${BatteryUtils.getLevel(appContext)}%"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryIcon() {
        // Icon and colour each come from BatteryStyle.fromType with their own saved type key. The
        // colour is prefixed with '#' for Color.parseColor, so it must be bare hex such as FF0000.
        val iconRes =
            BatteryStyle.fromType(SpHelper.getInt("BATTERY_ICON_TYPE")).iconRes
        val colorHex = BatteryStyle.fromType(SpHelper.getInt("BATTERY_COLOR_TYPE")).color
        mDatabind.apply {
            BatteryIconLoader.load(mActivity, iconRes, ivChargeIcon)
            tvChargeAmount.setTextColor(Color.parseColor("#$colorHex"))
            tvChargeAmount.text = "${BatteryUtils.getLevel(appContext)}%"
        }
        // Set after the first write, so later LiveData updates keep the percentage current.
        showBatteryLevel = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Lets the screen show over the lock screen and dismiss a non-secure keyguard, with
        // hardware acceleration for the video surface.
        mActivity.window.run {
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        StatusBarUtils.setFullScreen(mActivity)
        // Playback starts only after the window flags and full-screen mode are applied.
        startChargeAnim()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the handler can touch mActivity even
     * when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        LogUtils.logDebug("BatteryChanging", "onBatteryChangeEvent ---- ")
        // Registration lasts from onCreate to onDestroy, so events can arrive while the fragment
        // is not usable; those, and null events, are ignored.
        if (event == null || isFragmentInvalid()) {
            return
        }
        if (event.isBatteryChanging) {
            LogUtils.logInfo(
                "BatteryChanging",
                "getStatus==" + event.status + "PowerUtil.getLevel==" + BatteryUtils.getLevel(
                    mActivity
                )
            )
            when (event.status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> {
                }
                BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                    // Only DISCHARGING acts, and only if BatteryUtils also reports not charging.
                    // The activity is then finished unless it is already finishing or destroyed.
                    // CHARGING and every other status leave the screen open.
                    if (!BatteryUtils.isCharging(mActivity)) {
                        if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                            mActivity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Keep-screen-on is held only while resumed, so the display can time out once this screen
        // is paused.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onResume() {
        super.onResume()
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The player is shared through getInstance, so it is released only when the activity is
        // going away, not on an ordinary stop such as the screen turning off.
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            player?.release()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                // The surface is revealed once playback is ready, and the battery overlay is drawn
                // at the same moment.
                mDatabind.videoSurfaceView.visibility = View.VISIBLE
                updateBatteryIcon()
            }

            Player.STATE_ENDED -> {
                // Reached only when looping is off, so the screen closes when the video finishes.
                mActivity.finish()
            }

        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Any playback error closes the screen instead of leaving it open without video.
        mActivity.finish()
    }
}
