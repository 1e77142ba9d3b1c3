package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The day's state of the floating reward: gold of the next reward and news needed to fill the ring. */
class DpRewardData(
    val gold: String?,
    val redAmount: String?,
    val redNeedNewsNum: Int,
    @SerializedName("finish") val isFinish: Boolean
)
