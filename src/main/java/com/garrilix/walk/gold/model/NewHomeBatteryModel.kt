/*
 * Sends the charge reward's two calls and copies each answer's charge data into
 * HomeStepPresenter.chargeRewardLiveData, so every observer of that LiveData sees the new state.
 * Gold taken is passed to the GoldCallback with an empty type, and failures of both calls go to
 * its onFail.
 */
package com.garrilix.walk.gold.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.google.gson.Gson
import unnamed.AccountManager
import unnamed.GoldCallback

/** The charge reward: takes it, and follows the charge state; each answer updates the shared charge reward data. */
class NewHomeBatteryModel(private val callback: GoldCallback) {
    /**
     * Read at each call, so requests follow whichever user is logged in.
     */
    private val uid get() = AccountManager.getInstance().getUserId()

    fun requestReward(state: String, isRewardAll: String) =
        ApiService.api().takeChargeReward(uid, state, isRewardAll).deliver({ answer ->
            HomeStepPresenter.chargeRewardLiveData.value = Gson().fromJson(answer?.get("charge"), ChargeRewardBean::class.java)
            callback.onSuccess(Gson().fromJson(answer?.get("gold"), GoldBean::class.java), "")
        }, { callback.onFail(it) })

    fun requestChangeStatus(state: String) = ApiService.api().changeChargeStatus(uid, state)
        .deliver({ HomeStepPresenter.chargeRewardLiveData.value = it }, { callback.onFail(it) })
}
