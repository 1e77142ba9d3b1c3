package com.zzxy.httplibrary

import com.garrilix.common.network.ApiService

/** Makes the API services over the app's one Retrofit (its base URL setting, main-thread callbacks). */
class RetrofitClient private constructor() {
    fun <T> create(service: Class<T>): T = ApiService.retrofit().create(service)

    companion object {
        private val instance = RetrofitClient()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** ApiRequester's answer: status 200 is success; the payload is result, else data. */
class QdResponse(val status: Int = 0, val msg: String? = null, val result: Any? = null, val data: Any? = null) {
    fun isSuccess() = status == 200
}
