package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The first withdrawal is on its way: another round. */
public class RedWaitFirstWithdrawDialog2 extends RedStepPopup {
    public RedWaitFirstWithdrawDialog2(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_wait_first_title, R.string.red_again, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedWaitFirstWithdrawClickClosureChecked(state);
    }

    static void onClickChecked(RedWaitFirstWithdrawDialog2 dialog, View v, JoinPoint joinPoint) {
        single(new RedWaitFirstWithdrawClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedWaitFirstWithdrawDialog2 dialog, View v, JoinPoint joinPoint) {
        dialog.goOn();
    }
}
