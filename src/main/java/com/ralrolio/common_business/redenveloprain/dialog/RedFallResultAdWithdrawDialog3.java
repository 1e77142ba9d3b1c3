package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** 100 yuan reached: a video, then the fee step. */
public class RedFallResultAdWithdrawDialog3 extends RedStepPopup {
    public RedFallResultAdWithdrawDialog3(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_ad_big_title, R.string.red_ad_big, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedFallResultAdWithdrawDialog3ClickClosureChecked(state);
    }

    static void onClickChecked(RedFallResultAdWithdrawDialog3 dialog, View v, JoinPoint joinPoint) {
        single(new RedFallResultAdWithdrawDialog3ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedFallResultAdWithdrawDialog3 dialog, View v, JoinPoint joinPoint) {
        dialog.watchAd();
    }
}
