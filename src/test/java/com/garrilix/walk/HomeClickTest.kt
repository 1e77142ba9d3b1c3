package com.garrilix.walk

import android.view.View
import android.view.ViewGroup
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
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

    private fun signInPopups(view: View = activity.window.decorView): Int = when (view) {
        is KNewSignInTaskDialog -> 1
        is ViewGroup -> (0 until view.childCount).sumOf { signInPopups(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun floatingWidgetOpensSignInThrottled() {
        launch()
        val widget = activity.findViewById<View>(R.id.floatingWidget)!!
        click(widget)
        click(widget)
        awaitMain { signInPopups() > 0 }
        settle()
        assertEquals(1, signInPopups())
        pass(500)
        click(widget)
        awaitMain { signInPopups() > 1 }
        assertEquals(2, signInPopups())
    }
}
