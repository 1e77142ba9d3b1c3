/*
 * Reloads the home data from the empty view after two checks: SingleClickAspect first, then
 * ClickThrottle inside handleClick. onClick wraps the listener, the view and a join point into a
 * ReloadClickClosure for aroundClick. The closure's run leads back to handleClick, which calls the
 * host view's reloadData.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.ClickThrottle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.SingleClickAspect;

/**
 * Click listener for the empty view; it reloads the home data.
 */
class ReloadClickListener implements View.OnClickListener {

    /**
     * Read only by handleClick, to reach reloadData.
     */
    final HomeStepView homeStepView;


     ReloadClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    /**
     * Built once in the static block when the class loads, then reused for every click.
     */
    private static JoinPoint.StaticPart clickPointcut;

    private static void initPointcut() {
        Factory factory = new Factory("HomeStepView.java", ReloadClickListener.class);
        // The signature names HomeStepView$2 as the declaring type, so the join point reports that
        // type.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$2", "android.view.View", "v", "", "void"), 377);
    }

    static final void handleClick(ReloadClickListener o, android.view.View view, JoinPoint joinPoint) {
            // Second gate after the aspect: reloads only when ClickThrottle accepts the click.
            if(ClickThrottle.canClick()){
                o.homeStepView.reloadData();
            }
    }

    static {
        initPointcut();
    }

    @Override
    public void onClick(View v) {
        // The click is wrapped as a join point and handed to SingleClickAspect, which decides
        // whether handleClick runs.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        SingleClickAspect single = SingleClickAspect.aspectOf();
        // The order must match the casts in ReloadClickClosure.run; a swapped pair fails with a
        // ClassCastException.
        Object[] state = new Object[]{this, v, joinPoint};
        ReloadClickClosure singleClickJoinPoint = new ReloadClickClosure(state);
        single.aroundClick(singleClickJoinPoint.linkClosureAndJoinPoint(69648));
    }
}
