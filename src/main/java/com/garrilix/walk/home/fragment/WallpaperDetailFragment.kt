/*
 * Shows a vertically paged list of wallpapers and lets the user download, report or toggle
 * full-screen display for each one. newInstance packs the start index, report URL and list into
 * arguments. initView reads them back, asks the view model to load data, builds the RecyclerView
 * and registers the permission request. The downloaded-ID and refresh observers then mark items
 * and fill the adapter. A download tap stores the item's id, URL and index in fields first,
 * because startDownload reads those fields later, either directly or from the permission result
 * callback.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.helper.ToastHelper
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadListener
import unnamed.ImageDownloader
import unnamed.StatusBarUtils
import unnamed.ViewSizeHelper

/**
 * 壁纸详情页面
 */
class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {

    /**
     * 当前 position
     */
    private var position = 0

    /**
     * 壁纸列表
     */
    private var list = ArrayList<WallpaperListModel.Result.MyList>()

    /**
     * 壁纸适配器
     */
    private val wallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }

    /**
     * 壁纸列表
     */
    private val rvWallpaper: RecyclerView by lazy { RecyclerView(mActivity) }

    /**
     * 按页吸附滚动
     */
    private val snapHelper by lazy { PagerSnapHelper() }

    /**
     * 当前壁纸ID
     */
    private var currentWallpaperId = ""

    /**
     * 当前壁纸URL
     */
    private var currentWallpaperUrl = ""

    /**
     * 举报 H5 页面地址
     */
    private var reportUrl = ""

    /**
     * 是否正在下载
     */
    private var isDownloading = false

    /**
     * 正在下载的壁纸位置
     */
    private var currentPosition : Int = 0

    /**
     * 权限请求
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    companion object {
        // The three argument keys must match the ones initView reads back. The list goes in as a
        // Serializable ArrayList, and initView casts it back to the same type.
        fun newInstance(position: Int, reportUrl: String, list: ArrayList<WallpaperListModel.Result.MyList>): WallpaperDetailFragment {
            val fragment = WallpaperDetailFragment()
            val bundle = Bundle().apply {
                putInt("POSITION", position)
                putString("REPORT_URL", reportUrl)
                putSerializable("WALLPAPER_LIST", list)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // The layout is vertical and not reversed. Attaching the PagerSnapHelper afterwards makes
        // each fling settle on exactly one item, so the list behaves like a vertical pager.
        rvWallpaper.init(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), wallpaperDetailAdapter, false)
        mDatabind.flContainer.addView(rvWallpaper)
        snapHelper.attachToRecyclerView(rvWallpaper)

        wallpaperDetailAdapter.run {
            // Here position is the tapped adapter index, which shadows the fragment's start-index
            // field.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.llDownload -> {
                        // The already-downloaded check runs before the busy check, so a saved item
                        // shows its toast even while another download is running.
                        if (data[position].isDownload) {
                            ToastHelper.showToast("该图片已下载，请到相册内查看")
                            return@setOnItemChildClickListener
                        }

                        // Only one download can run at a time. The flag is set in startDownload
                        // and cleared in both listener callbacks.
                        if (isDownloading) { // 如果在下载中的话，不允许再操作
                            ToastHelper.showToast("下载中，请稍后")
                            return@setOnItemChildClickListener
                        } else {
                            // 先判断权限，有权限才开始下载
                            currentWallpaperId = data[position].id
                            currentWallpaperUrl = data[position].img
                            // These three fields carry the target across the permission request,
                            // because the launcher callback calls startDownload with no arguments.
                            currentPosition = position
                            checkPermissionsThenDownload()
                        }
                    }

                    R.id.ivWallpaperDetail -> {
                        // The tapped item's flag decides the new mode for every item. For example,
                        // if the tapped item is false, all items become true and the LiveData is
                        // set to true, so every page shows the same mode.
                        val showAllScreen = !data[position].isShowAllScreen
                        mViewModel.showAllScreenLiveData().value = showAllScreen
                        for (i in 0 until data.size) {
                            data[i].isShowAllScreen = showAllScreen
                        }
                        notifyDataSetChanged()
                    }

                    R.id.ivReport -> {
                        // The report page gets the report URL from the arguments together with the
                        // tapped item's id.
                        currentWallpaperId = data[position].id
                        val intent = Intent(activity, WebReportActivity::class.java).apply {
                            putExtras(
                                bundleOf(
                                    "url" to reportUrl,
                                    "id" to currentWallpaperId
                                )
                            )
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }


    private fun refreshAdapter() {
        // Both observers call this. Each refresh resets the data and scrolls back to the start
        // index from the arguments.
        wallpaperDetailAdapter.setList(list)
        rvWallpaper.scrollToPosition(position)
    }

    private fun checkPermissionsThenDownload() {
        // Both read and write access must be granted. If either one is missing, both are requested
        // together.
        val havePermissions = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!havePermissions) {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else {
            // 如果有权限则开始下载图片
            startDownload()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastHelper.showToast("开始下载")
        isDownloading = true
        val downloader = ImageDownloader(mActivity)
        downloader.setUrl(currentWallpaperUrl)
        downloader.download(object : DownloadListener {
            override fun onError() {
                isDownloading = false
                ToastHelper.showToast("下载失败")
            }

            override fun onSuccess() {
                // 记录已下载的ID
                mViewModel.markDownloaded(currentWallpaperId)
                // This uses the index captured at tap time, not the item currently on screen.
                // Flagging the item makes a later tap on its download button show the
                // already-downloaded toast instead of starting a new download.
                wallpaperDetailAdapter.data[currentPosition].isDownload = true
                wallpaperDetailAdapter.notifyDataSetChanged()
                isDownloading = false
                ToastHelper.showToast("下载成功，请到相册内查看")
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Each item whose id appears in the emitted list is flagged. For example, with item ids
        // [a, b, c] and downloaded [c], only the third item is flagged. Flags are only ever set to
        // true here, never cleared.
        mViewModel.getDownloadedList().observe(viewLifecycleOwner) { downloadedList ->
            for (i in 0 until list.size) {
                for (j in 0 until downloadedList.size) {
                    if (list[i].id == downloadedList[j]) {
                        list[i].isDownload = true
                    }
                }
            }
            refreshAdapter()
        }

        mViewModel.refreshLiveData().observe(viewLifecycleOwner) {
            refreshAdapter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()
        StatusBarUtils.setStatusBarTransparent(mActivity)
        ViewSizeHelper.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))

        arguments?.let {
            // A missing argument falls back to start index 0 or an empty report URL.
            position = it.getInt("POSITION", 0)
            reportUrl = it.getString("REPORT_URL", "")
            list = it.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        // 加载数据
        mViewModel.loadData()

        // This runs after the arguments are read, so the adapter and scroll position use the
        // passed list and index.
        initRecyclerView()

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        // 请求动态权限，结果回调中决定是否开始下载
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // 得到允许的权限数组
            val permissions = result.filterValues { it }.keys.toMutableList()
            // The request succeeds only when the number of granted entries equals the number of
            // results. For example, 2 of 2 granted starts the download with the stored fields,
            // while 1 of 2 only shows the toast, and isDownloading stays false.
            if (permissions.size == result.size) {
                // 申请的权限全部允许了
                startDownload()
            } else {
                ToastHelper.showToast("下载图片需要读取多媒体文件才能正常使用！")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 数据绑定使用的点击代理
     */
    inner class ClickProxy
}
