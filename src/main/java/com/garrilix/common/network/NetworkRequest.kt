/*
 * Runs Retrofit calls for one view model and hands each outcome to a RequestCallback. A caller
 * gets an instance from with and names a CommonApi call. enqueue executes that call on the IO
 * dispatcher inside the view model's scope, then reports back on that scope's thread.
 */
package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.callshow.VideoListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import unnamed.RequestCallback

/** Requests made for a view model: they run off the main thread and end with it. */
class NetworkRequest private constructor(private val viewModel: BaseViewModel) {

    fun getVideoTypeList(id: String, page: String, ps: String, callback: RequestCallback<VideoListResponse>) =
        enqueue(callback) { getVideoTypeList(id, page, ps) }

    /**
     * A thrown exception, a non-2xx response and a successful response with a null body all end in
     * onFailure; only a non-null body reaches onSuccess.
     */
    internal fun <T> enqueue(callback: RequestCallback<T>, call: CommonApi.() -> Call<T>) {
        viewModel.viewModelScope.launch {
            val response = runCatching { withContext(Dispatchers.IO) { ApiService.api().call().execute() } }
            val body = response.getOrNull()?.takeIf { it.isSuccessful }?.body()
            if (body != null) callback.onSuccess(body) else callback.onFailure()
        }
    }

    companion object {
        @JvmStatic
        fun with(viewModel: BaseViewModel) = NetworkRequest(viewModel)
    }
}
