/*
 * Home page tests of one-click login, the gold granted for device and ad reports, a base value and
 * the BaiYuan list, all run through the home presenter against the test backend.
 */
package com.garrilix.walk

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ModelCallback

/** Job 8: one-click login, the device/ad gold sources, base values and the BaiYuan list. */
class HomeAccountTest : HomePage() {
    @Test
    fun quickLoginNamesUserByPhone() {
        launch()
        fragment.quickLogin()
        // After login, the reloaded page shows the nickname as the phone's first digit with the
        // rest masked.
        expectToast("登录成功") { confirm("一键登录") }
        presenter.loadPageData()
        awaitMain { text(R.id.tvNickname) == "1**********" }
        assertEquals("1**********", text(R.id.tvNickname))
    }

    @Test
    fun deviceAndAdGold() {
        launch()
        // A device id earns 100 gold only once, and the repeat is refused, so 50 gold becomes 150.
        // Each ad report then adds 50, giving 200 and then 250.
        expectToast("+100金币") { presenter.requestDeviceInfo("did-1") }
        expectToast("该设备已上报") { presenter.requestDeviceInfo("did-1") }
        assertEquals(150, gold())
        expectToast("+50金币") { presenter.reportAdEcpm("500") }
        assertEquals(200, gold())
        expectToast("+50金币") { presenter.requestAdConfig("shouqi") }
        assertEquals(250, gold())
    }

    private var baiYuan: BaiYuanTKEvent? = null

    /**
     * EventBus calls this subscriber only while the test is registered, which is just around
     * loadBaiYuanList.
     */
    @Subscribe
    fun on(event: BaiYuanTKEvent) { baiYuan = event }

    @Test
    fun baseValueAndBaiYuanList() {
        launch()
        var value: String? = null
        presenter.requestBaseModel("gold_rate", object : ModelCallback<BaseRequestModel?> {
            override fun onResult(data: BaseRequestModel?) { value = data?.value }
            override fun onFailed(message: String) { value = message }
        })
        awaitMain { value != null }
        assertEquals("10000", value)
        // Unregistering in finally keeps a failed wait from leaving the test registered on the
        // default bus.
        EventBus.getDefault().register(this)
        try {
            presenter.loadBaiYuanList()
            awaitMain { baiYuan != null }
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf("10", "20", "30", "40"), baiYuan!!.data.list.map { it.money })
    }
}
