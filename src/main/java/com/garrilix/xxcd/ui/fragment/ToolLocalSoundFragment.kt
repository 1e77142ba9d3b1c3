/*
 * Lists sound files read from local storage, previews them through a shared SoundPlayer, and saves
 * a chosen file's url and title to SpHelper under charging-connect keys. initData and onResume
 * call loadSoundsIfPermitted, which asks ToolLocalSoundViewModel to load only once storage
 * permission is held; createObserver turns the loaded items into adapter rows. Without permission,
 * DiyPermissionHandler, bound to the layout, launches the launcher set up in initView and shows a
 * tips popup. The playing row is tracked by playingPosition and currentAudioUrl, and is cleared
 * when the activity-scoped shareLink gets a different url.
 */
package com.garrilix.xxcd.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.helper.ToastHelper
import com.google.android.exoplayer2.Player
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.DensityUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.xxcd.R
import com.garrilix.xxcd.databinding.ToolFragmentLocalSoundBinding
import com.garrilix.xxcd.ui.adapter.ToolNewMusicAdapter
import com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel
import com.garrilix.xxcd.viewmodel.ToolSoundShareViewModel
import unnamed.AppSettingsUtils
import unnamed.SoundPlayer
import unnamed.SpHelper
import unnamed.StatusBarUtils

class ToolLocalSoundFragment : BaseDbFragment<ToolLocalSoundViewModel, ToolFragmentLocalSoundBinding>() {
    // region 声明

    private var tipsPopup: PopupWindow? = null
    /**
     * Taken from the activity's ViewModelProvider, so shareLink is shared with anything else in
     * the activity that uses this view model.
     */
    private lateinit var shareViewModel: ToolSoundShareViewModel

    init {
        // Reads the stored sound type setting; the value is not used here.
        SpHelper.getInt("SELECT_SETTING_SOUND_TYPE")
    }

    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Stops onResume from reloading on every return; it is set after a load request and nothing
     * here resets it.
     */
    private var soundLoaded = false
    // endregion



    private val player: SoundPlayer by lazy { SoundPlayer.getInstance() }

    override fun initData() {
        loadSoundsIfPermitted()
        mDatabind.tvTopTitle.text = "提示音"
    }


    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtils.setTransparentStatus(mActivity.window)
        StatusBarUtils.setLightStatusBar(mActivity)
        shareViewModel = ViewModelProvider(mActivity)[ToolSoundShareViewModel::class.java]

        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = DiyPermissionHandler()
        player.initialize(requireContext().applicationContext)

        // requestLoadSounds uses this lateinit launcher, so it must be assigned here before any
        // click reaches the handler.
        diyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val granted = result.filterValues { it }.keys
            // A permission counts as granted only if every requested one is true. With the single
            // storage permission, {READ=true} gives 1 == 1 and loads, while {READ=false} gives 0
            // != 1, so the toast is shown and app settings are opened.
            if (granted.size == result.size) DiyPermissionHandler().requestLoadSounds()
            else {
                ToastHelper.showToast("本地铃声功能需要读取多媒体文件才能正常使用！")
                AppSettingsUtils.openAppSettings(mActivity)
            }
            // The tips popup is shown next to the system dialog and is dismissed whatever the
            // result.
            tipsPopup?.dismiss()
        }

        setupRecyclerView()
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // After permission is granted in system settings, this picks it up on return, and the
        // soundLoaded guard keeps it to a single load.
        loadSoundsIfPermitted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // createObserver adds a new listener for each view, so removing it here keeps the
        // singleton player from holding listeners for destroyed views.
        playbackListener?.let { player.removeListener(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.rvSound.init(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        soundAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvSetSound -> {
                    saveChargingSound(soundAdapter.data[position].audiourl, soundAdapter.data[position].title)
                    ToastHelper.showToast("提示音设置成功！")
                }

                R.id.ivPlay -> {
                    val sound = soundAdapter.data[position]
                    // A tap on the row already tracked toggles it: stop if the player is playing,
                    // otherwise replay, for example after STATE_ENDED cleared its flag.
                    if (playingPosition == position) {
                        if (player.isPlaying()) {
                            stopSound(position)
                        } else {
                            playSound(position, sound.audiourl)
                        }
                        soundAdapter.notifyItemChanged(position)
                    } else {
                        // For a new row, setPlayingItem clears every other row's flag, so at most
                        // one row shows as playing.
                        playSound(position, sound.audiourl)
                        setPlayingItem(position)
                    }
                    playingPosition = position
                }
            }
        }
    }

    private fun hasStoragePermission() = ContextCompat.checkSelfPermission(
        mActivity, getStoragePermission()
    ) == PackageManager.PERMISSION_GRANTED

    private fun getStoragePermission() = Manifest.permission.READ_EXTERNAL_STORAGE

    private fun loadSoundsIfPermitted() {
        if (hasStoragePermission() && !soundLoaded) {
            mViewModel.loaded.value = false
            mViewModel.loadSoundsData(mActivity)
            soundLoaded = true
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A null or empty result shows the empty page. Otherwise each item becomes a row, with its
        // name as both name and title and its path as audiourl.
        mViewModel.sounds.observe(viewLifecycleOwner) { data ->
            when {
                data == null || data.isEmpty() -> {
                    soundAdapter.isUseEmpty = true
                    soundAdapter.setEmptyView(R.layout.layout_empty_page)
                }

                else -> {
                    val newSetData = mutableListOf<SoundTypeListBean.Result.Data.Data_2>()
                    for (i in data.indices) {
                        val name = data[i].name
                        val title = data[i].name
                        val url = data[i].path

                        val newSet = SoundTypeListBean.Result.Data.Data_2(
                            name = name,
                            title = title,
                            audiourl = url,
                            singer = data[i].singer
                        )
                        newSetData.add(newSet)
                    }
                    soundAdapter.setList(newSetData)
                }
            }
        }

        // When playback ends, only the row's flag is cleared. playingPosition stays, so the next
        // tap on that row takes the toggle branch and replays.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    if (playingPosition != -1) {
                        soundAdapter.data[playingPosition].play = false
                        soundAdapter.notifyItemChanged(playingPosition)
                    }
                }
            }
        }.also { playbackListener = it })

        // playSound sets currentAudioUrl before posting, so this fragment's own post is ignored. A
        // different url clears the tracked row and resets playingPosition.
        shareViewModel.shareLink.observe(viewLifecycleOwner) { data ->
            if (data != currentAudioUrl && playingPosition != -1) {
                soundAdapter.data[playingPosition].play = false
                soundAdapter.notifyDataSetChanged()
                playingPosition = -1
            }
        }
    }

    private var currentAudioUrl = ""
    private var playingPosition = -1
    // Added to the shared player with each view, and removed when the view is destroyed.
    private var playbackListener: Player.Listener? = null

    /**
     * The adapter is not notified here; the callers do it. The url is stored before shareLink is
     * set so that the observer above treats the change as this fragment's own.
     */
    private fun playSound(position: Int, url: String) {
        currentAudioUrl = url
        shareViewModel.shareLink.value = currentAudioUrl
        player.setSource(url)
        player.prepare()
        soundAdapter.data[position].play = true
    }

    private fun stopSound(position: Int) {
        player.stop()
        soundAdapter.data[position].play = false
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        if (playingPosition != -1) {
            player.stop()
            soundAdapter.data[playingPosition].play = false
            soundAdapter.notifyDataSetChanged()
            playingPosition = -1
        }
    }

    /**
     * Stores the file path or url and the display title as the charging-connect sound setting.
     */
    private fun saveChargingSound(soundUrl: String, soundName: String) {
        SpHelper.put("BATTERY_CHARGING_CONNECT_VOICE", soundUrl)
        SpHelper.put("BATTERY_CHARGING_CONNECT_NAME", soundName)
    }

    /**
     * Bound to the layout as clickProxy. requestLoadSounds either starts the permission request
     * with the tips popup or loads at once, doing the same steps as loadSoundsIfPermitted but
     * without the soundLoaded check.
     */
    inner class DiyPermissionHandler {
        fun requestLoadSounds() {
            if (!hasStoragePermission()) {
                diyPermissionLauncher.launch(arrayOf(getStoragePermission()))
                showPermissionTips()
            } else {
                mViewModel.loaded.value = false
                mViewModel.loadSoundsData(mActivity)
                soundLoaded = true
            }
        }

        fun closeActivity() {
            mActivity.finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayingItem(pos: Int) {
        soundAdapter.data.forEach { sound ->
            sound.play = false
        }
        // getOrNull means a position outside the list just leaves every row cleared instead of
        // throwing.
        soundAdapter.data.getOrNull(pos)?.play = true
        soundAdapter.notifyDataSetChanged()
    }

    private fun showPermissionTips() {
        // Returns without showing anything when the fragment has no activity window.
        val window = activity?.window ?: return

        val contentView =
            LayoutInflater.from(context).inflate(R.layout.window_permissions_tips, null)
        val textTv = contentView.findViewById<TextView>(R.id.textTv)
        textTv.text = "为了实现充电提示音功能，需访问您的存储权限，" +
                "您如果拒绝开启，将无法使用上述功能。"

        tipsPopup =
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isTouchable = true
                // The interceptor returns false, so touches go on to the popup's normal handling.
                setTouchInterceptor { _, _ -> false }
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        // Exceptions from showing the popup are printed and not rethrown, so a failed popup does
        // not stop the permission request already launched.
        try {
            tipsPopup!!.showAtLocation(
                window.decorView,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                DensityUtil.dp2px(context, 50F)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
