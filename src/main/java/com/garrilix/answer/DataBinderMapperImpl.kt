package com.garrilix.answer

import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.common.binding.LayoutsMapper

/** The answer module's binding layouts. */
class DataBinderMapperImpl : LayoutsMapper(
    mapOf(R.layout.fragment_user_wallet to ::FragmentUserWalletBinding, R.layout.dialog_game_task to ::DialogGameTaskBinding)
)
