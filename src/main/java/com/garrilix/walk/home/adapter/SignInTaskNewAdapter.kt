/*
 * Feeds the sign-in dialog's grid from a private copy of the day list. Each day's getItemType
 * picks one of two layouts, and the grid's span lookup widens type-1 cells to two columns; binding
 * marks today with its own label and background and shows whether each day is signed.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemTwoSignIn0Binding
import com.garrilix.walk.databinding.ItemTwoSignIn1Binding
import com.garrilix.walk.dialogk.KNewSignInTaskDialog

/** The sign-in days of the dialog in its grid: a day's cell, and the last day's (item type 1) two columns wide. */
class SignInTaskNewAdapter(private val dialog: KNewSignInTaskDialog) : RecyclerView.Adapter<SignInTaskNewAdapter.Holder>() {
    private val data = mutableListOf<SignInDataHomeBean.DailyGold>()

    class Holder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the list, so later changes to the caller's list show only after the next setData; the
     * whole grid is redrawn.
     */
    fun setData(list: MutableList<SignInDataHomeBean.DailyGold>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = data[position].getItemType()

    /**
     * Inflated with the dialog's context; both layouts must hold tv_day, iv_bg and tv_status,
     * since binding finds them by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(dialog.context)
        return Holder(if (viewType == 1) ItemTwoSignIn1Binding.inflate(inflater, parent, false) else ItemTwoSignIn0Binding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        // Day 3 with a today value of 3 gets the today label and background; every other day shows
        // its own number.
        val today = item.getDay() == item.getToday()
        view.findViewById<TextView>(R.id.tv_day).text =
            if (today) view.context.getString(R.string.sign_in_today) else view.context.getString(R.string.sign_in_day, item.getDay())
        view.findViewById<ImageView>(R.id.iv_bg).setImageResource(if (today) R.mipmap.sign_in_item_today else R.mipmap.walk_bg_tile)
        view.findViewById<TextView>(R.id.tv_status).text =
            if (item.isSigned()) view.context.getString(R.string.sign_in_signed) else "+${item.getGold()}"
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (getItemViewType(position) == 1) 2 else 1
        }
    }
}
