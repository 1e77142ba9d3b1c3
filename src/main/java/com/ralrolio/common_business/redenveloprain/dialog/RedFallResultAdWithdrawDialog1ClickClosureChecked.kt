/*
 * Wraps RedFallResultAdWithdrawDialog1.onClickChecked in an AspectJ AroundClosure, unpacking the
 * dialog, clicked View and JoinPoint stored in state.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedFallResultAdWithdrawDialog1ClickClosureChecked(obj: Array<out Any>) : AroundClosure(obj) {
    override fun run(obj: Array<out Any>): Any? {
        RedFallResultAdWithdrawDialog1.onClickChecked(
            state[0] as RedFallResultAdWithdrawDialog1,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        // onClickChecked returns nothing, so null is returned to the caller of run.
        return null
    }
}
