package com.garrilix.common.network

import com.garrilix.common.bean.ApiResult
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.model.callshow.HomeTips
import com.garrilix.common.model.callshow.VideoListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's backend calls. */
interface CommonApi {
    @GET("api/callshow/video/list")
    fun getVideoTypeList(
        @Query("id") id: String,
        @Query("page") page: String,
        @Query("ps") ps: String
    ): Call<VideoListResponse>

    @GET("api/callshow/tips")
    fun getHomeTips(): Call<HomeTips>

    @GET("api/walk/dp_reward")
    fun getDpReward(@Query("uid") uid: String): Call<ApiResult<DpRewardData>>

    /** Claims the floating reward; answers the day's new state. */
    @POST("api/walk/dp_reward/claim")
    fun claimDpReward(@Query("uid") uid: String, @Query("double") double: Int): Call<ApiResult<DpRewardData>>
}
