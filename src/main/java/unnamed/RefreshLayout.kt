package unnamed

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
typealias RefreshHeader = com.scwang.smart.refresh.layout.api.RefreshHeader
typealias RefreshFooter = com.scwang.smart.refresh.layout.api.RefreshFooter
