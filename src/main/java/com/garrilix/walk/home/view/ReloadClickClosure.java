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
        ReloadClickListener.handleClick((ReloadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
