package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The coins can be exchanged: a video, then the withdrawal. */
public class RedFallResultAdWithdrawDialog1 extends RedStepPopup {
    public RedFallResultAdWithdrawDialog1(Activity activity, CharSequence text, Runnable next) {
        super(activity, R.string.red_ad_tx_title, R.string.red_ad_tx, text, next);
    }

    @Override
    AroundClosure checked(Object[] state) {
        return new RedFallResultAdWithdrawDialog1ClickClosureChecked(state);
    }

    static void onClickChecked(RedFallResultAdWithdrawDialog1 dialog, View v, JoinPoint joinPoint) {
        single(new RedFallResultAdWithdrawDialog1ClickClosure(new Object[]{dialog, v, joinPoint}));
    }

    static void onClick(RedFallResultAdWithdrawDialog1 dialog, View v, JoinPoint joinPoint) {
        dialog.watchAd();
    }
}
