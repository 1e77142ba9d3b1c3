package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Coins taken, too few to exchange: another round. */
public class RedFallResultContinueDialog1 extends RedStepPopup {
    public RedFallResultContinueDialog1(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_continue_title, R.string.red_again, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedFallResultContinueDialog1ClickClosureChecked(state);
    }

    static void onClickChecked(RedFallResultContinueDialog1 dialog, View v, JoinPoint joinPoint) {
        single(new RedFallResultContinueDialog1ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedFallResultContinueDialog1 dialog, View v, JoinPoint joinPoint) {
        dialog.goOn();
    }
}
