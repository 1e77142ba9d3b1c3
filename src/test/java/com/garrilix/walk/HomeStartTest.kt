/*
 * Resolves the launcher intent and checks that it targets HomeActivity. It then opens the activity
 * without the base class's settling, so the test taps the battery gold itself. The tap takes gold
 * from 30 to 50 and changes the header from the +20 offer to a countdown in seconds.
 */
package com.garrilix.walk

import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 1: the launcher opens the home page with the user's row from the backend; the battery gold waits for its tap. */
class HomeStartTest : HomeTestBase() {
    @Test
    fun launcherShowsUserRow() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)
        openHome(launch, settle = false)
        awaitText("30金币")
        assertNotNull(view("步行达人" + uid.takeLast(4)))
        assertEquals(30, gold())
        click(view("电量金币 +20")!!)
        awaitText("50金币")
        assertEquals(50, gold())
        assertEquals("+20金币", ShadowToast.getTextOfLatestToast())
        awaitMain { view("电量金币 +20") == null }
        assertTrue(view("电量金币 ")!!.text.matches(Regex("电量金币 3\\d+s")))
    }
}
