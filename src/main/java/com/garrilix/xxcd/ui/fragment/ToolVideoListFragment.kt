/*
 * Shows charge animations as horizontal pages, one detail fragment per page, inside a
 * pull-to-refresh layout whose header and footer ask the view model for more items. In online mode
 * (loadMode 0) pages arrive through videoListLiveData, and onVideoListChanged either replaces or
 * appends them. In list mode (loadMode 1, set by newInstance) the passed list is shown from a
 * start index. initView must run before initData, because it reads the arguments and creates the
 * adapter that initData fills. Page changes decide whether refresh or load-more is allowed, and
 * the apply button stores the animation picked through the shared selectionState.
 */
package com.garrilix.xxcd.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.xxcd.R
import com.garrilix.xxcd.databinding.ToolFragmentVideoListBinding
import com.garrilix.xxcd.ui.adapter.VideoListFragmentAdapter
import com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ListControl
import unnamed.PageData
import unnamed.SpHelper
import unnamed.StatusBarUtils

class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

    /**
     * Holds the list read from the arguments; it is shown only in list mode.
     */
    private var chargeAnimList: MutableList<ChargeAnim> = mutableListOf()
    /**
     * Default category for requests, replaced by VIDEO_TYPE when the arguments carry it.
     */
    private var videoType = "315873"
    private var loadMode = 0 // 0: 在线加载列表, 1: 使用传入的列表
    /**
     * Passed to every detail fragment the adapter creates, so a pick made on a page is what
     * applyChargeAnim reads here; it also supplies the preload threshold and the refresh
     * permission.
     */
    var selectionState = ListControl()
    private val uiHandler = Handler(Looper.getMainLooper())
    private var initialPage = 0 // 当前要选中的索引
    /**
     * Read from the CATEGORY_ID argument and copied to the view model's page in list mode, so
     * later load-more requests continue from there.
     */
    private var nextPage = 0// 加载更多时请求的页码
    /**
     * Null until initVideoListViewPager runs; every use goes through ?., so earlier calls do
     * nothing.
     */
    private var adapter: VideoListFragmentAdapter<ChargeAnim>? = null // 视频列表适配器

    private val proxyClick: ProxyClick by lazy { ProxyClick() }  // 点击事件封装类


    /**
     * 页面点击事件
     */
    inner class ProxyClick {
        /**
         * 关闭当前页面
         */
        fun close() {
            // Throttled for 500 ms under its own key, separate from the global throttle used by
            // the other two actions.
            if (!ClickThrottle.canClick(ProxyClick::class.java.name, 500)) return
            mActivity.finish()
        }

        /**
         * 应用当前视频壁纸
         */
        fun applyChargeAnim() {
            if (!ClickThrottle.canClick()) return  // 全局节流拦截
            // Unsupported devices get the failure toast and nothing is stored.
            if (!BatteryUtils.isSupported(mActivity)) { // 判断是否支持设置
                notifySettingResult(false)
                return
            }
            // 应用动画文件
            val chargeAnim = selectionState.selectedAnimFile()
            // An empty selection returns silently, with no toast.
            if (TextUtils.isEmpty(chargeAnim)) return  // 未选中动画文件则直接返回
            // The loop flag and the file are both written to shared preferences before the success
            // toast.
            SpHelper.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false)
            SpHelper.putString("KEY_BATTERY_CHARGE_ANIM_FILE", chargeAnim)
            notifySettingResult(true)
        }

        // 是否显示选中状态
        fun toggleSelected() {
            if (!ClickThrottle.canClick()) return  // 全局节流拦截
            // Flips the flag: true becomes false and false becomes true, while null becomes false
            // because null == false is false.
            getAppViewModel().showSelected.value =
                getAppViewModel().showSelected.value == false
        }
    }


    private fun loadVideos(isRefresh: Boolean, page: String) {
        if (isRefresh) {
            // Schedules the indicator to close as failed after 8000 ms, so it stops even if no
            // result arrives; onVideoListChanged closes it sooner when data comes back.
            mDatabind.refreshLayout.finishRefresh(8000, false,null)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        // isRefresh travels with the request and returns in PageData, where it decides between
        // replacing and appending.
        mViewModel.getVideoTypeList(videoType, page, isRefresh)
    }

    /**
     * 更新选中状态
     */
    private fun updateSelectedState(show: Boolean?) {
        mDatabind.selectView.isSelected = show == true
    }

    /**
     * 创建下拉刷新的 Header
     */
    private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // 设置刷新区域的主题颜色
        layout.setPrimaryColorsId(
            R.color.transparent, R.color.color_F8F8F8
        )
        return ClassicsHeader(context)
    }

    /**
     * 创建上拉加载的 Footer
     */
    private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // 设置加载区域的主题颜色
        layout.setPrimaryColorsId(
            R.color.transparent, R.color.color_F8F8F8
        )
        // The footer sets the same colours on the layout as the header, then gets a larger title
        // text.
        val classicsFooter = ClassicsFooter(context)
        classicsFooter.setTextSizeTitle(20f)
        return classicsFooter
    }

    // 设置结果提示
    private fun notifySettingResult(setSuccess: Boolean) {
        // Inflated with no parent because it becomes the toast's own view, not part of the
        // fragment's layout.
        val inflate =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        // 是否成功
        if (setSuccess) {
            inflate.findViewById<TextView>(R.id.hintTv).text = "设置成功"
            inflate.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_success)
        } else {
            inflate.findViewById<TextView>(R.id.hintTv).text = "设置失败"
            inflate.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
        }
        ToastHelper.showCustom(mActivity, inflate)
    }

    /**
     * 初始化刷新布局
     */
    private fun initRefreshLayout() {
        // 设置下拉刷新和上拉加载的加载器
        mDatabind.refreshLayout.apply {
            // Pull-down asks for a replacing load and pull-up for an appending one;
            // onVideoListChanged tells their results apart by isRefresh.
            setOnRefreshListener {
                // 执行刷新操作的逻辑
                loadVideos(true, "10")
            }
            // 上拉加载
            setOnLoadMoreListener {
                // 执行加载更多的逻辑
                loadVideos(false, "20")
            }
            setRefreshHeader(createHeader(context, this))
            setRefreshFooter(createFooter(context, this))
        }
    }

    private fun initVideoListViewPager() {
        // The factory gives each page its position, its item and this fragment's selectionState.
        adapter = VideoListFragmentAdapter(this) { position, item ->
            ToolVideoDetailFragment.newInstance(position, item, selectionState)
        }

        val viewPager = mDatabind.viewPager

        viewPager.apply {
            // Qualified because inside apply the bare name would mean the ViewPager2's own adapter
            // property.
            adapter = this@ToolVideoListFragment.adapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // 监听页面切换
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Starts at -1, so the first selection, page 0 included, passes the duplicate
                // check below.
                private var lastPosition = -1

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (lastPosition == position) return
                    lastPosition = position

                    // 无适配器时按 -1 处理
                    val itemCount = this@ToolVideoListFragment.adapter?.itemCount ?: -1
                    // 判断是否加载更多
                    if (itemCount > selectionState.preloadThreshold()) { // 确保 itemCount 有效
                        // With 10 items and a threshold of 3, pages 7, 8 and 9 request more, since
                        // 10 - 7 = 3. The last-item test adds a case only when the threshold is
                        // below 1.
                        if ((itemCount - currentItem <= selectionState.preloadThreshold() || currentItem == itemCount - 1)) {
                            loadVideos(false, "20")
                        }
                    }
                    // The footer works only on the last page, and the header only on the first
                    // page when refresh is allowed, so swipes between middle pages never reach the
                    // refresh layout.
                    val hasMore = position == itemCount - 1
                    val hasPrevious = position == 0 && selectionState.canRefresh()

                    // 更新 RefreshLayout 状态
                    mDatabind.refreshLayout.apply {
                        setEnableLoadMore(hasMore)
                        setEnableRefresh(hasPrevious)
                    }
                }
            })
            // 设置预加载数量
            offscreenPageLimit = 7
        }
    }

    /*
        -----------------------------------------------------------------------------------------
        ---------------------------------- 以下是一些数据监听的逻辑 ----------------------------------
        -----------------------------------------------------------------------------------------
     */

    /**
     * 视频内容
     */
    private fun onVideoListChanged(it: PageData<ChargeAnim>?) {
        // Does nothing for a null emission or once the fragment is detached or destroyed, so the
        // binding is not touched then.
        if (isDetachedOrDestroyed() ||it == null)return
        if (it.isSuccess()) {
            // 刷新则替换数据，否则追加数据
            if (it.isRefresh()) {
                // A null list counts as empty, so a successful refresh with no items clears the
                // pager.
                adapter?.setData(it.list ?: emptyList()) // 设置初始数据
                // 结束刷新
                mDatabind.refreshLayout.finishRefresh()
            } else {
                adapter?.addData(it.list ?: emptyList())
                // 结束加载
                mDatabind.refreshLayout.finishLoadMore()
            }
        } else {
            // A failure only closes the indicator; the items already shown stay.
            if (it.isRefresh()) {
                // 结束刷新
                mDatabind.refreshLayout.finishRefresh()
            } else {
                mDatabind.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 是否显示选中状态
        getAppViewModel().showSelected.observeInFragment(this) {
            updateSelectedState(it)
        }
        // 视频列表
        mViewModel.videoListLiveData.observe(this) {
            onVideoListChanged(it)
        }
    }

    companion object Factory {

        fun newInstance(
            videoType: String,
            nextPage: Int,
            initialPage: Int,
            chargeAnimListList: List<ChargeAnim>
        ): Fragment {
            val fragment = ToolVideoListFragment()
            // Fragments built here always use the passed list; a plain constructor keeps loadMode
            // 0 and loads online. The values go in the arguments, read in initView, so a fragment
            // the system recreates gets them back.
            fragment.arguments = Bundle().apply {
                putInt("LOAD_MODE", 1)
                putString("VIDEO_TYPE", videoType)
                putSerializable("CHARGE_ANIM_LIST", ArrayList(chargeAnimListList))
                putInt("INITIAL_PAGE", initialPage)
                putInt("CATEGORY_ID", nextPage)
            }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initImmersive(mActivity)
        // Hardware acceleration is switched on for the whole activity window, not only this
        // fragment's views.
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(proxyClick)
        arguments?.let {
            loadMode = it.getInt("LOAD_MODE")
            // Keeps the current default when the key is absent.
            videoType = it.getString("VIDEO_TYPE", videoType)
            @Suppress("UNCHECKED_CAST")
            chargeAnimList = it.getSerializable("CHARGE_ANIM_LIST") as MutableList<ChargeAnim>
            initialPage = it.getInt("INITIAL_PAGE")
            nextPage = it.getInt("CATEGORY_ID")
        }
        // Refresh is allowed only in online mode; refreshing is set to the inverse below.
        selectionState.setCanRefresh(loadMode == 0)
        // Android 13 (TIRAMISU) and newer get one supported type and older versions get five; the
        // values are passed on unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            selectionState.setSupportTypes(
                arrayOf(1)
            )
        } else {
            selectionState.setSupportTypes(
                arrayOf(1, 2, -1, -2, 3)
            )
        }
        initRefreshLayout()
        initVideoListViewPager()
        // Online mode starts with refreshing false, list mode with true.
        mViewModel.refreshing.value = !selectionState.canRefresh()
    }

    override fun initData() {
        super.initData()
        when(loadMode) {
            0 -> {
                // The first online load is sent as a load-more, so its result is appended to the
                // empty adapter and the footer's 8000 ms timeout applies.
                loadVideos(false, "10")
            }
            1 -> {
                mViewModel.page = nextPage
                adapter?.setData(chargeAnimList)
                val size = adapter?.itemCount ?: 0
                // The range excludes size: with 5 items, indices 0 to 4 are jumped to without
                // animation, while 5 or a negative value leaves the pager on page 0.
                if (initialPage in 0..< size) {
                    mDatabind.viewPager.setCurrentItem(initialPage, false)
                }
            }
        }

        // Turns a null flag into false before the first toggle; a set value is written back
        // unchanged.
        getAppViewModel().showSelected.value = getAppViewModel().showSelected.value == true
        // With no items, pull-down is enabled so the user can still request data, even in list
        // mode.
        if ((adapter?.itemCount ?: 0) <= 0) {
            mDatabind.refreshLayout.setEnableRefresh(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending posts to the main-thread handler.
        uiHandler.removeCallbacksAndMessages(null)
        // Removes every showSelected observer owned by this fragment.
        getAppViewModel().showSelected.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the keep-screen-on flag, so the screen stays on only while this fragment is
        // resumed and not for whatever the activity shows next.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.keepImmersive(mActivity)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
