/*
 * Binds each CheckRecord to one row of the battery-check record list, writing each value into its
 * view behind a Chinese label; only the check time is reformatted, and the other values appear in
 * their default string form.
 */
package com.garrilix.xxcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.xxcd.R
import com.garrilix.xxcd.bean.CheckRecord
import com.garrilix.xxcd.databinding.ItemCheckRecordBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 电池检测，检测记录
 */
class CheckRecordAdapter : BaseQuickAdapter<CheckRecord, BaseDataBindingHolder<ItemCheckRecordBinding>>(R.layout.item_check_record) {

    private fun formatDate(ts: Long): String {
        // A new formatter is made on each call, so no SimpleDateFormat (which is not thread-safe)
        // is shared; ts is read as epoch milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return sdf.format(Date(ts))
    }

    override fun convert(holder: BaseDataBindingHolder<ItemCheckRecordBinding>, item: CheckRecord) {
        holder.dataBinding?.apply {
            checkTime.text = "检测时间：${formatDate(item.checkTime)}"
            chargeTime.text = "充电时长：${item.chargeTime}"
            chargeNum.text = "充电电量：${item.chargeNum}"
            chargeSpeed.text = "充电速度：${item.chargeSpeed}"
            chargeCapacity.text = "充电容量：${item.chargeCapacity}"
            capacitySpeed.text = "电量速度：${item.capacitySpeed}"
            maxPower.text = "平均功率：${item.maxPower}"
        }
    }
}
