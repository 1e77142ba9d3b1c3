/*
 * Builds the reward widget on construction, registers for ad-completion events and fetches the
 * reward state at once. A click before markDataReceived has been called only fetches again. Any
 * later click opens the reward dialog and arms awaitingAd, so only an ad completion that follows
 * such a click triggers a claim. The fetch and the claim both answer through onData, which keeps
 * the gold text for the next dialog and refreshes the widget. destroy must be called to unregister
 * from the event bus.
 */
package com.garrilix.walk.home.presenter

import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdCompleteEvent
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.walk.home.view.DpRewardView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountManager
import unnamed.RewardCallback

/**
 * The floating reward over [activity]: shows the widget, gives it the day's state from the backend and
 * claims the reward once its ad was watched (1050 normal, 16000 double).
 */
class DpRewardPresenter(activity: FragmentActivity) : RewardCallback {
    private val uid get() = AccountManager.getInstance().getUserId()
    val view = DpRewardView(activity, this)
    private var gold = ""
    var dataReceived = false
        private set
    /**
     * Set by a reward click and cleared by a finished reward or by a matching ad completion, so a
     * stray or repeated event claims nothing.
     */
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

    fun fetch() = ApiService.api().getDpReward(uid).deliver(::onData, ::onFail)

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
        view.resetView()
        // Position 16000 sends 1, and the other accepted position, 1050, sends 0.
        ApiService.api().claimDpReward(uid, if (event.position == 16000) 1 else 0).deliver(::onData, ::onFail)
    }

    private fun onData(data: DpRewardData?) {
        // A null body is handled as a failure with an empty message.
        if (data == null) return onFail("")
        gold = data.gold.orEmpty()
        view.onFetchSuccess(data, "")
    }

    private fun onFail(msg: String?) = view.onFetchFail(msg.orEmpty())

    fun destroy() {
        EventBus.getDefault().unregister(this)
        view.onDestroy()
    }
}
