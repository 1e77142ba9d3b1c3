package com.garrilix.xxcd

import android.os.BatteryManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garrilix.xxcd.ToolTestSupport.battery
import com.garrilix.xxcd.ToolTestSupport.open
import com.garrilix.xxcd.ui.fragment.ToolMainFragment
import com.garrilix.xxcd.viewmodel.ToolMainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolMainTest {
    @Test
    fun homeShowsBatteryAndRecordsACharge() {
        ToolTestSupport.server
        battery(60, BatteryManager.BATTERY_PLUGGED_AC)
        val activity = open(ToolMainFragment())
        val fragment = activity.supportFragmentManager.fragments.single() as ToolMainFragment
        assertEquals("60%", fragment.mDatabind.tvLabelFive.text.toString())
        val records = ViewModelProvider(activity).get(ToolMainViewModel::class.java)
        assertEquals("正在充电", records.chargeRecords.value!!.single().status)
        ToolTestSupport.awaitMain { records.joke.value != null }
        println(records.joke.value)
    }
}
