package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

public class FloatingWidgetClickClosure extends JoinPointClosure {

    public FloatingWidgetClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FloatingWidgetClickListener.handleClick((FloatingWidgetClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
