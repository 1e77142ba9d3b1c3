package com.garrilix.xxcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.xxcd.R
import com.garrilix.xxcd.databinding.ItemTipsBinding

/**
 * 快充原理，注意事项
 */
class TipsAdapter : BaseQuickAdapter<Pair<String, String>, BaseDataBindingHolder<ItemTipsBinding>>(R.layout.item_tips) {

    override fun convert(holder: BaseDataBindingHolder<ItemTipsBinding>, item: Pair<String, String>) {
        // The pair's first value is the title and the second is the body text.
        holder.dataBinding?.apply {
            tvTitle.text = item.first
            tvContent.text = item.second
        }
    }
}
