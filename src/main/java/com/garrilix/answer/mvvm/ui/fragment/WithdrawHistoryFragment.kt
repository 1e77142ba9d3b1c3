/*
 * Returns a bare ListView at once and fills it when the withdrawals request answers. A failure
 * goes to a toast and leaves the list empty.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import unnamed.AccountManager

/** The user's withdrawals, newest first: amount, account and time; a note when there are none. */
class WithdrawHistoryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ListView(inflater.context).also { list ->
        ApiService.api().getWithdrawals(AccountManager.getInstance().getUserId()).deliver({ rows ->
            val lines = rows.orEmpty().map { "${it["money"].asString}元  ${if (it["payType"].asInt == 1) "微信" else "支付宝"}  ${it["time"].asString}" }
            // A null or empty answer shows one placeholder row. In the other rows, payType 1 reads
            // WeChat and any other value reads Alipay.
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, lines.ifEmpty { listOf("暂无提现记录") })
        }, ToastHelper::show)
    }
}
