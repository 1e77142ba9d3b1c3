/*
 * Wraps SmartRefreshLayout with a classic header and load-more turned off. It adapts the refresh
 * callback and state to a listener-and-boolean style.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** A pull-to-refresh container with one refresh listener and a refreshing switch. */
class PullRefreshLayout(context: Context, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs) {
    interface OnRefreshListener {
        fun onRefresh()
    }

    init {
        setRefreshHeader(ClassicsHeader(context))
        setEnableLoadMore(false)
    }

    /**
     * The listener is wrapped in the library's own listener type, so a later call replaces the
     * earlier one.
     */
    fun setOnRefreshListener(listener: OnRefreshListener) = setOnRefreshListener { listener.onRefresh() }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) autoRefresh() else finishRefresh()
    }
}
