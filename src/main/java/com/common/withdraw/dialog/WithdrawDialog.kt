/*
 * Shows the ATM balance in a dialog and drives the withdrawal through WithdrawBaseViewModel.
 * initData loads the info, and its observer fills in the amount. The withdraw button opens the
 * pay-type chooser, and the success event shows a toast and closes the dialog. AtmWithdrawFragment
 * hosts the dialog and finishes its activity when the dialog is dismissed.
 */
package com.common.withdraw.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBinding
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup

/** The ATM withdrawal: the balance, withdrawn whole to the account picked in the pay-type dialog. */
class WithdrawDialog : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogWithdrawBinding>() {
    override fun layoutId() = R.layout.dialog_withdraw

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.btnClose.setOnClickListener { dismiss() }
        mDatabind.btnWithdraw.setOnClickListener {
            // Nothing happens until the info has loaded with a money value. A chooser result of 0
            // is ignored, and any other value starts the withdrawal.
            val money = mViewModel.getWithdrawInfo()?.money ?: return@setOnClickListener
            val activity = requireActivity()
            XPopup.Builder(activity).asCustom(WithdrawSelectPayTypeDialog(activity, money.toDouble()) { if (it != 0) mViewModel.start(it) }).show()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.info.observe(this) { mDatabind.tvMoney.text = "${it?.money ?: "0.00"}元" }
        mViewModel.getWithdrawSuccessEvent().observe(this) {
            ToastHelper.show("成功提现${it.money}元到${it.account}")
            onDismiss(it)
        }
    }

    override fun initData() { mViewModel.load() }
}

/** The ATM withdraw page: the withdraw dialog over it; the page closes with the dialog. */
class AtmWithdrawFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        // onResume runs again every time the page comes back, and skipping when a child fragment
        // exists stops a second dialog from stacking on the first.
        if (childFragmentManager.fragments.isNotEmpty()) return
        WithdrawDialog().apply { setDismissListener { activity?.finish() } }.show(childFragmentManager, "withdraw")
    }
}
