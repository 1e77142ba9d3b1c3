/*
 * Runs MakePaymentDialog2.onClick from an AspectJ AroundClosure, unpacking the dialog, View and
 * JoinPoint from its state array.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MakePaymentDialog2ClickClosure(obj: Array<out Any>) : AroundClosure(obj) {
    /**
     * The obj argument is ignored; state must hold exactly these three types, in this order.
     */
    override fun run(obj: Array<out Any>): Any? {
        MakePaymentDialog2.onClick(
            state[0] as MakePaymentDialog2,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        return null
    }
}
