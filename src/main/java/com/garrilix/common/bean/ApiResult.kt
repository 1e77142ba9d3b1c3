package com.garrilix.common.bean

/** The backend's answer: code 0 with data, or another code with a message. */
data class ApiResult<T>(val code: Int, val msg: String?, val data: T?)
