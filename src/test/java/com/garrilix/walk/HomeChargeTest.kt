/*
 * On the home page, a plugged-in battery at 50 readies 10 gold. Take-one claims it (60 gold), and
 * three minutes later take-all claims 30 more (90).
 */
package com.garrilix.walk

import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 5: charging makes the charge card's reward ready; its take-one and take-all buttons grant gold and refresh it. */
class HomeChargeTest : HomeTestBase() {
    private fun button(id: Int) = fragment.requireView().findViewById<View>(id)!!

    @Test
    fun chargingRewardTakenByOneAndAll() {
        openHome()
        battery(50, plugged = true)
        awaitText("可领取10金币")
        click(button(R.id.shape_text_one))
        awaitText("今日还可赚190金币")
        assertEquals("可领取0金币", view("可领取")!!.text)
        assertEquals(60, gold())
        // Three simulated minutes let 30 gold accrue, lowering the day's remaining amount from 190
        // to 160.
        timeLater(Duration.ofMinutes(3))
        click(button(R.id.shape_text_two))
        awaitText("今日还可赚160金币")
        assertEquals("可领取0金币", view("可领取")!!.text)
        assertEquals(90, gold())
    }
}
