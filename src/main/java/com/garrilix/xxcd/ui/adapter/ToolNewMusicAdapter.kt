/*
 * Shows online music entries as rows with a title and singer, and sets the play button's icon to
 * pause or play from each item's play flag; taps on the set-sound button and on the play button
 * are reported as child clicks for the adapter's owner to handle.
 */
package com.garrilix.xxcd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.xxcd.R
import unnamed.BatteryIconLoader

class ToolNewMusicAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_online_music) {

    init {
        addChildClickViewIds(
            R.id.tvSetSound,
            R.id.ivPlay
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SoundTypeListBean.Result.Data.Data_2
    ) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvSinger, item.singer)
        if (item.play) {
            BatteryIconLoader.load(context, R.mipmap.ic_pause, holder.getView<ImageView>(R.id.ivPlay))
        } else {
            BatteryIconLoader.load(context, R.mipmap.ic_play, holder.getView<ImageView>(R.id.ivPlay))
        }
    }
}
