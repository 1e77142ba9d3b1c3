package com.garrilix.walk.home.presenter

import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdCompleteEvent
import com.garrilix.common.bean.ApiResult
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.network.ApiService
import com.garrilix.walk.home.view.DpRewardView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DelayedTask
import unnamed.HandlerUtils
import unnamed.RewardCallback

/**
 * The floating reward over [activity]: shows the widget, gives it the day's state from the backend and
 * claims the reward once its ad was watched (1050 normal, 16000 double).
 */
class DpRewardPresenter @JvmOverloads constructor(activity: FragmentActivity, private val uid: String = "") : RewardCallback {
    val view = DpRewardView(activity, this)
    private var gold = ""
    var dataReceived = false
        private set
    private var awaitingAd = false

    init {
        view.initView(null)
        view.setCallback(this)
        view.showView(activity)
        EventBus.getDefault().register(this)
        fetch()
    }

    fun showView(activity: FragmentActivity) = view.showView(activity)

    fun hideView() = view.hideView()

    fun markDataReceived() {
        dataReceived = true
    }

    fun fetch() = ApiService.api().getDpReward(uid).send { onResult(it) }

    override fun onRewardClick() {
        if (!dataReceived) return fetch()
        awaitingAd = true
        view.showRewardDialog(gold)
    }

    override fun onRewardFinished() {
        awaitingAd = false
        fetch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdComplete(event: AdCompleteEvent) {
        if (!awaitingAd || (event.position != 1050 && event.position != 16000)) return
        awaitingAd = false
        ApiService.api().claimDpReward(uid, if (event.position == 16000) 1 else 0).send {
            view.resetView()
            onResult(it)
        }
    }

    private fun onResult(result: ApiResult<DpRewardData>?) {
        val data = result?.data
        if (result?.code == 0 && data != null) {
            gold = data.gold.orEmpty()
            view.onFetchSuccess(data, result.msg)
        } else {
            view.onFetchFail(result?.msg.orEmpty())
        }
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
        view.onDestroy()
    }

    /** Enqueues the call and hands its answer (null on failure) to [done] on the main thread. */
    private fun <T> Call<T>.send(done: (T?) -> Unit) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = main { done(response.body()) }

        override fun onFailure(call: Call<T>, t: Throwable) = main { done(null) }
    })

    private fun main(block: () -> Unit) = HandlerUtils.runOnMain(object : DelayedTask() {
        override fun run() = block()
    })
}
