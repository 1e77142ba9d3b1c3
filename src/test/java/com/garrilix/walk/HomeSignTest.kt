/*
 * Reloading sign data after launch must neither pay nor toast the subsidy again, leaving gold at
 * 50. Signing the wrong day is refused with no gold, and signing day 1 adds 10, taking 50 to 60.
 */
package com.garrilix.walk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 6: the daily subsidy and the day's sign-in with its reward shown. */
class HomeSignTest : HomePage() {
    @Test
    fun subsidyOnceThenSignDay() {
        launch()
        val shown = ShadowToast.shownToastCount()
        presenter.loadSignData()
        settle()
        assertEquals(50, gold())
        assertEquals(shown, ShadowToast.shownToastCount())
        expectToast("签到天数不符，今天应签第1天") { presenter.requestSignDay(3) }
        assertEquals(50, gold())
        expectToast("签到成功 +10金币") { presenter.requestSignDay(1) }
        assertEquals(60, gold())
    }
}
