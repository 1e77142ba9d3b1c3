/*
 * Shows a four-column grid of animation items for one type id, with pull-to-refresh and load-more.
 * Each request goes to the view model's getVideoTypeList, and the result comes back through
 * videoListLiveData to handleVideoList, which hands it to bindPageData. A successful first page is
 * regrouped under two full-width header rows. Clicking a non-header item opens
 * ToolVideoListFragment with the type id, the next page number and the item's index among the
 * type-1 items.
 */
package com.garrilix.xxcd.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindPageData
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.xxcd.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.xxcd.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.xxcd.viewmodel.VideoTypeListViewModel
import unnamed.PageData
import unnamed.StatusBarUtils
import unnamed.TranslucentHelper

class ToolVideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {

    /**
     * Default type id, replaced in initView by the "TYPE" argument when one is given.
     */
    private var typeId = "315873"
    /**
     * Changed only by responses with code 0, then handed to the next screen on click.
     */
    private var nextPage: Int = 0

    private val videoTypeListAdapter by lazy {
        ToolVideoTypeListAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // A missing arguments bundle or a null "TYPE" value both fall back to the same default id.
        typeId = arguments?.getString("TYPE", "315873") ?: "315873"
        activity?.let {
            // Pads the top by the status bar height, because onResume makes the status bar
            // transparent over the content.
            TranslucentHelper.applyTopPadding(
                mDatabind.flTranslucent,
                StatusBarUtils.getStatusBarHeight(it)
            )
        }
        initRecyclerView()
        mDatabind.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        mDatabind.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested() }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarTransparent(mActivity)
        // Asks again for the first page only while the adapter holds nothing, such as after an
        // empty or failed first load.
        if (videoTypeListAdapter.data.isEmpty()) {
            requestVideoTypes(true)
        }
    }

    override fun createObserver() {
        mViewModel.videoListLiveData.observe(viewLifecycleOwner) { handleVideoList(it) }
    }

    private fun handleVideoList(pageData: PageData<ChargeAnim>) {
        // The next page to fetch after the latest loaded one, passed to the next screen on click.
        if (pageData.code == 0) nextPage = pageData.page + 1
        // Only the first page gets the headers; a further page is added below as it comes.
        if (pageData.code == 0 && pageData.isRefresh()) {
            // The copy lets removeAll below change the list without touching the response's own
            // list.
            val list = pageData.list?.toMutableList()
            if (list != null) {
                // The first four of the reversed list form the featured section, the rest follow under a second header
                val reversed = list.reversed()
                // Example: items a to f reverse to f,e,d,c,b,a and give [header, f, e, d, c,
                // header, a, b].
                val subList = reversed.take(4)
                val newData = mutableListOf(
                    ChargeAnim(title = "精选")
                )
                newData.addAll(subList)
                // Removes every element equal to one of the four featured items, so the rest of
                // the list keeps only what was not featured.
                list.removeAll(subList)
                val txtMore =
                    ChargeAnim(title = "更多动画")
                newData.add(txtMore)
                newData.addAll(list)
                // Keeps the response's paging fields so bindPageData still treats this as the
                // first page, but with the headers added.
                val pageData = PageData(
                    pageData.page,
                    pageData.pageSize,
                    pageData.total,
                    pageData.code,
                    list = newData
                )
                bindPageData(
                    pageData = pageData,
                    adapter = videoTypeListAdapter,
                    refreshLayout = mDatabind.refreshLayout
                )
            }
        } else {
            // Later pages and non-zero codes go to bindPageData as received, without headers.
            bindPageData(
                pageData = pageData,
                adapter = videoTypeListAdapter,
                refreshLayout = mDatabind.refreshLayout
            )
        }

    }

    override fun initData() {
        requestVideoTypes(true)
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(context, 4)
        // Header rows (item type 0) take the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter's current data at this position, so a header of type 0 fills
                // all 4 columns and any other item takes 1.
                return if (videoTypeListAdapter.data[position].itemType == 0) {
                    4
                } else {
                    1
                }
            }
        }
        mDatabind.rvVideo.init(
            layoutManager = layoutManager, adapter = videoTypeListAdapter
        )
        videoTypeListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)

        }

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = videoTypeListAdapter.data[position]
        // Headers do nothing on click.
        if (item.itemType == 0) return
        val list = videoTypeListAdapter.data.filter { it.itemType == 1 }
        // The index counts only type-1 items, so in [header, f, e, header, a] a click on a gives
        // 2.
        val videoIndex = list.indexOf(item)
        BaseReplaceFragmentActivity.start(
            ToolVideoListFragment.Factory.newInstance(
                typeId,
                nextPage,
                videoIndex,
                list
            ), mActivity
        )
    }

    private fun onLoadMoreRequested() {
        requestVideoTypes(false)
    }

    private fun onRefreshRequested() {
        requestVideoTypes(true)
    }

    private fun requestVideoTypes(isRefresh: Boolean) {
        if (isRefresh) {
            // Schedules the indicator to close after 8000 ms at the latest, so it stops even when
            // no response arrives.
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // Each request asks for pages of 20 items, passed as a string.
        mViewModel.getVideoTypeList(isRefresh, typeId, "20")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
