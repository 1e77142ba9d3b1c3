package com.garrilix.common.network

import com.garrilix.common.bean.ApiResult
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.model.callshow.HomeTips
import com.garrilix.common.model.callshow.VideoListResponse
import retrofit2.Call
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.google.gson.JsonObject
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

    /** The home page: {"items":[{"kind":..,"data":..}],"countdown":seconds}. */
    @GET("api/walk/home")
    fun getHome(@Query("uid") uid: String): Call<ApiResult<JsonObject>>

    @GET("api/walk/header_tasks")
    fun getHeaderTasks(@Query("uid") uid: String): Call<ApiResult<List<MainHeaderTaskBean>>>

    /** A sign-in: {"kind":"sign"|"flow","gold":n}. */
    @POST("api/walk/sign")
    fun sign(@Query("uid") uid: String, @Query("day") day: String): Call<ApiResult<JsonObject>>

    @GET("api/walk/sign_reward")
    fun getSignReward(@Query("uid") uid: String): Call<ApiResult<GoldBean>>

    @GET("api/walk/tasks")
    fun getTasks(@Query("uid") uid: String): Call<ApiResult<JsonObject>>

    @GET("api/walk/task_detail")
    fun getTaskDetail(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<JsonObject>>

    @POST("api/walk/task_reward")
    fun takeTaskReward(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<GoldBean>>

    @POST("api/walk/flow_reward")
    fun takeFlowReward(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<GoldBean>>

    @GET("api/walk/battery")
    fun getBatteryGold(@Query("uid") uid: String): Call<ApiResult<GoldBean>>

    /** Takes the charge reward: state 1 charging, 2 not; is_reward_all 1 takes all that is ready. */
    @POST("api/walk/charge_reward")
    fun takeChargeReward(
        @Query("uid") uid: String,
        @Query("state") state: String,
        @Query("is_reward_all") isRewardAll: String
    ): Call<ApiResult<JsonObject>>

    @POST("api/walk/charge_status")
    fun changeChargeStatus(@Query("uid") uid: String, @Query("state") state: String): Call<ApiResult<ChargeRewardBean>>

    @POST("api/walk/device")
    fun reportDevice(@Query("uid") uid: String, @Query("did") did: String): Call<ApiResult<GoldBean>>

    @POST("api/walk/ad_ecpm")
    fun reportAdEcpm(@Query("uid") uid: String, @Query("ecpm") ecpm: String): Call<ApiResult<GoldBean>>

    @GET("api/walk/ad_config")
    fun getAdConfig(@Query("uid") uid: String, @Query("qpgg") qpgg: String): Call<ApiResult<GoldBean>>

    @GET("api/walk/withdraw_info")
    fun getWithdrawInfo(@Query("uid") uid: String): Call<ApiResult<HomeWithdrawMoneyInfo>>

    @POST("api/walk/withdraw")
    fun withdraw(
        @Query("uid") uid: String,
        @Query("rule_id") ruleId: String?,
        @Query("money") money: String?
    ): Call<ApiResult<WithdrawResult>>

    @GET("api/walk/verify")
    fun requestVerify(@Query("uid") uid: String): Call<ApiResult<YiDunVerifyBean>>

    @POST("api/walk/verify/submit")
    fun submitVerify(
        @Query("uid") uid: String,
        @Query("validate") validate: String,
        @Query("captcha_id") captchaId: String
    ): Call<ApiResult<YiDunVerifyBean>>

    @POST("api/walk/quick_login")
    fun quickLogin(
        @Query("uid") uid: String,
        @Query("token") token: String?,
        @Query("captcha_verify_param") param: String?
    ): Call<ApiResult<JsonObject>>

    @GET("api/walk/base")
    fun getBase(@Query("uid") uid: String, @Query("type") type: String): Call<ApiResult<BaseRequestModel>>

    @GET("api/walk/baiyuan")
    fun getBaiYuanList(@Query("uid") uid: String): Call<ApiResult<BaiYuanListBean>>

    @GET("api/walk/rta")
    fun getRta(@Query("uid") uid: String): Call<ApiResult<RtaIsTargetBean>>

    /** The week of sign-in days: {"daily_gold":[{day,gold,is_today,signed,jlsp_num}]}. */
    @GET("api/walk/sign_data")
    fun getSignInData(@Query("uid") uid: String): Call<ApiResult<SignInDataHomeBean>>

    /** The new user's 1-yuan withdraw to the bound Alipay account. */
    @POST("api/walk/rta_withdraw")
    fun rtaWithdraw(@Query("uid") uid: String): Call<ApiResult<WithdrawResult>>

    /** Binds the user's Alipay account by the code of an authorisation. */
    @POST("api/walk/alipay_bind")
    fun bindAlipay(@Query("uid") uid: String, @Query("auth_code") authCode: String): Call<ApiResult<JsonObject>>

    @GET("api/walk/dp_reward")
    fun getDpReward(@Query("uid") uid: String): Call<ApiResult<DpRewardData>>

    /** Claims the floating reward; answers the day's new state. */
    @POST("api/walk/dp_reward/claim")
    fun claimDpReward(@Query("uid") uid: String, @Query("double") double: Int): Call<ApiResult<DpRewardData>>

    /** A red-envelope rain round's coins: {"coins","gold","money","reached","diff","pay_type"}. */
    @POST("api/redrain/submit")
    fun submitRedRain(@Query("uid") uid: String, @Query("coins") coins: Int): Call<ApiResult<JsonObject>>

    /** Withdraws money (yuan) of the rain's coins: {"money","first"}. */
    @POST("api/redrain/withdraw")
    fun redRainWithdraw(@Query("uid") uid: String, @Query("money") money: String, @Query("pay_type") payType: Int): Call<ApiResult<JsonObject>>
}
