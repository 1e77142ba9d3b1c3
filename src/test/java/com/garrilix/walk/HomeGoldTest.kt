/*
 * Home tests that build their own HomeStepPresenter with a collecting GoldCallback and trigger
 * each gold source in turn. They also check that a GoldUpdateEvent redraws the gold from SpHelper.
 */
package com.garrilix.walk

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.walk.home.presenter.HomeStepPresenter
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import unnamed.GoldCallback
import unnamed.SpHelper

/** Job 4: every gold source reaches the GoldCallback with its type; a gold update shows the stored gold. */
class HomeGoldTest : HomeTestBase() {
    @Test
    fun eachGoldSourceReachesCallbackWithItsType() {
        openHome()
        timeLater(Duration.ofHours(2))
        val types = mutableListOf<Int>()
        val presenter = HomeStepPresenter(fragment.requireActivity(), fragment, fragment, object : GoldCallback {
            override fun onSuccess(bean: GoldBean?, type: String?) { types += bean!!.type }
            override fun onFail(msg: String?) = fail(msg)
        })
        listOf({ presenter.requestBatteryData() }, { presenter.requestFlowReward("video") }, { presenter.requestDeviceInfo("d1") },
            { presenter.reportAdEcpm("100") }, { presenter.requestAdConfig("shouqi") })
            .forEachIndexed { i, ask -> ask(); awaitMain { types.size > i } }
        assertEquals(listOf(0, 1, 2, 2, 3), types)
    }

    @Test
    fun goldUpdateEventShowsStoredGold() {
        openHome()
        SpHelper.putString("KEY_USER_GOLD", "12345")
        // The event carries no value, so the page shows the 12345 stored under KEY_USER_GOLD just
        // before.
        EventBus.getDefault().post(GoldUpdateEvent())
        idle()
        assertNotNull(view("12345金币"))
    }
}
