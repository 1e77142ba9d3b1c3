/*
 * Lists saved check records. initData hands mViewModel.records to the adapter, and initView
 * attaches that adapter to rvRecord with a LinearLayoutManager and an empty-state layout. It also
 * binds FinishHandler so the layout's back action closes the activity.
 */
package com.garrilix.xxcd.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.xxcd.R
import com.garrilix.xxcd.databinding.FragmentCheckRecordBinding
import com.garrilix.xxcd.ui.adapter.CheckRecordAdapter
import com.garrilix.xxcd.viewmodel.CheckRecordViewModel

class CheckRecordFragment :
    BaseDbFragment<CheckRecordViewModel, FragmentCheckRecordBinding>() {

    /**
     * Lazy creation gives initData and initView the same adapter, whichever runs first.
     */
    private val mRecordAdapter: CheckRecordAdapter by lazy { CheckRecordAdapter() }

    override fun initData() {
        mRecordAdapter.setList(mViewModel.records)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.clickHandler = FinishHandler()
        initStatusBar()
        mDatabind.rvRecord.init(
            layoutManager = LinearLayoutManager(context),
            adapter = mRecordAdapter
        )
        // The adapter shows this layout whenever its list is empty.
        mRecordAdapter.setEmptyView(R.layout.layout_check_record_empty)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Being inner lets the handler reach the fragment's activity; the layout's click binding calls
     * onFinishClick.
     */
    inner class FinishHandler {
        fun onFinishClick() {
            activity?.finish()
        }
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            keyboardEnable(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }
}
