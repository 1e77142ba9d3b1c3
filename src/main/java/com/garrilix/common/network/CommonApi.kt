/*
 * Declares the backend's HTTP calls as a Retrofit interface. Each function only builds a Call, and
 * nothing is sent until the Call is executed or enqueued. Paths are relative to ApiService's base
 * URL. The walk, answer, idiom, wallpaper and red-rain calls return ApiResult envelopes meant for
 * deliver(). The two call-show calls return their bodies directly. The api/common calls take a
 * header map and a parameter map and return QdResponse. Most calls send the user's uid as a query
 * value, and a POST with only query values sends them in the URL with an empty body.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.ApiResult
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PictureMatchWordsBean
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.common.withdraw.tixian.AtmInfo
import com.garrilix.common.model.callshow.HomeTips
import com.garrilix.common.model.callshow.VideoListResponse
import retrofit2.Call
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.google.gson.JsonObject
import com.zzxy.httplibrary.QdResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.AppConfigBean

/** ApiRequester's request maps (RequestParams' parameters and headers) and its answer. */
typealias ApiMap = Map<String, String>
/**
 * Every api/common call answers with this type, whatever its path.
 */
typealias ApiCall = Call<QdResponse>

/** The app's backend calls. */
interface CommonApi {
    // page and ps go as text. The reply is read straight into VideoListResponse, so callers must
    // check retcode themselves.
    @GET("api/callshow/video/list")
    fun getVideoTypeList(
        @Query("id") id: String,
        @Query("page") page: String,
        @Query("ps") ps: String
    ): Call<VideoListResponse>

    // Used by CallShowRequest; a reply without joke leaves it null.
    @GET("api/callshow/tips")
    fun getHomeTips(): Call<HomeTips>

    /** The home page: {"items":[{"kind":..,"data":..}],"countdown":seconds}. */
    @GET("api/walk/home")
    fun getHome(@Query("uid") uid: String): Call<ApiResult<JsonObject>>

    // Unlike getHome's JsonObject, the header tasks are mapped straight into MainHeaderTaskBean
    // rows.
    @GET("api/walk/header_tasks")
    fun getHeaderTasks(@Query("uid") uid: String): Call<ApiResult<List<MainHeaderTaskBean>>>

    /** A sign-in: {"kind":"sign"|"flow","gold":n}. */
    @POST("api/walk/sign")
    fun sign(@Query("uid") uid: String, @Query("day") day: String): Call<ApiResult<JsonObject>>

    // Answered with a GoldBean, like several reward calls below.
    @GET("api/walk/sign_reward")
    fun getSignReward(@Query("uid") uid: String): Call<ApiResult<GoldBean>>

    // The task list arrives as a raw JsonObject, so the caller reads the field names; Gson maps
    // nothing here.
    @GET("api/walk/tasks")
    fun getTasks(@Query("uid") uid: String): Call<ApiResult<JsonObject>>

    // Both ids go as query values on a GET, so they appear in the request URL.
    @GET("api/walk/task_detail")
    fun getTaskDetail(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<JsonObject>>

    // A Call runs only once; to send the same request again, clone() it or call this again.
    @POST("api/walk/task_reward")
    fun takeTaskReward(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<GoldBean>>

    // Same parameters as takeTaskReward, sent to the flow reward path.
    @POST("api/walk/flow_reward")
    fun takeFlowReward(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<GoldBean>>

    // A GET with only uid, answered with a GoldBean like the sign reward.
    @GET("api/walk/battery")
    fun getBatteryGold(@Query("uid") uid: String): Call<ApiResult<GoldBean>>

    /** Takes the charge reward: state 1 charging, 2 not; is_reward_all 1 takes all that is ready. */
    @POST("api/walk/charge_reward")
    fun takeChargeReward(
        @Query("uid") uid: String,
        @Query("state") state: String,
        @Query("is_reward_all") isRewardAll: String
    ): Call<ApiResult<JsonObject>>

    // Unlike takeChargeReward, the answer is mapped to ChargeRewardBean instead of being left as
    // JSON.
    @POST("api/walk/charge_status")
    fun changeChargeStatus(@Query("uid") uid: String, @Query("state") state: String): Call<ApiResult<ChargeRewardBean>>

    // did travels as a query value, URL-encoded by Retrofit.
    @POST("api/walk/device")
    fun reportDevice(@Query("uid") uid: String, @Query("did") did: String): Call<ApiResult<GoldBean>>

    // ecpm is sent as text, so the caller fixes its number format.
    @POST("api/walk/ad_ecpm")
    fun reportAdEcpm(@Query("uid") uid: String, @Query("ecpm") ecpm: String): Call<ApiResult<GoldBean>>

    // qpgg goes as text alongside uid, and the reply is a GoldBean.
    @GET("api/walk/ad_config")
    fun getAdConfig(@Query("uid") uid: String, @Query("qpgg") qpgg: String): Call<ApiResult<GoldBean>>

    // HomeWithdrawMoneyInfo.rule() then picks the tier to offer from this reply.
    @GET("api/walk/withdraw_info")
    fun getWithdrawInfo(@Query("uid") uid: String): Call<ApiResult<HomeWithdrawMoneyInfo>>

    // Retrofit leaves out a query value that is null. A call with only ruleId sends no money
    // parameter, and a call with only money sends no rule_id.
    @POST("api/walk/withdraw")
    fun withdraw(
        @Query("uid") uid: String,
        @Query("rule_id") ruleId: String?,
        @Query("money") money: String?
    ): Call<ApiResult<WithdrawResult>>

    // A GET returning YiDunVerifyBean; submitVerify below answers with the same type.
    @GET("api/walk/verify")
    fun requestVerify(@Query("uid") uid: String): Call<ApiResult<YiDunVerifyBean>>

    // validate and captcha_id are required and non-null here.
    @POST("api/walk/verify/submit")
    fun submitVerify(
        @Query("uid") uid: String,
        @Query("validate") validate: String,
        @Query("captcha_id") captchaId: String
    ): Call<ApiResult<YiDunVerifyBean>>

    // token and captcha_verify_param are left out of the URL when they are null.
    @POST("api/walk/quick_login")
    fun quickLogin(
        @Query("uid") uid: String,
        @Query("token") token: String?,
        @Query("captcha_verify_param") param: String?
    ): Call<ApiResult<JsonObject>>

    // type goes as text beside uid, and the reply maps to BaseRequestModel.
    @GET("api/walk/base")
    fun getBase(@Query("uid") uid: String, @Query("type") type: String): Call<ApiResult<BaseRequestModel>>

    // The reply maps to BaiYuanListBean, whose list stays empty when the field is absent.
    @GET("api/walk/baiyuan")
    fun getBaiYuanList(@Query("uid") uid: String): Call<ApiResult<BaiYuanListBean>>

    /** The app's settings for this user (AppConfigBean's fields). */
    @GET("api/walk/app_config")
    fun getAppConfig(@Query("uid") uid: String): Call<ApiResult<AppConfigBean>>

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

    // Gson reads the reply into DpRewardData, and the JSON's finish field fills isFinish.
    @GET("api/walk/dp_reward")
    fun getDpReward(@Query("uid") uid: String): Call<ApiResult<DpRewardData>>

    /** Claims the floating reward; answers the day's new state. */
    @POST("api/walk/dp_reward/claim")
    fun claimDpReward(@Query("uid") uid: String, @Query("double") double: Int): Call<ApiResult<DpRewardData>>

    // ApiRequester's calls: reads are GET api/common/<name>, writes are form POSTs.
    @GET("api/common/loadProfile") fun loadProfile(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // A form POST: the entries of p become the url-encoded body and the entries of h become
    // request headers.
    @FormUrlEncoded @POST("api/common/submitFiveFields") fun submitFiveFields(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    // A GET: the entries of p are appended to the query string. Each key appears once, since a map
    // cannot repeat a key.
    @GET("api/common/loadCategories") fun loadCategories(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // OkHttp rejects a header value with characters outside printable ASCII, so h must hold plain
    // ASCII text.
    @FormUrlEncoded @POST("api/common/postFormData5") fun postFormData5(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    // An empty p sends an empty form body.
    @FormUrlEncoded @POST("api/common/postForm") fun postForm(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/postEmptyForm") fun postEmptyForm(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    // An empty p sends the bare path with no query string.
    @GET("api/common/loadWallet") fun loadWallet(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadSettings") fun loadSettings(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadDetailById") fun loadDetailById(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadOrders") fun loadOrders(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // Retrofit percent-encodes the query keys and values, so p holds raw text, not text that is
    // already encoded.
    @GET("api/common/loadUserStats") fun loadUserStats(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadItemDetail") fun loadItemDetail(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/postRecord5") fun postRecord5(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/common/loadAddresses") fun loadAddresses(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/submitReport") fun submitReport(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/common/loadByKeyword") fun loadByKeyword(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadHistory") fun loadHistory(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadAccountInfo") fun loadAccountInfo(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadBalance") fun loadBalance(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // Retrofit percent-encodes the fields into the body, so p holds raw values.
    @FormUrlEncoded @POST("api/common/postPairData") fun postPairData(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/common/loadRewards") fun loadRewards(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // When the Call comes from ApiService.api(), Gson reads the answer into QdResponse.
    @GET("api/common/loadVersion") fun loadVersion(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadByPair") fun loadByPair(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadSummary") fun loadSummary(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadShare") fun loadShare(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/submitFiveValues") fun submitFiveValues(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/common/loadByIndex") fun loadByIndex(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadConfig") fun loadConfig(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/postEmpty") fun postEmpty(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/postQuad") fun postQuad(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/common/loadRegion") fun loadRegion(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadByPhone") fun loadByPhone(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadPrize") fun loadPrize(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadSubmit") fun loadSubmit(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // A Call can be executed only once; clone() it to send the same request again.
    @GET("api/common/loadVip") fun loadVip(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadCart") fun loadCart(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadFavorites") fun loadFavorites(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadNews") fun loadNews(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadSecurity") fun loadSecurity(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadByAccount") fun loadByAccount(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadAgreement") fun loadAgreement(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadByCode1") fun loadByCode1(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadByUid") fun loadByUid(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/common/postHistory") fun postHistory(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/common/loadByStatus") fun loadByStatus(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadGift") fun loadGift(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/common/loadHot") fun loadHot(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    // GETs carry no body, so the server receives only what is in h and the query string.
    @GET("api/common/loadDefault") fun loadDefault(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    /** The answer wallet: balance, bound accounts, lives, the withdraw tiers. */
    @GET("api/answer/wallet")
    fun getWallet(@Query("uid") uid: String): Call<ApiResult<AnswerWithdrawBean.Result>>

    /** A tier's withdrawal: type 1 asks, type 2 pays; pay_type 1 WeChat, 2 Alipay. */
    @POST("api/answer/withdraw")
    fun answerWithdraw(
        @Query("uid") uid: String, @Query("type") type: String, @Query("withdraw_id") withdrawId: String,
        @Query("pay_type") payType: String
    ): Call<ApiResult<AnswerWithdrawBean.WithdrawData>>

    /** Takes lives: free 0 the limited activity's ({"bmStatus":"1"}), 1 the day's free ones. */
    @POST("api/answer/lives")
    fun takeLives(@Query("uid") uid: String, @Query("free") free: Int): Call<ApiResult<JsonObject>>

    // code goes as a query value of a POST, so it appears in the URL rather than in a body.
    @POST("api/answer/wx_bind")
    fun bindWx(@Query("uid") uid: String, @Query("code") code: String): Call<ApiResult<JsonObject>>

    // token and phone are both non-null here, unlike quickLogin's token.
    @POST("api/answer/phone")
    fun verifyPhone(@Query("uid") uid: String, @Query("token") token: String, @Query("phone") phone: String): Call<ApiResult<JsonObject>>

    /** The SMS check: sends a code to the phone. */
    @POST("api/answer/sms_send")
    fun sendSmsCode(@Query("uid") uid: String, @Query("phone") phone: String): Call<ApiResult<JsonObject>>

    /** The SMS check: a right code marks the phone verified. */
    @POST("api/answer/sms_verify")
    fun verifySmsCode(@Query("uid") uid: String, @Query("phone") phone: String, @Query("code") code: String): Call<ApiResult<JsonObject>>

    // Answered with CaptchaData, unlike submitVerify's YiDunVerifyBean, though both send validate
    // and captcha_id.
    @POST("api/answer/captcha")
    fun verifyCaptcha(
        @Query("uid") uid: String, @Query("validate") validate: String, @Query("captcha_id") captchaId: String
    ): Call<ApiResult<AnswerWithdrawBean.CaptchaData>>

    /** The user's withdrawals, newest first: [{money, payType, time}]. */
    @GET("api/answer/withdrawals")
    fun getWithdrawals(@Query("uid") uid: String): Call<ApiResult<List<JsonObject>>>

    // tab is sent as text, and the reply maps to GameTaskBean.Result.
    @GET("api/answer/tasks")
    fun getGameTasks(@Query("uid") uid: String, @Query("tab") tab: String): Call<ApiResult<GameTaskBean.Result>>

    @POST("api/answer/task_claim")
    fun claimGameTask(@Query("uid") uid: String, @Query("task_id") taskId: String): Call<ApiResult<GameTaskResultBean.Result>>

    /** The ATM withdrawal: the whole balance. */
    @GET("api/answer/atm")
    fun getAtmInfo(@Query("uid") uid: String): Call<ApiResult<AtmInfo>>

    // Answered with the same WithdrawData type as answerWithdraw, and pay_type is text here.
    @POST("api/answer/atm_withdraw")
    fun atmWithdraw(@Query("uid") uid: String, @Query("pay_type") payType: String): Call<ApiResult<AnswerWithdrawBean.WithdrawData>>
    // A GET for the current question; nextIdiomQuestion below is a POST with the same reply type.
    @GET("api/idiom/question")
    fun getIdiomQuestion(@Query("uid") uid: String): Call<ApiResult<PictureMatchWordsBean>>

    // Same reply type as getIdiomQuestion, but sent as a POST with an empty body.
    @POST("api/idiom/next")
    fun nextIdiomQuestion(@Query("uid") uid: String): Call<ApiResult<PictureMatchWordsBean>>

    /** Claims an idiom-game red packet: type one, all or cai. */
    @POST("api/idiom/reward")
    fun claimIdiomReward(@Query("uid") uid: String, @Query("type") type: String, @Query("did") did: String): Call<ApiResult<IdentifyWordsRedBean>>

    // The reply maps to the nested Result type, not to WallpaperListModel itself.
    @GET("api/wallpaper/list")
    fun getWallpapers(@Query("uid") uid: String): Call<ApiResult<WallpaperListModel.Result>>
    /** A red-envelope rain round's coins: {"coins","gold","money","reached","diff","pay_type"}. */
    @POST("api/redrain/submit")
    fun submitRedRain(@Query("uid") uid: String, @Query("coins") coins: Int): Call<ApiResult<JsonObject>>

    /** Withdraws money (yuan) of the rain's coins: {"money","first"}. */
    @POST("api/redrain/withdraw")
    fun redRainWithdraw(@Query("uid") uid: String, @Query("money") money: String, @Query("pay_type") payType: Int): Call<ApiResult<JsonObject>>
}
