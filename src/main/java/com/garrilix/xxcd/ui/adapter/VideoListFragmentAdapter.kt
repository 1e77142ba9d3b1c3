/*
 * Feeds a ViewPager2 one fragment per list item, built on demand by the create function from the
 * item and its position.
 */
package com.garrilix.xxcd.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a list, each shown by the fragment that [create] makes for its item. */
class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private val create: (position: Int, item: T) -> Fragment
) : FragmentStateAdapter(fragment) {

    private val items = ArrayList<T>()

    override fun getItemCount() = items.size

    override fun createFragment(position: Int) = create(position, items[position])

    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        val start = items.size
        items.addAll(list)
        // Only the new range is announced. For example, adding 5 items to 10 inserts positions 5
        // to 9.
        notifyItemRangeInserted(start, list.size)
    }
}
