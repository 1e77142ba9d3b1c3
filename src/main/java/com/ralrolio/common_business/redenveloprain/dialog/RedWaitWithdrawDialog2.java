package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** A withdrawal is on its way: another round. */
public class RedWaitWithdrawDialog2 extends RedStepPopup {
    public RedWaitWithdrawDialog2(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_wait_title, R.string.red_again, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedWaitWithdrawDialog2ClickClosureChecked(state);
    }

    static void onClickChecked(RedWaitWithdrawDialog2 dialog, View v, JoinPoint joinPoint) {
        single(new RedWaitWithdrawDialog2ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedWaitWithdrawDialog2 dialog, View v, JoinPoint joinPoint) {
        dialog.goOn();
    }
}
