/*
 * Runs RedWaitWithdrawDialog2.onClick from an AspectJ AroundClosure, taking the dialog, View and
 * JoinPoint out of state.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedWaitWithdrawDialog2ClickClosure(obj: Array<out Any>) : AroundClosure(obj) {
    /**
     * The obj argument is unused; a mismatched state entry throws ClassCastException.
     */
    override fun run(obj: Array<out Any>): Any? {
        RedWaitWithdrawDialog2.onClick(
            state[0] as RedWaitWithdrawDialog2,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        return null
    }
}
