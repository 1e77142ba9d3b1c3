/*
 * Builds and caches the single Retrofit client and unpacks its replies. retrofit() rebuilds the
 * client only when the base URL changes, and api() makes a CommonApi on it. deliver() turns an
 * ApiResult envelope into a success or failure callback on the main thread. Because the dispatcher
 * allows one request at a time, a slow call delays every call queued behind it.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.App
import com.garrilix.common.bean.ApiResult
import com.garrilix.walk.R
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's address is a setting: the system property `walk.api.baseUrl` where given (tests and
 * the start command point it at the local backend), else the `api_base_url` string.
 */
object ApiService {
    private var client: Pair<String, Retrofit>? = null

    val baseUrl: String
        get() = System.getProperty("walk.api.baseUrl") ?: App.instance.getString(R.string.api_base_url)

    fun api(): CommonApi = retrofit().create(CommonApi::class.java)

    /** The one Retrofit for the current base URL (RetrofitClient's services use it too). */
    @Synchronized
    fun retrofit(): Retrofit {
        val url = baseUrl
        // The URL is read on every call, so changing the property makes the next call build a
        // fresh client for the new URL.
        client?.takeIf { it.first == url }?.let { return it.second }
        val main = Handler(Looper.getMainLooper())
        // One request at a time, so answers arrive in the order asked: a page load never lands over newer gold.
        val http = OkHttpClient.Builder().dispatcher(Dispatcher().apply { maxRequests = 1 }).build()
        // Retrofit needs a base URL ending in "/" and throws IllegalArgumentException otherwise.
        // Paths such as api/walk/home are appended to it.
        val retrofit = Retrofit.Builder().baseUrl(url).client(http).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { main.post(it) }.build()
        client = url to retrofit
        return retrofit
    }
}

/** Sends the request; the answer comes on the main thread (the client posts its callbacks there): the envelope's data, or why it failed. */
fun <T> Call<ApiResult<T>>.deliver(onSuccess: (T?) -> Unit, onFail: (String?) -> Unit) =
    enqueue(object : Callback<ApiResult<T>> {
        override fun onResponse(call: Call<ApiResult<T>>, response: Response<ApiResult<T>>) {
            val body = response.body()
            // A non-2xx reply or an empty body leaves body null, so the HTTP reason text is passed
            // on. A code other than 0 passes the server's msg. A success may still hand over null
            // data.
            if (body != null && body.code == 0) onSuccess(body.data) else onFail(body?.msg ?: response.message())
        }

        // Network and parsing errors alike become the localised network error text, and the
        // Throwable is dropped.
        override fun onFailure(call: Call<ApiResult<T>>, t: Throwable) =
            onFail(App.instance.getString(R.string.network_error))
    })
