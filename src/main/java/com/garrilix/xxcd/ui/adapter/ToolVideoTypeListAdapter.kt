/*
 * Renders a mixed list of ChargeAnim entries: itemType 0 rows show a section title from nm, and
 * itemType 1 rows load the preview image from pvurl with rounded corners.
 */
package com.garrilix.xxcd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.xxcd.R
import unnamed.BatteryIconLoader

class ToolVideoTypeListAdapter :
    BaseMultiItemQuickAdapter<ChargeAnim, BaseViewHolder>() {

    init {
        // The type numbers registered here must match each item's itemType and the branches in
        // convert.
        addItemType(0, R.layout.tool_item_video_type_list_title)
        addItemType(1, R.layout.tool_item_video_type_list)
    }

    override fun convert(holder: BaseViewHolder, item: ChargeAnim) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tvTitle, item.nm)
            }

            1 -> {
                BatteryIconLoader.loadWithCorner(context, item.pvurl, holder.getView<ImageView>(R.id.ivVideoTypeListPic), 24)
            }
        }
    }

}
