package com.garrilix.walk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.common.network.ApiService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Test

/** Job 7: the balance in the header, a withdrawal, one beyond the balance, and an unpaid payment. */
class HomeWithdrawTest : HomePage() {
    private val events = mutableListOf<WithdrawEvent>()

    @Subscribe
    fun on(event: WithdrawEvent) { events += event }

    private fun launchWith3000More() {
        launch()
        ApiService.api().reportAdEcpm(uid, "30000").execute()
        assertEquals(3050, gold())
    }

    private fun successPopup(view: View = activity.window.decorView): View? = when (view) {
        is KNewTxSuccessDialog -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { successPopup(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun withdrawWithinAndBeyondBalance() {
        launchWith3000More()
        presenter.loadWithdrawInfo()
        awaitMain { text(R.id.tvMoney) == "≈0.30元" }
        assertEquals("≈0.30元", text(R.id.tvMoney))
        EventBus.getDefault().register(this)
        try {
            presenter.requestWithdraw("1", "0.3")
            awaitMain { successPopup() != null }
            assertEquals("+0.3", successPopup()!!.findViewById<TextView>(R.id.moneyTv).text.toString())
            assertEquals(50, gold())
            awaitMain { text(R.id.tvMoney) == "≈0.00元" }
            assertEquals("≈0.00元", text(R.id.tvMoney))
            expectToast("余额不足") { presenter.requestWithdraw("1", "0.3") }
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf(true, false), events.map { it.result })
        assertEquals("0.3", events[0].withdrawResult.money)
        assertEquals(50, gold())
        assertEquals(1, server.state().walkUser(uid).withdrawals.size)
    }

    @Test
    fun unpaidPaymentWithdrawsNothing() {
        launchWith3000More()
        expectToast("支付未完成") { presenter.requestPayment("alipay", "prepay-1", "1", "0.3") }
        settle()
        assertEquals(3050, gold())
        assertTrue(server.state().walkUser(uid).withdrawals.isEmpty())
    }
}
