package com.garrilix.walk

import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** Job 1: the launcher opens the home page with the user's row from the backend. */
class HomeStartTest : HomeTestBase() {
    @Test
    fun launcherShowsUserRow() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)
        openHome(launch)
        assertNotNull(view("步行达人" + uid.takeLast(4)))
        assertEquals(50, server.state().gold(uid))
        assertNotNull(view("50金币"))
    }
}
