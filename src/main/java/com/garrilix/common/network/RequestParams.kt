/*
 * Builds the string maps sent as request parameters and headers. Every parameter map comes from
 * params, which starts with uid and os and then adds the caller's keys in order. The public
 * methods differ only in the key names they pass and how many values they give. The k1..k7 group
 * shares one key list through fields.
 */
package com.garrilix.common.network

import unnamed.AccountManager
import java.util.Locale

/**
 * ApiRequester's parameters and headers; the backend reads the same keys. Every map carries the base
 * parameters (uid, os); a null value goes as "" (the backend answers it as missing).
 */
object RequestParams {
    private fun uid() = AccountManager.getInstance().getUserId()

    /**
     * Keys come from splitting a comma list and are paired with values by zip, so the shorter side
     * wins. fields with five values fills k1..k5 only. params("") pairs its one empty key with no
     * value and adds nothing. A key already present, such as uid, keeps its place but takes the
     * new value, so userParams(null) sends uid as "".
     */
    private fun params(keys: String, vararg values: Any?): Map<String, String> = linkedMapOf("uid" to uid(), "os" to "android")
        .apply { keys.split(',').zip(values).forEach { (key, value) -> put(key, value?.toString() ?: "") } }

    /**
     * Lists all seven keys; a caller passing fewer values leaves the later keys out of the map.
     */
    private fun fields(vararg values: String?) = params("k1,k2,k3,k4,k5,k6,k7", *values)

    /** X-Uid (the signed-in user) when [user]; Accept JSON when [json]. */
    @JvmStatic fun buildHeaders(user: Boolean, json: Boolean) = linkedMapOf("X-App" to "walk").apply {
        // X-App is always set first, and the map keeps insertion order, so the headers go X-App,
        // X-Uid, Accept.
        if (user) put("X-Uid", uid())
        if (json) put("Accept", "application/json")
    }

    @JvmStatic fun baseParams() = params("")
    /**
     * Seconds, not milliseconds: 1,700,000,000,123 ms becomes ts 1700000000.
     */
    @JvmStatic fun securityParams() = params("ts", System.currentTimeMillis() / 1000)
    /**
     * lang is the default locale's language code, such as "en".
     */
    @JvmStatic fun defaultParams() = params("lang", Locale.getDefault().language)
    @JvmStatic fun userParams(uid: String?) = params("uid", uid)
    @JvmStatic fun accountParams(account: String?, uid: String?) = params("account,uid", account, uid)
    /**
     * state is an Int and goes as its decimal string through toString.
     */
    @JvmStatic fun detailParams(id: String?, state: Int, uid: String?) = params("id,state,uid", id, state, uid)
    @JvmStatic fun itemDetailParams(uid: String?, id: String?) = params("uid,id", uid, id)
    @JvmStatic fun submitFieldsParams(a: String?, b: String?, c: String?, d: String?, e: String?) = fields(a, b, c, d, e)
    @JvmStatic fun formParams(a: String?, b: String?, c: String?, d: String?, e: String?) = fields(a, b, c, d, e)
    @JvmStatic fun reportParams(a: String?, b: String?, c: String?, d: String?, e: String?) = fields(a, b, c, d, e)
    @JvmStatic fun fiveValueParams(a: String?, b: String?, c: String?, d: String?, e: String?) = fields(a, b, c, d, e)
    @JvmStatic fun detailedParams(a: String?, b: String?, c: String?, d: String?, e: String?, g: String?, h: String?) = fields(a, b, c, d, e, g, h)
    @JvmStatic fun fourFieldParams(a: String?, b: String?, c: String?, d: String?) = fields(a, b, c, d)
    @JvmStatic fun quadParams(a: String?, b: String?, c: String?, d: String?) = fields(a, b, c, d)
    @JvmStatic fun pairParams(a: String?, b: String?) = fields(a, b)
    @JvmStatic fun recordParams(a: String?, b: String?) = fields(a, b)
    @JvmStatic fun filterParams(a: String?, b: String?, c: String?) = fields(a, b, c)
    @JvmStatic fun searchParams(a: String?, b: String?, c: String?) = params("keyword,key2,type", a, b, c)
    @JvmStatic fun regionParams(a: String?, b: String?, c: String?) = params("region,key2,type", a, b, c)
    @JvmStatic fun threeKeyParams(a: String?, b: String?, c: String?) = params("keyword,key2,key3", a, b, c)
    @JvmStatic fun scopeParams(a: String?, b: String?, c: String?) = params("scope,key2,key3", a, b, c)
    @JvmStatic fun keywordParams(a: String?, b: String?) = params("keyword,key2", a, b)
    @JvmStatic fun submitParams(a: String?, b: String?) = params("keyword,key2", a, b)
    @JvmStatic fun tagParams(a: String?, b: String?) = params("tag,key2", a, b)
    @JvmStatic fun codeParams(a: String?, b: String?) = params("code,key2", a, b)
    @JvmStatic fun refParams(a: String?, b: String?) = params("ref,key2", a, b)
    @JvmStatic fun pageParams(page: String?, size: String?) = params("page,size", page, size)
    @JvmStatic fun indexParams(keyword: String?, num: Int) = params("keyword,num", keyword, num)
    @JvmStatic fun valueParams(v: String?) = params("value", v)
    @JvmStatic fun tokenParams(v: String?) = params("token", v)
    @JvmStatic fun phoneParams(v: String?) = params("phone", v)
    @JvmStatic fun prizeParams(v: String?) = params("prize", v)
    @JvmStatic fun lotteryParams(v: String?) = params("lottery", v)
    @JvmStatic fun cityParams(v: String?) = params("city", v)
    @JvmStatic fun statusParams(v: String?) = params("status", v)
    @JvmStatic fun dateParams(v: String?) = params("date", v)
}
