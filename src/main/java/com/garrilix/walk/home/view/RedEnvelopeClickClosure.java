package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

public class RedEnvelopeClickClosure extends JoinPointClosure {

    public RedEnvelopeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = state;
        HomeStepView$2.handleClick((HomeStepView$2) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
