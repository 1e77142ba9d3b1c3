/*
 * Turns a tap on the floating widget into a call of the host view's callback, but only through
 * SingleClickAspect. onClick wraps the listener, the view and a join point built from the static
 * part into a closure and passes it to aroundClick. The closure's run leads back to handleClick,
 * which is the real click body. The static part is built once, when the class loads.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.SingleClickAspect;

/**
 * Click listener for the floating widget; it forwards the click to the StepViewListener callback.
 */
class FloatingWidgetClickListener implements View.OnClickListener {

    /**
     * Shared with the click body, which reads the callback at click time, not at construction.
     */
    final HomeStepView homeStepView;


     FloatingWidgetClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    private static JoinPoint.StaticPart clickPointcut;

    private static void initPointcut() {
        Factory factory = new Factory("HomeStepView.java", FloatingWidgetClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$3", "android.view.View", "v", "", "void"), 388);
    }

    static final void handleClick(FloatingWidgetClickListener o, android.view.View view, JoinPoint joinPoint) {
            // With no callback set, the click is ignored.
            if (o.homeStepView.callback != null) {
                o.homeStepView.callback.onFloatingWidgetClick();
            }
    }

    static {
        initPointcut();
    }

    @Override
    public void onClick(View v) {
        // Routed through SingleClickAspect, which decides whether handleClick runs.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        SingleClickAspect single = SingleClickAspect.aspectOf();
        // The order listener, view, join point must match the casts in
        // FloatingWidgetClickClosure.run.
        Object[] state = new Object[]{this, v, joinPoint};
        FloatingWidgetClickClosure singleClickJoinPoint = new FloatingWidgetClickClosure(state);
        single.aroundClick(singleClickJoinPoint.linkClosureAndJoinPoint(69648));
    }
}
