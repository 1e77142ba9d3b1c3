package com.garrilix.walk

import android.view.View
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 9: the red-envelope entry and the floating widget go through the click aspect, which drops a second tap within 500 ms. */
class HomeClickTest : HomePage() {
    private fun pass(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun started() = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun redEnvelopeEntryThrottled() {
        launch()
        val entry = activity.findViewById<View>(R.id.animationLay)!!
        click(entry)
        assertEquals(CashRedEnvelopeActivity::class.java.name, started())
        click(entry)
        assertNull(started())
        pass(500)
        click(entry)
        assertEquals(CashRedEnvelopeActivity::class.java.name, started())
    }

    @Test
    fun floatingWidgetTakesSubsidyThrottled() {
        launch()
        val widget = activity.findViewById<View>(R.id.floatingWidget)!!
        daysLater(1)
        expectToast(SUBSIDY) { click(widget) }
        assertEquals(80, gold())
        daysLater(2)
        click(widget)
        settle()
        assertEquals(80, gold())
        pass(500)
        expectToast(SUBSIDY) { click(widget) }
        assertEquals(110, gold())
    }
}
