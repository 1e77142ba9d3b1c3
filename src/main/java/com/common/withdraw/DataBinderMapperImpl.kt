package com.common.withdraw

import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.common.withdraw.databinding.DialogWithdrawBinding
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.garrilix.common.binding.LayoutsMapper

/** The withdraw module's binding layouts. */
class DataBinderMapperImpl : LayoutsMapper(
    mapOf(
        R.layout.dialog_withdraw_bind_pay to ::DialogWithdrawBindPayBinding,
        R.layout.dialog_withdraw_select_pay_type to ::DialogWithdrawSelectPayTypeBinding,
        R.layout.dialog_withdraw to ::DialogWithdrawBinding
    )
)
