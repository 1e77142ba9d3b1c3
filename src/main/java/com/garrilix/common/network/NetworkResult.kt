/*
 * Carries a load's status, data and message. success builds the SUCCESS case, and Retryable lets a
 * failed load run again.
 */
package com.garrilix.common.network

enum class Status { SUCCESS, EMPTY, ERROR }

/** A load's outcome: its data (the last data on an error) and, on an error, why. */
class NetworkResult<T>(val status: Status, val data: T?, val msg: String? = null) {
    companion object {
        fun <T> success(data: T) = NetworkResult(Status.SUCCESS, data)
    }
}

/** What a failed load's "retry" runs. */
interface Retryable {
    fun retry()
}
