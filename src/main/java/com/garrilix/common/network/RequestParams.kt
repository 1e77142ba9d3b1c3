package com.garrilix.common.network

import unnamed.AccountManager
import java.util.Locale

/**
 * ApiRequester's parameters and headers; the backend reads the same keys. Every map carries the base
 * parameters (uid, os); a null value goes as "" (the backend answers it as missing).
 */
object RequestParams {
    private fun uid() = AccountManager.getInstance().getUserId()

    private fun n(keys: String, vararg v: Any?): Map<String, String> = linkedMapOf("uid" to uid(), "os" to "android")
        .apply { keys.split(',').zip(v).forEach { (k, x) -> put(k, x?.toString() ?: "") } }

    private fun f(vararg v: String?) = n("k1,k2,k3,k4,k5,k6,k7", *v)

    /** X-Uid (the signed-in user) when [user]; Accept JSON when [json]. */
    @JvmStatic fun buildHeaders(user: Boolean, json: Boolean) = linkedMapOf("X-App" to "walk").apply {
        if (user) put("X-Uid", uid())
        if (json) put("Accept", "application/json")
    }

    @JvmStatic fun baseParams() = n("")
    @JvmStatic fun securityParams() = n("ts", System.currentTimeMillis() / 1000)
    @JvmStatic fun defaultParams() = n("lang", Locale.getDefault().language)
    @JvmStatic fun userParams(uid: String?) = n("uid", uid)
    @JvmStatic fun accountParams(account: String?, uid: String?) = n("account,uid", account, uid)
    @JvmStatic fun detailParams(id: String?, state: Int, uid: String?) = n("id,state,uid", id, state, uid)
    @JvmStatic fun itemDetailParams(uid: String?, id: String?) = n("uid,id", uid, id)
    @JvmStatic fun submitFieldsParams(a: String?, b: String?, c: String?, d: String?, e: String?) = f(a, b, c, d, e)
    @JvmStatic fun formParams(a: String?, b: String?, c: String?, d: String?, e: String?) = f(a, b, c, d, e)
    @JvmStatic fun reportParams(a: String?, b: String?, c: String?, d: String?, e: String?) = f(a, b, c, d, e)
    @JvmStatic fun fiveValueParams(a: String?, b: String?, c: String?, d: String?, e: String?) = f(a, b, c, d, e)
    @JvmStatic fun detailedParams(a: String?, b: String?, c: String?, d: String?, e: String?, g: String?, h: String?) = f(a, b, c, d, e, g, h)
    @JvmStatic fun fourFieldParams(a: String?, b: String?, c: String?, d: String?) = f(a, b, c, d)
    @JvmStatic fun quadParams(a: String?, b: String?, c: String?, d: String?) = f(a, b, c, d)
    @JvmStatic fun pairParams(a: String?, b: String?) = f(a, b)
    @JvmStatic fun recordParams(a: String?, b: String?) = f(a, b)
    @JvmStatic fun filterParams(a: String?, b: String?, c: String?) = f(a, b, c)
    @JvmStatic fun searchParams(a: String?, b: String?, c: String?) = n("keyword,key2,type", a, b, c)
    @JvmStatic fun regionParams(a: String?, b: String?, c: String?) = n("region,key2,type", a, b, c)
    @JvmStatic fun threeKeyParams(a: String?, b: String?, c: String?) = n("keyword,key2,key3", a, b, c)
    @JvmStatic fun scopeParams(a: String?, b: String?, c: String?) = n("scope,key2,key3", a, b, c)
    @JvmStatic fun keywordParams(a: String?, b: String?) = n("keyword,key2", a, b)
    @JvmStatic fun submitParams(a: String?, b: String?) = n("keyword,key2", a, b)
    @JvmStatic fun tagParams(a: String?, b: String?) = n("tag,key2", a, b)
    @JvmStatic fun codeParams(a: String?, b: String?) = n("code,key2", a, b)
    @JvmStatic fun refParams(a: String?, b: String?) = n("ref,key2", a, b)
    @JvmStatic fun pageParams(page: String?, size: String?) = n("page,size", page, size)
    @JvmStatic fun indexParams(keyword: String?, num: Int) = n("keyword,num", keyword, num)
    @JvmStatic fun valueParams(v: String?) = n("value", v)
    @JvmStatic fun tokenParams(v: String?) = n("token", v)
    @JvmStatic fun phoneParams(v: String?) = n("phone", v)
    @JvmStatic fun prizeParams(v: String?) = n("prize", v)
    @JvmStatic fun lotteryParams(v: String?) = n("lottery", v)
    @JvmStatic fun cityParams(v: String?) = n("city", v)
    @JvmStatic fun statusParams(v: String?) = n("status", v)
    @JvmStatic fun dateParams(v: String?) = n("date", v)
}
