/*
 * Shows charge records in two lists, fed by the chargeRecords and recordHistory LiveData of a
 * ToolMainViewModel scoped to the activity. Each observer refills its own adapter and toggles its
 * own empty image. It also recomputes the shared title as the sum of both lists' sizes, reading
 * the other list's current value from the view model.
 */
package com.garrilix.xxcd.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.bean.ChargeRecord
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.sjcd.ui.adapter.ChargeRecordAdapter
import com.garrilix.xxcd.databinding.FragmentChargeRecordBinding
import com.garrilix.xxcd.viewmodel.ToolMainViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ChargeRecordFragment : BaseDbFragment<BaseViewModel, FragmentChargeRecordBinding>() {

    /**
     * Scoped to mActivity rather than this fragment, so it is the same instance that other
     * fragments of that activity get.
     */
    private val shareViewModel: ToolMainViewModel by lazy {
        ViewModelProvider(mActivity).get(ToolMainViewModel::class.java)
    }

    private val todayRecordAdapter: ChargeRecordAdapter by lazy {
        ChargeRecordAdapter()
    }
    private val recordAdapter: ChargeRecordAdapter by lazy {
        ChargeRecordAdapter()
    }

    // 本月历史记录变化，更新UI
    private fun onRecordChanged(records: List<ChargeRecord>?) {
        // Example: 3 records here and 2 in chargeRecords give a count of 5; a null list on either
        // side counts as 0.
        mDatabind.recordTitle.text =
            "本月累计充电次数${(shareViewModel.chargeRecords.value?.size
                ?: 0) + (records?.size ?: 0)}次"

        // A null or empty list clears the rows and shows the empty image.
        if (records.isNullOrEmpty()) {
            mDatabind.ivEmpty.visible()
            recordAdapter.setList(records)
            return
        }
        mDatabind.ivEmpty.gone()
        recordAdapter.setList(records)
    }

    private fun onTodayRecordChanged(records: List<ChargeRecord>?) {
        // 显示充电次数
        mDatabind.recordTitle.text =
            "本月累计充电次数${(shareViewModel.recordHistory.value?.size
                ?: 0) + (records?.size ?: 0)}次"
        if (records.isNullOrEmpty()) {
            mDatabind.ivTodayEmpty.visible()
            todayRecordAdapter.setList(records)
            return
        }
        mDatabind.ivTodayEmpty.gone()
        todayRecordAdapter.setList(records)
    }

    override fun createObserver() {
        super.createObserver()
        // An observer gets the latest value, if one is set, when it becomes active, so both lists
        // and the title fill in once the view starts.
        shareViewModel.chargeRecords.observe(viewLifecycleOwner) {
            onTodayRecordChanged(it)
        }
        shareViewModel.recordHistory.observe(viewLifecycleOwner) {
            onRecordChanged(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvTodayRecord.init(LinearLayoutManager(context), todayRecordAdapter)
        mDatabind.rvRecord.init(LinearLayoutManager(context), recordAdapter)
    }
}
