/*
 * Turns each of many server endpoints into one asynchronous method whose outcome arrives on a
 * ResultCallback. Every public method builds a parameter map through a RequestParams helper,
 * creates the CommonApi or ContentApi service from RetrofitClient's shared instance, and asks it
 * for a Call with headers from RequestParams.buildHeaders. Each method then passes that Call to
 * executeRequest, which stores the caller's callback in pendingCallbacks keyed by the Call and
 * enqueues it. The Retrofit callback removes the entry through takeCallback and sorts the outcome
 * into onSuccess or onFailed. The map is the only state shared between the request methods and the
 * response handlers, and each access to it is synchronized on the map itself.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrilix.common.R;
import com.garrilix.common.app.App;
import com.garrilix.common.network.CommonApi;
import com.garrilix.common.network.RequestParams;
import com.zzxy.httplibrary.QdResponse;
import com.zzxy.httplibrary.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequester {

    /**
     * Each pending request ends in at most one call to one of these two methods. The request
     * methods accept it as a raw type, so T is never checked inside this class.
     */
    public interface ResultCallback<T> {
        /**
         * t is the body's result, or its data when the result is null; code and msg are the body's
         * status and message as QdResponse reports them. Because the callback is held raw, t is
         * whatever object QdResponse returns, and a mismatched T only shows up where the caller
         * uses the value.
         */
        void onSuccess(T t, int code, String msg);

        /**
         * fromServer is true when the server answered with a body that reports failure; code is then
         * the body's status. fromServer is false for transport errors (code -1) and for non-2xx or
         * empty HTTP responses (code is the HTTP status).
         */
        void onFailed(boolean fromServer, int code, String errorMsg);
    }

    /**
     * Links each enqueued Call to the callback that should receive its outcome. An entry lives
     * from executeRequest until the first Retrofit callback for that Call takes it out, so the map
     * holds only requests still waiting. The lookup depends on Retrofit handing back the same Call
     * object that was enqueued.
     */
    private Map<Call<QdResponse>, ResultCallback> pendingCallbacks = new HashMap<>();

    /**
     * Removes and returns the callback in one synchronized step, so a second lookup for the same
     * call gets null and the handlers drop it instead of reporting twice. A call that was never
     * registered also yields null.
     */
    private ResultCallback takeCallback(Call<QdResponse> call) {
        synchronized (pendingCallbacks) {
            return pendingCallbacks.remove(call);
        }
    }

    /**
     * Uses CommonApi with baseParams and buildHeaders(true, false). Like every request method here
     * it returns at once, and the result reaches callback later through executeRequest.
     */
    public void loadProfile(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadProfile(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * The five strings go to submitFieldsParams in the order given; the builder decides which key
     * each lands under, so argument order matters.
     */
    public void submitFiveFields(String key1, String key2, String key3, String key4, String key5, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.submitFieldsParams(key1, key2, key3, key4, key5);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).submitFiveFields(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same steps as loadProfile, but on the ContentApi service.
     */
    public void loadBannerList(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadBannerList(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadCategories(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadCategories(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams; the first header flag is true, as in loadBannerList.
     */
    public void loadRecommendList(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadRecommendList(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Uses raw Map so the parameter map can be passed to the postFormData5
     * endpoint. The parameters are logged before enqueueing, so the log shows exactly what is
     * sent.
     */
    public void postFormData5(String key1, String key2, String key3, String key4, String key5, @NonNull ResultCallback callback) {
        // formParams is shared with postRecord5 and postFive, so changing it alters all three
        // request bodies.
        Map dict = RequestParams.formParams(key1, key2, key3, key4, key5);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postFormData5(
                RequestParams.buildHeaders(false, false),
                dict);
        // Calling toString on a null map would throw NullPointerException here, before
        // executeRequest registers the callback.
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * Uses the same postForm endpoint as postFive; only the parameter builder differs,
     * fourFieldParams here and formParams there.
     */
    public void postFormData4(String key1, String key2, String key3, String key4, @NonNull ResultCallback callback) {
        Map dict = RequestParams.fourFieldParams(key1, key2, key3, key4);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postForm(
                RequestParams.buildHeaders(false, false),
                dict);
        // Concatenating dict prints "null" for a null map instead of throwing, unlike the
        // toString() calls in the sibling post methods.
        LogUtils.d("BBZRequest", "postData:" + dict);
        executeRequest(call, callback);
    }

    /**
     * Sends only baseParams, with the first header flag false, and logs the map under the
     * BBZRequest tag before dispatch.
     */
    public void postEmptyForm(@NonNull ResultCallback callback) {
        Map dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postEmptyForm(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadNotices(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadNotices(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadWallet(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadWallet(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same shape as loadWallet, on its own CommonApi endpoint.
     */
    public void loadSettings(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadSettings(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * The user id is read from AccountManager when this method runs, so a request started before
     * the account is set carries whatever id the manager holds at that moment. status is an int
     * that detailParams must fold into the string map.
     */
    public void loadDetailById(String item_id, int status, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.detailParams(item_id, status, AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadDetailById(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Registers callback before enqueueing, so the entry already exists whenever Retrofit reports
     * back; registering afterwards could let an early failure find no callback and be dropped
     * without notice. Being protected, it is also reachable from subclasses and the package.
     */
    protected void executeRequest(Call<QdResponse> call, ResultCallback callback) {
        // The lock matters because the handlers below remove entries from whatever thread Retrofit
        // delivers on.
        synchronized (pendingCallbacks) {
            // Putting the same Call twice would replace the earlier callback. Each request method
            // obtains a fresh Call from the service, so this does not arise from them.
            pendingCallbacks.put(call, callback);
        }
        // Retrofit invokes exactly one of onFailure or onResponse for each enqueued call.
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onFailure(Call<QdResponse> call, Throwable throwable) {
                // The entry is taken out before logging, so it is freed even when nobody is left
                // to notify.
                ResultCallback qdCallback = takeCallback(call);
                // getLocalizedMessage may return null, in which case the log reads "onFailure:
                // null".
                LogUtils.e("QdRequest", "onFailure: " + throwable.getLocalizedMessage());
                // A missing callback means the entry was already taken; the error is still logged
                // but nothing is delivered.
                if (qdCallback == null) {
                    return;
                }
                // The throwable is only logged. The caller gets fromServer = false, code -1 and the
                // localized network error text from App.context, so App.context must be set before
                // any request fails.
                qdCallback.onFailed(false, -1, App.context.getString(R.string.network_error));
            }

            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                // Unlike onFailure, nothing is logged here, and a missing callback ends handling
                // before the response is inspected.
                ResultCallback qdCallback = takeCallback(call);
                if (qdCallback == null) {
                    return;
                }
                // A non-2xx status or a missing body is reported as a transport-level failure
                // (fromServer = false) with the HTTP status code and reason phrase. For example, a 500
                // response gives onFailed(false, 500, response.message()).
                if (!response.isSuccessful() || response.body() == null) {
                    qdCallback.onFailed(false, response.code(), response.message());
                    return;
                }
                // Reached only with a 2xx status and a non-null body, so qdResponse can be
                // dereferenced without another check.
                QdResponse qdResponse = response.body();
                // Whether the body counts as success is decided by QdResponse.isSuccess,
                // separately from the HTTP status already checked.
                if (qdResponse.isSuccess()) {
                    // Prefers result over data. A body with result null and data holding a list
                    // passes that list; a body with both set passes result, and data never reaches
                    // the caller.
                    qdCallback.onSuccess(qdResponse.getResult() == null ? qdResponse.getData() : qdResponse.getResult()
                            , qdResponse.getStatus(), qdResponse.getMsg());
                } else {
                    // Chooses the error text in three steps: a non-empty msg wins, otherwise
                    // result's toString() when result exists, otherwise the empty string. For
                    // example, status 401 with msg "" and result null yields onFailed(true, 401,
                    // "").
                    qdCallback.onFailed(true, qdResponse.getStatus(), !TextUtils.isEmpty(qdResponse.getMsg()) ? qdResponse.getMsg()
                            : (qdResponse.getResult() != null ? qdResponse.getResult().toString() : ""));
                }
            }
        });
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true; its outcome goes through
     * the same executeRequest dispatch.
     */
    public void loadFeed(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadFeed(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Differs from loadFeed only in the ContentApi endpoint it calls.
     */
    public void loadMessages(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadMessages(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadOrders(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadOrders(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * keyword, key2 and search_type go to searchParams in that order. None are checked here, so
     * null or empty values pass straight to the builder.
     */
    public void loadSearchResults(String keyword, String key2, String search_type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.searchParams(keyword, key2, search_type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadSearchResults(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Builds its map from the current user id alone through userParams and sends it with the first
     * header flag false. loadAccountInfo, loadBalance, loadSummary and loadHot build the same kind
     * of map for their own endpoints.
     */
    public void loadUserStats(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.userParams(AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadUserStats(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadCoupons(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadCoupons(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * itemDetailParams takes the user id first and itemId second, so the order inside the builder
     * differs from this method's signature.
     */
    public void loadItemDetail(String itemId, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.itemDetailParams(AccountManager.getInstance().getUserId(), itemId);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadItemDetail(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadTasks(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadTasks(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same parameters and logging as postFormData5, sent to the postRecord5 endpoint instead.
     */
    public void postRecord5(String key1, String key2, String key3, String key4, String key5, @NonNull ResultCallback callback) {
        Map dict = RequestParams.formParams(key1, key2, key3, key4, key5);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postRecord5(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * filterParams receives the three keys in argument order; the request goes to ContentApi with
     * the first header flag true.
     */
    public void loadFilteredList(String key1, String key2, String key3, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.filterParams(key1, key2, key3);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadFilteredList(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Passes false as the first header flag, as loadHistory, loadVersion and loadConfig also do,
     * while loadProfile and loadWallet pass true with the same baseParams. Check which flag an
     * endpoint needs before copying a neighbouring method.
     */
    public void loadAddresses(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadAddresses(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Five strings go to reportParams in order, on CommonApi with the first header flag true.
     */
    public void submitReport(String key1, String key2, String key3, String key4, String key5, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.reportParams(key1, key2, key3, key4, key5);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).submitReport(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * keywordParams is shared with loadByPair, so both endpoints receive maps built the same way.
     */
    public void loadByKeyword(String keyword, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.keywordParams(keyword, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByKeyword(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag false.
     */
    public void loadHistory(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadHistory(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * The user id is read at call time, as in loadUserStats.
     */
    public void loadAccountInfo(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.userParams(AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadAccountInfo(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same map as loadAccountInfo, sent to the loadBalance endpoint.
     */
    public void loadBalance(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.userParams(AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadBalance(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Raw-typed map from pairParams, logged under BBZRequest before dispatch.
     */
    public void postPairData(String key, String key2, @NonNull ResultCallback callback) {
        Map dict = RequestParams.pairParams(key, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postPairData(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * recordParams takes key1 then key2; the request goes to ContentApi with the first header flag
     * true.
     */
    public void loadRecords(String key1, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.recordParams(key1, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadRecords(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadRewards(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadRewards(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * No paging values are computed here; key1 and key2 reach pageParams exactly as the caller
     * gave them.
     */
    public void loadPaged(String key1, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.pageParams(key1, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadPaged(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag false.
     */
    public void loadVersion(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadVersion(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same parameters as loadByKeyword; only the endpoint differs.
     */
    public void loadByPair(String keyword, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.keywordParams(keyword, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByPair(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * User-id map from userParams, read when the method runs, with the first header flag false.
     */
    public void loadSummary(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.userParams(AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadSummary(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * The single type string is handed to valueParams unchanged.
     */
    public void loadByValue(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.valueParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByValue(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * codeParams receives keyword then key2; the request goes to ContentApi with the first header
     * flag true.
     */
    public void loadByCode(String keyword, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.codeParams(keyword, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByCode(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadShare(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadShare(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * A separate ContentApi endpoint from loadBannerList, though both send baseParams with the
     * same headers.
     */
    public void loadBanners(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadBanners(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * fiveValueParams receives the five keys in order; the first header flag is true here, unlike
     * the logged five-key post methods.
     */
    public void submitFiveValues(String key1, String key2, String key3, String key4, String key5, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.fiveValueParams(key1, key2, key3, key4, key5);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).submitFiveValues(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Seven positional strings go to detailedParams. They all share the String type, so swapped
     * arguments still compile.
     */
    public void submitDetailed(String key1, String key2, String key3, String key4, String key5, String key6, String key7, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.detailedParams(key1, key2, key3, key4, key5, key6, key7);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).submitDetailed(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * num is an int handed to indexParams alongside keyword. There is no range check here, so zero
     * or negative values reach the builder.
     */
    public void loadByIndex(String keyword, int num, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.indexParams(keyword, num);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByIndex(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag false.
     */
    public void loadConfig(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadConfig(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadHelp(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadHelp(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Like postEmptyForm, it sends a logged, raw-typed baseParams map, but to the postEmpty
     * endpoint.
     */
    public void postEmpty(@NonNull ResultCallback callback) {
        Map dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postEmpty(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * quadParams builds the map from four keys, and the map is logged before dispatch.
     */
    public void postQuad(String key1, String key2, String key3, String key4, @NonNull ResultCallback callback) {
        Map dict = RequestParams.quadParams(key1, key2, key3, key4);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postQuad(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadInvite(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadInvite(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * regionParams receives keyword, key2 and type in that order.
     */
    public void loadRegion(String keyword, String key2, String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.regionParams(keyword, key2, type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadRegion(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * tokenParams wraps the single argument; ContentApi with the first header flag true.
     */
    public void loadByToken(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.tokenParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByToken(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadMenu(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadMenu(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * The argument named type goes to phoneParams. The first header flag is false here, unlike in
     * loadPrize and loadLottery below.
     */
    public void loadByPhone(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.phoneParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByPhone(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * prizeParams wraps the single argument; CommonApi with the first header flag true.
     */
    public void loadPrize(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.prizeParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadPrize(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same shape as loadPrize, but built with lotteryParams on ContentApi.
     */
    public void loadLottery(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.lotteryParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadLottery(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * submitParams is built from keyword and key2; CommonApi with the first header flag true.
     */
    public void loadSubmit(String keyword, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.submitParams(keyword, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadSubmit(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag false.
     */
    public void loadVip(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadVip(
                RequestParams.buildHeaders(false, false), dict);
        executeRequest(call, callback);
    }

    /**
     * threeKeyParams receives the keys in argument order; ContentApi with the first header flag
     * true.
     */
    public void loadByKey3(String keyword, String key2, String key3, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.threeKeyParams(keyword, key2, key3);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByKey3(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadPoints(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadPoints(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag false.
     */
    public void loadCart(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadCart(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same shape as loadCart, on its own endpoint.
     */
    public void loadFavorites(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadFavorites(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * tagParams is also used by loadByNumber, so both send maps built the same way to different
     * ContentApi endpoints.
     */
    public void loadByTag(String key1, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.tagParams(key1, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByTag(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadNews(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadNews(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same postForm endpoint as postFormData4, but with formParams built from five keys; the log
     * concatenates dict directly.
     */
    public void postFive(String key1, String key2, String key3, String key4, String key5, @NonNull ResultCallback callback) {
        Map dict = RequestParams.formParams(key1, key2, key3, key4, key5);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postForm(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict);
        executeRequest(call, callback);
    }

    /**
     * securityParams takes no arguments, so the map's content is decided entirely inside
     * RequestParams.
     */
    public void loadSecurity(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.securityParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadSecurity(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadGoods(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadGoods(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * accountParams pairs the given type with the current user id. loadByCode1 and loadByUid build
     * the same kind of map for their own endpoints.
     */
    public void loadByAccount(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.accountParams(type, AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByAccount(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag false.
     */
    public void loadAgreement(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadAgreement(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same builder as loadByTag, with keyword in the first slot.
     */
    public void loadByNumber(String keyword, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.tagParams(keyword, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByNumber(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * cityParams wraps the single keyword; ContentApi with the first header flag true.
     */
    public void loadByCity(String keyword, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.cityParams(keyword);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByCity(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Same map as loadByAccount, sent to the loadByCode1 endpoint.
     */
    public void loadByCode1(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.accountParams(type, AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByCode1(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * ContentApi endpoint with baseParams and the first header flag true.
     */
    public void loadActivity(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadActivity(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * value fills the same slot that type fills in loadByAccount.
     */
    public void loadByUid(String value, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.accountParams(value, AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByUid(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * Logged, raw-typed baseParams map sent to postHistory, a different endpoint from the one
     * loadHistory calls.
     */
    public void postHistory(@NonNull ResultCallback callback) {
        Map dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).postHistory(
                RequestParams.buildHeaders(false, false),
                dict);
        LogUtils.d("BBZRequest", "postData:" + dict.toString());
        executeRequest(call, callback);
    }

    /**
     * statusParams wraps the single argument; CommonApi with the first header flag true.
     */
    public void loadByStatus(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.statusParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadByStatus(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * refParams receives key1 then key2; ContentApi with the first header flag true.
     */
    public void loadByRef(String key1, String key2, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.refParams(key1, key2);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByRef(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * CommonApi endpoint with baseParams and the first header flag true.
     */
    public void loadGift(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.baseParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadGift(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * User-id map from userParams with the first header flag false, as in loadSummary.
     */
    public void loadHot(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.userParams(AccountManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadHot(
                RequestParams.buildHeaders(false, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * dateParams wraps the single argument unchanged; ContentApi with the first header flag true.
     */
    public void loadByDate(String type, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.dateParams(type);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByDate(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * scopeParams receives the three keys in argument order.
     */
    public void loadByScope(String key1, String key2, String key3, @NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.scopeParams(key1, key2, key3);
        Call<QdResponse> call = RetrofitClient.getInstance().create(ContentApi.class).loadByScope(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }

    /**
     * defaultParams replaces baseParams here and takes no arguments; the request goes to CommonApi
     * with the first header flag true.
     */
    public void loadDefault(@NonNull ResultCallback callback) {
        Map<String, String> dict = RequestParams.defaultParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApi.class).loadDefault(
                RequestParams.buildHeaders(true, false),
                dict);
        executeRequest(call, callback);
    }
}
