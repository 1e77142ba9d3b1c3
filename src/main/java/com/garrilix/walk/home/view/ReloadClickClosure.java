package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

public class ReloadClickClosure extends JoinPointClosure {

    public ReloadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = state;
        ReloadClickListener.handleClick((ReloadClickListener) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
