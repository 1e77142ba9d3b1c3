/*
 * Shows the view model's tips as a vertical list under white status and navigation bars, with a
 * back action that finishes the host activity.
 */
package com.garrilix.xxcd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.xxcd.databinding.FragmentTipsBinding
import com.garrilix.xxcd.ui.adapter.TipsAdapter
import com.garrilix.xxcd.viewmodel.ToolTipsViewModel

class ToolTipsFragment : BaseDbFragment<ToolTipsViewModel, FragmentTipsBinding>() {
    /**
     * Lazy, so initData and initView fill and attach the same adapter whatever order they run in.
     */
    private val tipsAdapter by lazy { TipsAdapter() }

    private fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).navigationBarDarkIcon(false).keyboardEnable(true).statusBarColor("#ffffff").navigationBarColor(
            "#ffffff").init()
    }

    override fun initData() {
        tipsAdapter.setList(mViewModel.tips)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tips = ClickProxy()
        initImmersionBar()
        mDatabind.rvTips.init(LinearLayoutManager(context), tipsAdapter)
    }

    inner class ClickProxy {
        fun onBack() {
            // activity is null once the fragment is detached, and the safe call then makes the tap
            // do nothing.
            activity?.finish()
        }
    }
}
