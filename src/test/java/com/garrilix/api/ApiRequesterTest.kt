/*
 * Tests ApiRequester's callbacks against the test backend, which stores and echoes each request's
 * path and arguments in per-user state. send collects every callback one request produces and
 * requires exactly one. result further requires success with status 200 and message ok, and
 * returns the payload map. items takes that map's items list. The tests cover reads with and
 * without the user id, stored writes, searches, paging, and three failure kinds: a failing body, a
 * non-2xx response and no connection.
 */
package com.garrilix.api

import com.garrilix.xxcd.ToolTest
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AccountManager
import unnamed.ApiRequester
import unnamed.ApiRequester.ResultCallback
import java.net.ServerSocket

/** ApiRequester against the backend: each request's callbacks, the backend's answers from its per-user state. */
class ApiRequesterTest : ToolTest() {
    private val api = ApiRequester()

    /** Every notification one request gives: ["ok", payload, status, msg] or ["fail", fromServer, code, msg]. */
    private fun send(request: (ResultCallback<Any?>) -> Unit): List<Any?> {
        val got = mutableListOf<List<Any?>>()
        request(object : ResultCallback<Any?> {
            override fun onSuccess(t: Any?, code: Int, msg: String?) { got += listOf("ok", t, code, msg) }
            override fun onFailed(fromServer: Boolean, code: Int, errorMsg: String?) { got += listOf("fail", fromServer, code, errorMsg) }
        })
        // Waits only for the first callback, then sleeps 200 ms so that any duplicate callback
        // arrives and makes single() fail.
        awaitMain { got.isNotEmpty() }
        Thread.sleep(200); idle()
        return got.single()
    }

    private fun result(request: (ResultCallback<Any?>) -> Unit): Map<*, *> {
        val got = send(request)
        assertEquals(listOf("ok", 200, "ok"), listOf(got[0], got[2], got[3]))
        return got[1] as Map<*, *>
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(request: (ResultCallback<Any?>) -> Unit) = result(request)["items"] as List<Map<String, String>>

    @Test
    fun readWithoutArgumentsAnswersTheUsersList() {
        val banners = result { api.loadBannerList(it) }
        // Counts come back as Double in the parsed map, hence 0.0 here and 1.0 below.
        assertEquals(listOf(uid, "loadBannerList", 0.0), listOf(banners["uid"], banners["name"], banners["count"]))
    }

    @Test
    fun readsForTheSignedInUserSendItsId() {
        // The postQuad write returns an id, and storing that one record raises the account count
        // to 1. loadItemDetail reads the record's first and fourth fields back.
        val id = (result { api.postQuad("a", "b", "c", "d", it) })["id"]
        val account = result { api.loadAccountInfo(it) }
        assertEquals(listOf(uid, 1.0), listOf(account["uid"], account["count"]))
        assertEquals(listOf("postQuad", "a", "d"), items { api.loadItemDetail(id as String, it) }.single().let { listOf(it["path"], it["k1"], it["k4"]) })
    }

    @Test
    fun searchesFilterAndPageTheStoredRecords() {
        result { api.postPairData("apple pie", "red", it) }
        result { api.postPairData("pear", "red", it) }
        assertEquals(listOf("apple pie"), items { api.loadByKeyword("apple", "red", it) }.map { it["k1"] })
        // loadPaged with 2 and 1 yields only the second stored record, pear.
        assertEquals(listOf("pear"), items { api.loadPaged("2", "1", it) }.map { it["k1"] })
    }

    @Test
    fun writesAreStoredAndReadBack() {
        val sent = result { api.submitFiveFields("Ann", "f", "30", "Oslo", "hi", it) }
        assertEquals(listOf(sent), items { api.loadProfile(it) })
        assertEquals(listOf("Ann", "f", "30", "Oslo", "hi"), (1..5).map { sent["k$it"] })
        result { api.postHistory(it) }
        assertEquals(listOf("postHistory"), items { api.loadHistory(it) }.map { it["path"] })
    }

    @Test
    fun aBodyReportingFailureGivesItsStatusAndMessage() {
        // fromServer is true when the body itself reports failure, and its status 400 and message
        // pass through.
        assertEquals(listOf("fail", true, 400, "missing tag"), send { api.loadByTag(null, "x", it) })
    }

    @Test
    fun aNon2xxAnswerGivesTheHttpCode() = withBaseUrl(server.baseUrl() + "gone/") {
        assertEquals(listOf("fail", false, 404, "Not Found"), send { api.loadVersion(it) })
    }

    @Test
    fun noConnectionGivesTheNetworkError() {
        // Binding port 0 and then closing the socket yields a free local port with nothing
        // listening. The connection is refused, and the code is -1.
        val port = ServerSocket(0).use { it.localPort }
        withBaseUrl("http://127.0.0.1:$port/") {
            assertEquals(listOf("fail", false, -1, app.getString(com.garrilix.common.R.string.network_error)), send { api.loadConfig(it) })
        }
    }
}
