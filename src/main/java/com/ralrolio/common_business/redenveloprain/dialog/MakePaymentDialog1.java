package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The withdrawal fee: paid through the billing service, the withdrawal goes on; unpaid, the retry step. */
public class MakePaymentDialog1 extends RedStepPopup {
    private final Runnable unpaid;

    public MakePaymentDialog1(Activity activity, CharSequence text, Runnable next, Runnable unpaid) {
        super(activity, R.string.red_pay_title, R.string.red_pay, text, next);
        this.unpaid = unpaid;
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new MakePaymentDialog1ClickClosureChecked(state);
    }

    static void onClickChecked(MakePaymentDialog1 dialog, View v, JoinPoint joinPoint) {
        single(new MakePaymentDialog1ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(MakePaymentDialog1 dialog, View v, JoinPoint joinPoint) {
        dialog.pay(dialog.unpaid);
    }
}
