/*
 * Packs the reload listener, clicked view and join point; run hands them to
 * ReloadClickListener.handleClick and returns null.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadClickClosure extends AroundClosure {

    public ReloadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ReloadClickListener.handleClick((ReloadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
