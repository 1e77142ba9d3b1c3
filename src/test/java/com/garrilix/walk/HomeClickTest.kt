/*
 * Checks the entry's throttling by reading the next started activity after each tap: the rain
 * activity after the first tap, none after the second, and the rain activity again once 500 ms
 * have passed.
 */
package com.garrilix.walk

import android.view.View
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.xxcd.idleFor
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 9: the red-envelope entry goes through the click aspect, which drops a second tap within 500 ms (the floating widget's tap: PopupsTest). */
class HomeClickTest : HomePage() {

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only activities started
     * since the previous call.
     */
    private fun started() = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun redEnvelopeEntryThrottled() {
        launch()
        val entry = activity.findViewById<View>(R.id.animationLay)!!
        click(entry)
        assertEquals(CashRedEnvelopeActivity::class.java.name, started())
        click(entry)
        assertNull(started())
        idleFor(500)
        click(entry)
        assertEquals(CashRedEnvelopeActivity::class.java.name, started())
    }
}
