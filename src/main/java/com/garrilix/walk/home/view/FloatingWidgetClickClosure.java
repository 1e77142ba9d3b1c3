/*
 * Packs the floating widget's listener, clicked view and join point; run passes them to
 * FloatingWidgetClickListener.handleClick, ignores its own argument and returns null.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FloatingWidgetClickClosure extends AroundClosure {

    public FloatingWidgetClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FloatingWidgetClickListener.handleClick((FloatingWidgetClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
