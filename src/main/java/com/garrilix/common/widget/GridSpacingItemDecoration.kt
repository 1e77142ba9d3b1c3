/*
 * Sets each cell's offsets from its span index and row in a GridLayoutManager, so the gaps between
 * columns stay equal whatever the column.
 */
package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid: [hSpacing] across, [vSpacing] down, and at the edges too if [includeEdge]. */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val hSpacing: Int,
    private val vSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Any other layout manager leaves the offsets at zero.
        val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup ?: return
        val column = lookup.getSpanIndex(position, spanCount)
        val row = lookup.getSpanGroupIndex(position, spanCount)
        if (includeEdge) {
            // With spanCount 3 and hSpacing 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so every gap and both edges are 30.
            outRect.left = hSpacing - column * hSpacing / spanCount
            outRect.right = (column + 1) * hSpacing / spanCount
            if (row == 0) outRect.top = vSpacing
            outRect.bottom = vSpacing
        } else {
            // Without edges the same case gives 0/20, 10/10 and 20/0: inner gaps of 30 and none at
            // the sides.
            outRect.left = column * hSpacing / spanCount
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount
            if (row > 0) outRect.top = vSpacing
        }
    }
}
