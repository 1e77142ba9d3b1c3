/*
 * Tests the saved-check list and the tips list. Each screen is opened as the app opens it. The
 * test reads the first row's data binding through its view holder and checks the back button. With
 * nothing saved, the record list shows its adapter's empty layout.
 */
package com.garrilix.xxcd

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.xxcd.bean.CheckRecord
import com.garrilix.xxcd.databinding.*
import com.garrilix.xxcd.ui.fragment.*
import org.junit.Assert.*
import org.junit.Test
import unnamed.SpHelper

class CheckRecordAndTipsTest : ToolTest() {
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewDataBinding> RecyclerView.row(position: Int) =
        (findViewHolderForAdapterPosition(position) as BaseDataBindingHolder<B>).dataBinding!!

    @Test
    fun checkRecordsListTheSavedChecksAndBackCloses() {
        SpHelper.putList("KEY_CHECK_RECORD", listOf(CheckRecord(0, "00:10:00", "50%-60%", "1分0秒/1%", "100.0mAh", "10mAh/分钟", "8.0W")))
        val activity = open(CheckRecordFragment())
        val screen = shown<CheckRecordFragment>(activity).mDatabind
        with(screen.rvRecord.row<ItemCheckRecordBinding>(0)) {
            // Each row prefixes its record field with a label. The capacity fields are not shown
            // in the row.
            assertEquals(listOf("充电时长：00:10:00", "充电电量：50%-60%", "充电速度：1分0秒/1%", "平均功率：8.0W"),
                listOf(chargeTime, chargeNum, chargeSpeed, maxPower).map { it.text.toString() })
        }
        click(screen.backButton)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun checkRecordsShowTheEmptyViewWhenNone() {
        val list = shown<CheckRecordFragment>(open(CheckRecordFragment())).mDatabind.rvRecord
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        assertTrue(adapter.hasEmptyView())
        // With no data, the empty layout is the list's only child view.
        assertSame(adapter.emptyLayout, list.getChildAt(0))
    }

    @Test
    fun tipsListTitlesAndContentsAndBackCloses() {
        val activity = open(ToolTipsFragment())
        val screen = shown<ToolTipsFragment>(activity).mDatabind
        // The tips are fixed content: six entries.
        assertEquals(6, screen.rvTips.adapter!!.itemCount)
        with(screen.rvTips.row<ItemTipsBinding>(0)) {
            assertEquals("开启低电量模式", tvTitle.text.toString())
            assertEquals("电量较低时，可以开启低电量模式以此降低电量消耗", tvContent.text.toString())
        }
        click(screen.ivBack)
        assertTrue(activity.isFinishing)
    }
}
