/*
 * Wraps RedFallResultAdDialog3.onClickChecked in an AspectJ AroundClosure, passing the dialog,
 * View and JoinPoint captured in its state array.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedFallResultAdDialog3ClickClosureChecked(obj: Array<out Any>) : AroundClosure(obj) {
    override fun run(obj: Array<out Any>): Any? {
        RedFallResultAdDialog3.onClickChecked(
            state[0] as RedFallResultAdDialog3,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        // The closure always yields null, because onClickChecked has no result.
        return null
    }
}
