/*
 * Fills an item_charge data binding from a ChargeRecord for each row, one text field per property.
 */
package com.garrilix.sjcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.ChargeRecord
import com.garrilix.xxcd.R
import com.garrilix.xxcd.databinding.ItemChargeBinding

/** Rows of charge records: day, status, time span and level. */
class ChargeRecordAdapter :
    BaseQuickAdapter<ChargeRecord, BaseDataBindingHolder<ItemChargeBinding>>(R.layout.item_charge) {

    override fun convert(holder: BaseDataBindingHolder<ItemChargeBinding>, item: ChargeRecord) {
        // A holder without a binding is left unchanged; the record's strings go in as they are.
        holder.dataBinding?.apply {
            time.text = item.time
            status.text = item.status
            chargeTime.text = item.chargeTime
            electricity.text = item.electricity
        }
    }
}
