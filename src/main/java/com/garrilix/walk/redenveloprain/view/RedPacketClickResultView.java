/*
 * Shows a text tip and a separate animation view at given pixel positions inside this FrameLayout,
 * then removes both after 500 ms. Each showResultTip call adds the two children and starts its own
 * CountDownTimer, whose onFinish takes them out again. All timers are kept in timers so
 * onDetachedFromWindow can cancel them together.
 */
package com.garrilix.walk.redenveloprain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.utils.DensityUtil;
import com.garrilix.walk.R;

import java.util.ArrayList;
import java.util.List;

public class RedPacketClickResultView extends FrameLayout {

    /**
     * Holds each timer started by showResultTip so that detaching from the window can cancel all
     * of them at once.
     */
    private List<CountDownTimer> timers = new ArrayList<>();

    public RedPacketClickResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    protected void onDetachedFromWindow() {
        // A cancelled CountDownTimer never calls onFinish, so tips still waiting for their 500 ms
        // removal stay added when this view leaves the window.
        super.onDetachedFromWindow();
        if (timers != null) {
            for (CountDownTimer timer : timers) {
                timer.cancel();
            }
        }
    }

    @SuppressLint("InflateParams")
    public void showResultTip(int x, int y,int leftX,int leftY, String str, boolean hasSucc) {
        TextView textView = new TextView(getContext());
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        if (hasSucc) {
            str = "+" + str;
        }
        textView.setText(str);
        textView.setTextColor(Color.parseColor("#FFEAD8"));
        // The unit is sp, the default for setTextSize(float).
        textView.setTextSize(29);
        addView(textView, lp);
        Animation am = AnimationUtils.loadAnimation(getContext(), R.anim.red_result_tip_anim);
        textView.startAnimation(am);

        View animView = LayoutInflater.from(getContext()).inflate(R.layout.red_fall_click_anim_view, null);
        MarginLayoutParams aniLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Shifts the view left and up by half of 145 dp converted to pixels, so a view 145 dp
        // square would be centred on (leftX, leftY).
        aniLp.leftMargin = leftX - (DensityUtil.dp2px(getContext(), 29 * 5) / 2);
        aniLp.topMargin = leftY - (DensityUtil.dp2px(getContext(), 29 * 5) / 2);
        addView(animView, aniLp);

        // Removes the text tip and the animation view 500 ms after they are shown. The 100 ms
        // ticks do nothing.
        CountDownTimer timer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Stops the text animation before its view is removed.
                am.cancel();
                removeView(textView);
                removeView(animView);
            }
        };
        timers.add(timer);
        timer.start();
    }

}
