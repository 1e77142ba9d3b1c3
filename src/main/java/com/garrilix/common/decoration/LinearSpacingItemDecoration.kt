/*
 * Sets row offsets in a vertical RecyclerView from each row's adapter position.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] between the rows of a vertical list, [edge] above the first and below the last, or around them if [includeEdge]. */
class LinearSpacingItemDecoration(private val spacing: Int, private val edge: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spacing 8, edge 16 and includeEdge, three rows get tops of 16, 8 and 8, and the
        // last row gets a bottom of 16. Without includeEdge the first row gets no top and no row
        // gets a bottom.
        if (position > 0) outRect.top = spacing else if (includeEdge) outRect.top = edge
        if (includeEdge && position == state.itemCount - 1) outRect.bottom = edge
    }
}
