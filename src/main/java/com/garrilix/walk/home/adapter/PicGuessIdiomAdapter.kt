/*
 * Binds the idiom game's word cells for two grids sharing one item layout: the answer row coloured
 * by state, and the candidate characters faded or hidden.
 */
package com.garrilix.walk.home.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import com.garrilix.walk.home.model.IdiomWordItem

/** The four answer cells, coloured by state. */
class PicGuessIdiomAdapter : BaseQuickAdapter<IdiomWordItem, BaseViewHolder>(R.layout.item_idiom_word) {
    override fun convert(holder: BaseViewHolder, item: IdiomWordItem) {
        // item.state indexes STATE_COLORS, so it must be 0 to 3; 0 gives a white cell.
        holder.setText(R.id.tvWord, item.text).itemView.setBackgroundColor(STATE_COLORS[item.state])
    }

    private companion object {
        val STATE_COLORS = intArrayOf(Color.WHITE, Color.parseColor("#FFE082"), Color.parseColor("#A5D6A7"), Color.parseColor("#EF9A9A"))
    }
}

/** The candidate characters: dimmed once placed, hidden once removed. */
class PicGuessIdiomAnswerAdapter : BaseQuickAdapter<IdiomWordItem, BaseViewHolder>(R.layout.item_idiom_word) {
    override fun convert(holder: BaseViewHolder, item: IdiomWordItem) {
        holder.setText(R.id.tvWord, item.text).itemView.apply {
            alpha = if (item.isEnable) 1f else 0.3f
            // INVISIBLE rather than GONE keeps a removed cell's place, so the other characters do
            // not shift in the grid.
            visibility = if (item.isRemoved) View.INVISIBLE else View.VISIBLE
        }
    }
}
