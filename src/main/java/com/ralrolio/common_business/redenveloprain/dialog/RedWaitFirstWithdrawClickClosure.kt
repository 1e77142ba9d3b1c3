/*
 * Runs RedWaitFirstWithdrawDialog2.onClick from an AspectJ AroundClosure, although the class name
 * omits Dialog2; the arguments come from state.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedWaitFirstWithdrawClickClosure(obj: Array<out Any>) : AroundClosure(obj) {
    /**
     * The obj argument is ignored, and the casts throw if state holds other types.
     */
    override fun run(obj: Array<out Any>): Any? {
        RedWaitFirstWithdrawDialog2.onClick(
            state[0] as RedWaitFirstWithdrawDialog2,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        return null
    }
}
