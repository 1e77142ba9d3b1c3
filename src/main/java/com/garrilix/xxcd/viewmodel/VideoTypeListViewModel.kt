/*
 * Requests pages of charge animations for a video type and publishes each result through LiveData.
 * Each call captures the page it asks for, and on success files the result under that page and
 * moves the counter to the one after it. On the end marker, a refresh that finds the counter moved
 * retries from zero; otherwise a no-more-data toast is shown.
 */
package com.garrilix.xxcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.common.network.NetworkRequest
import com.garrilix.xxcd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.StringProvider
import unnamed.SuccessCallback
import unnamed.PageData

class VideoTypeListViewModel : BaseViewModel() {
    private var page = 0

    private var hasMore = false

    val videoListLiveData = MutableLiveData<PageData<ChargeAnim>>()

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {

        if (isRefresh) {
            page = 0
        }
        // The page asked for; the answer is filed under it even when another request answered first.
        val requested = page
        NetworkRequest.with(this)
            .getVideoTypeList(id,page.toString(),ps, SuccessCallback({
                if (it != null) {
                    // retcode "2000" means there is no more data
                    if (it.data.retcode == "2000") {
                        val pageData = PageData(
                            false,
                            isRefresh,
                            hasMore,
                            page,
                            it.data.data
                        )


                        videoListLiveData.value = pageData
                        // page is zero after a refresh unless another response moved it in the
                        // meantime; then the refresh resets it and requests again.
                        if (isRefresh && page != 0) {
                            page = 0
                            getVideoTypeList(isRefresh,id,ps)
                        } else {
                            ToastHelper.showToast(StringProvider.instance.getString(R.string.no_mo_data))
                        }
                    } else if (it.data.data != null) {
                        val data = it.data.data
                        // True only when the first page comes back empty: requested 0 with no
                        // items gives true, and requested 2 gives false.
                        hasMore = data.isEmpty() && requested == 0
                        val pageData = PageData(
                            true,
                            isRefresh,
                            hasMore,
                            requested,
                            data
                        )
                        // Derived from requested, not page: requested 2 sets page to 3 even if
                        // another response changed it earlier.
                        page = requested + 1
                        videoListLiveData.value = pageData
                    }

                }
            }
            ))
    }
}
