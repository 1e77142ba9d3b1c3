package unnamed

import com.garrilix.common.network.ApiCall
import com.garrilix.common.network.ApiMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The content calls of ApiRequester: reads are GET api/content/<name>, writes are form POSTs. */
interface ContentApi {
    @GET("api/content/loadBannerList") fun loadBannerList(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadRecommendList") fun loadRecommendList(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadNotices") fun loadNotices(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadFeed") fun loadFeed(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadMessages") fun loadMessages(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadSearchResults") fun loadSearchResults(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadCoupons") fun loadCoupons(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadTasks") fun loadTasks(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadFilteredList") fun loadFilteredList(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadRecords") fun loadRecords(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadPaged") fun loadPaged(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByValue") fun loadByValue(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByCode") fun loadByCode(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadBanners") fun loadBanners(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @FormUrlEncoded @POST("api/content/submitDetailed") fun submitDetailed(@HeaderMap h: ApiMap, @FieldMap p: ApiMap): ApiCall
    @GET("api/content/loadHelp") fun loadHelp(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadInvite") fun loadInvite(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByToken") fun loadByToken(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadMenu") fun loadMenu(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadLottery") fun loadLottery(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByKey3") fun loadByKey3(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadPoints") fun loadPoints(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByTag") fun loadByTag(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadGoods") fun loadGoods(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByNumber") fun loadByNumber(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByCity") fun loadByCity(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadActivity") fun loadActivity(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByRef") fun loadByRef(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByDate") fun loadByDate(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
    @GET("api/content/loadByScope") fun loadByScope(@HeaderMap h: ApiMap, @QueryMap p: ApiMap): ApiCall
}
