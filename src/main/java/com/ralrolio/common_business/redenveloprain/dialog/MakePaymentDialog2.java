package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The fee asked again after an unpaid payment. */
public class MakePaymentDialog2 extends RedStepPopup {
    private final Runnable unpaid;

    public MakePaymentDialog2(Activity activity, CharSequence text, Runnable next, Runnable unpaid) {
        super(activity, R.string.red_pay_again_title, R.string.red_pay_again, text, next);
        this.unpaid = unpaid;
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new MakePaymentDialog2ClickClosureChecked(state);
    }

    static void onClickChecked(MakePaymentDialog2 dialog, View v, JoinPoint joinPoint) {
        single(new MakePaymentDialog2ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(MakePaymentDialog2 dialog, View v, JoinPoint joinPoint) {
        dialog.pay(dialog.unpaid);
    }
}
