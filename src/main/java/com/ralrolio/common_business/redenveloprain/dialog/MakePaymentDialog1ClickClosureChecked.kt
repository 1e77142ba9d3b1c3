/*
 * Wraps MakePaymentDialog1.onClickChecked in an AspectJ AroundClosure, passing the dialog, clicked
 * View and JoinPoint captured in state.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MakePaymentDialog1ClickClosureChecked(obj: Array<out Any>) : AroundClosure(obj) {
    override fun run(obj: Array<out Any>): Any? {
        MakePaymentDialog1.onClickChecked(
            state[0] as MakePaymentDialog1,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        // onClickChecked gives no value back, so the closure always yields null.
        return null
    }
}
