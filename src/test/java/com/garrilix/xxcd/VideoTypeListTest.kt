/*
 * Robolectric tests of the video-type grid: the first page with its headers, opening the pager at
 * a tapped video, and paging by load-more and refresh. grid opens the fragment once per test, as
 * JUnit makes a new instance for each test, and keeps its activity alongside. ids names each row
 * by its id, or by its name when it has no id, as the header rows have none. Every test waits in
 * awaitRows before it checks anything.
 */
package com.garrilix.xxcd

import android.widget.TextView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.xxcd.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.xxcd.ui.fragment.ToolVideoListFragment
import com.garrilix.xxcd.ui.fragment.ToolVideoTypeListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VideoTypeListTest : ToolTest() {
    private val grid by lazy {
        server
        val activity = open(ToolVideoTypeListFragment())
        activity to activity.supportFragmentManager.fragments.filterIsInstance<ToolVideoTypeListFragment>().single()
    }
    private val adapter get() = grid.second.mDatabind.rvVideo.adapter as ToolVideoTypeListAdapter
    private fun ids() = adapter.data.map { it.id ?: it.nm }
    /** Waits for [n] rows, and for the screen's second first-page request (initData and onResume both ask) to settle. */
    private fun awaitRows(n: Int) {
        awaitMain { adapter.data.size == n }
        // The count is asserted again 300 ms after it first matched, so a second first-page reply
        // that changes it fails here.
        val settled = System.currentTimeMillis() + 300
        awaitMain { System.currentTimeMillis() > settled }
        assertEquals(n, adapter.data.size)
    }

    @Test
    fun showsFeaturedAndMoreUnderHeadersAndOpensPagerAtItem() {
        awaitRows(22)
        assertEquals(listOf("精选", "315873-20", "315873-19", "315873-18", "315873-17", "更多动画", "315873-1"), ids().take(7))
        val list = grid.second.mDatabind.rvVideo
        idle()
        assertEquals("精选", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Position 2 holds 315873-19, the second video after the header, so the pager of 20 opens
        // on page 1.
        val pager = (startedActivity(grid.first) as BaseReplaceFragmentActivity).supportFragmentManager.fragments.filterIsInstance<ToolVideoListFragment>().single()
        assertEquals(20, pager.mDatabind.viewPager.adapter!!.itemCount)
        assertEquals(1, pager.mDatabind.viewPager.currentItem)
    }

    @Test
    fun loadMoreAsksNextPagesUntilNoMoreAndRefreshStartsAgain() {
        val refresh = grid.second.mDatabind.refreshLayout
        awaitRows(22)
        // What a pull ends in (the drag animation does not run here).
        fun pull(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(refresh)
        fun loadMore(rows: Int) { (pull("mLoadMoreListener") as OnLoadMoreListener).onLoadMore(refresh); awaitRows(rows) }
        loadMore(32)
        assertEquals((21..30).map { "315873-$it" }, ids().drop(22))
        loadMore(32)
        // The count was already 32, so awaitRows cannot show that this empty reply came; the toast
        // does.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
        assertEquals(32, adapter.data.size)

        (pull("mRefreshListener") as OnRefreshListener).onRefresh(refresh); awaitRows(22)
        // Refresh restarts paging, so this load-more fetches 315873-21 onward again instead of the
        // empty page.
        loadMore(32)
        assertEquals("315873-21", ids()[22])
    }
}
