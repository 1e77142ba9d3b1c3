/*
 * Runs RedFallResultAdDialog1.onClick as an AspectJ AroundClosure, taking the dialog, View and
 * JoinPoint from state.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedFallResultAdDialog1ClickClosure(obj: Array<out Any>) : AroundClosure(obj) {
    /**
     * The obj argument goes unused, and mismatched state entries throw ClassCastException.
     */
    override fun run(obj: Array<out Any>): Any? {
        RedFallResultAdDialog1.onClick(
            state[0] as RedFallResultAdDialog1,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        return null
    }
}
