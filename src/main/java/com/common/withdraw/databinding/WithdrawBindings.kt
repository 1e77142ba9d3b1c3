/*
 * Gives each of the withdraw module's three dialog layouts a typed view holder, with every view
 * found by id once when the holder is built from the inflated root. DataBinderMapperImpl pairs
 * each layout with its constructor. The properties are declared non-null, so a layout missing any
 * of these ids makes construction throw.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.common.withdraw.R
import com.garrilix.common.binding.ViewsBinding

class DialogWithdrawBindPayBinding(root: View) : ViewsBinding(root) {
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    val btnCancel: View = root.findViewById(R.id.btn_cancel)
    val btnConfirm: View = root.findViewById(R.id.btn_confirm)
}

class DialogWithdrawSelectPayTypeBinding(root: View) : ViewsBinding(root) {
    val tvMinMoney: TextView = root.findViewById(R.id.tv_min_money)
    val btnCancel: View = root.findViewById(R.id.btn_cancel)
    val btnConfirm: View = root.findViewById(R.id.btn_confirm)
    /**
     * The two check boxes are held as plain View, so only View members are reachable through them
     * here.
     */
    val cbWx: View = root.findViewById(R.id.cb_wx)
    val cbZfb: View = root.findViewById(R.id.cb_zfb)
    val layoutWx: View = root.findViewById(R.id.layout_wx)
    val layoutZfb: View = root.findViewById(R.id.layout_zfb)
}

class DialogWithdrawBinding(root: View) : ViewsBinding(root) {
    val tvMoney: TextView = root.findViewById(R.id.tv_money)
    val btnWithdraw: View = root.findViewById(R.id.btn_withdraw)
    val btnClose: View = root.findViewById(R.id.btn_close)
}
