/*
 * Plays one animation video as a page of a list. newInstance stores the position and data.
 * initView shows the cover, name and count, and builds a ListVideoPlayer tied to the shared
 * ListControl with this fragment as its listener. A video that starts playing pauses the global
 * music player, and reaching the ready state hides the cover. Observers forward the app-wide sound
 * flag and the page's autoPlay switch to the player, and each resume hands this page's URL to the
 * control.
 */
package com.garrilix.xxcd.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.player.music.GlobalMusicPlayer
import com.garrilix.qwcd.player.video.ListVideoPlayer
import com.garrilix.xxcd.databinding.ToolFragmentVideoDetailBinding
import com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel
import unnamed.ListControl

class ToolVideoDetailFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(), Player.Listener {

    /**
     * Null when there are no arguments. newInstance always stores a ChargeAnim, using an empty one
     * when it is given null.
     */
    private val chargeAnim: ChargeAnim? by lazy { arguments?.getSerializable("CHARGE_ANIM") as ChargeAnim? }

    // A fragment the system recreates has none set, and takes the pager's own from its parent.
    private var playerControl: ListControl? = null
        get() = field ?: (parentFragment as? ToolVideoListFragment)?.selectionState

    /**
     * -1 when the arguments are missing; otherwise it is the position newInstance stored.
     */
    private val playPosition by lazy { arguments?.getInt("POSITION", -1) ?: -1 }

    private var videoPlayer: ListVideoPlayer? = null

    companion object {

        fun newInstance(
            pos: Int,
            data: ChargeAnim?,
            control: ListControl,
        ): Fragment {
            // The position and data go in the arguments, so a fragment the system recreates gets
            // them back. A fragment built by any other route has no data and no control, and
            // initView then creates no player.
            return ToolVideoDetailFragment().apply {
                this.playerControl = control
                arguments = Bundle().apply {
                    putInt("POSITION", pos)
                    putSerializable("CHARGE_ANIM", data?:ChargeAnim())
                }
            }
        }
    }
    override fun createObserver() {
        super.createObserver()
        getAppViewModel().soundEnabled.observeInFragment(this) {
            onSoundChanged(it)
        }
        mViewModel.autoPlay.observe(this) {
            onAutoPlayChanged(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = SwitchClickProxy()

        val control = playerControl
        val data = chargeAnim
        if (control != null && data != null) {
            // 显示封面
            Glide.with(mDatabind.ivCover).load(data.pvurl).into(mDatabind.ivCover)
            mViewModel.videoName.value=data.nm
            // store_num is shown with a w suffix, so 12 appears as 12w.
            mViewModel.subtitleText.value=data.store_num+"w"

            // 播放器
            videoPlayer = ListVideoPlayer(
                this,
                control,
                ListVideoPlayer.Config(
                    playPosition,
                    mDatabind.surfaceView,
                    data.url
                )
            ).apply {
                addListener(this@ToolVideoDetailFragment)
                // The player starts with volume on only when soundEnabled holds exactly false. A
                // value of true or null gives volume off, the same mapping onSoundChanged applies
                // later.
                setVolumeOn(getAppViewModel().soundEnabled.value == false)
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying && GlobalMusicPlayer.isPlaying()) {
            GlobalMusicPlayer.pause()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            mViewModel.coverVisible.value = false
        }
    }

    /**
     * 开关改变了
     */
    inner class SwitchClickProxy {
        fun onSwitchChanged(isChecked: Boolean) {
            // Throttled under the class name with a window of 500, and a toggle the throttle
            // rejects leaves autoPlay unchanged.
            if (!ClickThrottle.canClick(SwitchClickProxy::class.java.name, 500)) {
                return
            }
            // The autoPlay observer forwards this value to setAutoPlay.
            mViewModel.autoPlay.value = isChecked
        }
    }
    private fun onSoundChanged(muted: Boolean?) {
        videoPlayer?.setVolumeOn(muted == false)
    }

    private fun onAutoPlayChanged(autoPlay: Boolean?) {
        // Only a stored true turns autoplay on; null and false both turn it off. Nothing happens
        // while no player exists.
        videoPlayer?.setAutoPlay(autoPlay == true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared control is given this page's URL each time the page
        // comes back to the foreground.
        playerControl?.setUrl(chargeAnim?.url?:"")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
