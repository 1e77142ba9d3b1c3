/*
 * Loads one page of charge animations for a video type and publishes it through LiveData for a
 * view to observe. A loading flag drops calls made while a request is in flight, and both
 * callbacks clear it. The page counter advances only when the response is not the end marker, so
 * the next call fetches the following page.
 */
package com.garrilix.xxcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.common.network.NetworkRequest
import com.garrilix.xxcd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.StringProvider
import unnamed.PageData
import unnamed.RequestCallback

class ToolVideoDetailViewModel : BaseViewModel() {
    /**
     * Zero-based page index sent with the next request; this class only increments it, so
     * isRefresh alone does not restart from zero.
     */
    var page = 0

    private var loading: Boolean = false

    val videoName = MutableLiveData<String>("")

    val subtitleText = MutableLiveData<String>("")
    val refreshing = MutableLiveData<Boolean>(false)
    val coverVisible = MutableLiveData<Boolean>(true)
    val autoPlay = MutableLiveData<Boolean>(true)
    val videoListLiveData = MutableLiveData<PageData<ChargeAnim>>()

    fun getVideoTypeList(id: String, ps: String, isRefresh: Boolean) {
        if (loading) {
            return
        }
        // Set before the call so a second call during the request is ignored; both callbacks reset
        // it, or later calls would all return early.
        loading = true
        NetworkRequest.with(this)
            .getVideoTypeList(
                id, page.toString(), ps,
                RequestCallback({
                    loading = false
                    if (it != null) {
                        // retcode "2000" means there is no more data
                        if (it.data.retcode == "2000") {
                            // On the end marker the page stays unchanged and isSuccess is false:
                            // if page 3 returns 2000, the next call asks for page 3 again.
                            val pageData = PageData(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                page = page,
                                listData = it.data.data
                            )
                            videoListLiveData.value = pageData
                            if (isRefresh == false) {
                                ToastHelper.showToast(StringProvider.instance.getString(R.string.no_mo_data))
                            }
                        } else {
                            page += 1
                            val pageData = PageData(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                page = page,
                                listData = it.data.data
                            )
                            videoListLiveData.value = pageData
                        }

                    }
                },
                    {
                        loading = false
                    }
                )
            )
    }
}
