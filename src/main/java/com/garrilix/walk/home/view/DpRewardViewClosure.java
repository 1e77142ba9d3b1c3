/*
 * Carries a DpRewardView click's target, view and join point, so that an around advice can later
 * run the click body through run.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DpRewardViewClosure extends AroundClosure {

    public DpRewardViewClosure(Object[] args) {
        super(args);
    }

    /**
     * Forwards the stored target, clicked view and join point to onClickBody, ignoring run's
     * argument.
     */
    @Override
    public Object run(Object[] args) {
        DpRewardView.onClickBody((DpRewardView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
