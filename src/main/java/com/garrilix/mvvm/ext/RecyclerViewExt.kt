/*
 * Extensions that wire a RecyclerView, and that feed a PageData page into a BaseQuickAdapter while
 * closing the SmartRefreshLayout's refresh or load-more state.
 */
package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.PageData

/** Sets up a list with its layout manager and adapter; [isScroll] off leaves scrolling to a parent. */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Shows one page in the adapter (a refresh replaces the list, a further page is added) and ends the indicators. */
fun <T> Fragment.bindPageData(pageData: PageData<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    if (!pageData.isSuccess()) {
        // A failed refresh marks the refresh as failed. A failed further page closes load-more as
        // if no more data remained.
        if (pageData.isRefresh()) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMoreWithNoMoreData()
        return
    }
    // A null list counts as empty, so a successful refresh with no list clears the adapter.
    val list = pageData.list ?: emptyList()
    if (pageData.isRefresh()) {
        adapter.setList(list)
        refreshLayout.finishRefresh()
    } else {
        adapter.addData(list)
        refreshLayout.finishLoadMore()
    }
}
