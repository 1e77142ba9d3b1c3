/*
 * Opens the cash red-envelope screen when the entry layout is tapped, but only if
 * SingleClickAspect lets the tap through. onClick builds a join point from the class-wide static
 * part, packs the listener, view and join point into a RedEnvelopeClickClosure and gives it to
 * aroundClick. The closure's run calls handleClick with those three values. The static part is
 * built once, in the static block.
 */
package com.garrilix.walk.home.view;

import android.content.Intent;
import android.view.View;

import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.SingleClickAspect;

/**
 * Click listener for the red envelope entry layout; it opens CashRedEnvelopeActivity.
 */
class RedEnvelopeClickListener implements View.OnClickListener {

    /**
     * Read only by handleClick, to reach the host's activity.
     */
    final HomeStepView homeStepView;


     RedEnvelopeClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    private static JoinPoint.StaticPart clickPointcut;

    private static void initPointcut() {
        Factory factory = new Factory("HomeStepView.java", RedEnvelopeClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$4", "android.view.View", "v", "", "void"), 396);
    }

    static final void handleClick(RedEnvelopeClickListener o, android.view.View view, JoinPoint joinPoint) {
            // activity is final, so null here means it was already null when the view was
            // constructed.
            if (o.homeStepView.activity == null) return;
                // The intent carries no extras, so the new screen gets nothing from this view.
                Intent intent = new Intent(o.homeStepView.activity, CashRedEnvelopeActivity.class);
                o.homeStepView.activity.startActivity(intent);
    }

    static {
        initPointcut();
    }

    @Override
    public void onClick(View v) {
        // Routed through SingleClickAspect like the other listeners; handleClick runs only if the
        // aspect lets the click through.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        SingleClickAspect single = SingleClickAspect.aspectOf();
        // The order must match the casts in RedEnvelopeClickClosure.run.
        Object[] state = new Object[]{this, v, joinPoint};
        RedEnvelopeClickClosure singleClickJoinPoint = new RedEnvelopeClickClosure(state);
        single.aroundClick(singleClickJoinPoint.linkClosureAndJoinPoint(69648));
    }
}
