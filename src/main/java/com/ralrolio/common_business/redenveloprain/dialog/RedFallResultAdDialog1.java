package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Coins still missing to 100 yuan: a video, then another round. */
public class RedFallResultAdDialog1 extends RedStepPopup {
    public RedFallResultAdDialog1(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_ad_title, R.string.red_ad, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedFallResultAdDialog1ClickClosureChecked(state);
    }

    static void onClickChecked(RedFallResultAdDialog1 dialog, View v, JoinPoint joinPoint) {
        single(new RedFallResultAdDialog1ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedFallResultAdDialog1 dialog, View v, JoinPoint joinPoint) {
        dialog.watchAd();
    }
}
