package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** A withdrawal put off: a video, then another round. */
public class RedFallResultAdDialog3 extends RedStepPopup {
    public RedFallResultAdDialog3(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_ad_more_title, R.string.red_ad_more, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedFallResultAdDialog3ClickClosureChecked(state);
    }

    static void onClickChecked(RedFallResultAdDialog3 dialog, View v, JoinPoint joinPoint) {
        single(new RedFallResultAdDialog3ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedFallResultAdDialog3 dialog, View v, JoinPoint joinPoint) {
        dialog.watchAd();
    }
}
