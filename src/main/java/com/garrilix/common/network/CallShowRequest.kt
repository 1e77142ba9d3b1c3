/*
 * Wraps the home tips call for a view model. An instance is made only through create, and
 * subscribe hands the observer and the getHomeTips call to NetworkRequest bound to that view
 * model.
 */
package com.garrilix.common.network

import com.garrilix.common.model.callshow.HomeTips
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.VideoApiObserver

/** The battery home tips request. */
class CallShowRequest private constructor(private val viewModel: BaseViewModel) {

    fun subscribe(observer: VideoApiObserver<HomeTips>) =
        NetworkRequest.with(viewModel).enqueue(observer) { getHomeTips() }

    companion object {
        @JvmStatic
        fun create(viewModel: BaseViewModel) = CallShowRequest(viewModel)
    }
}
