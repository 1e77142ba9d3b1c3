// Stand-in for the CountdownView library (cn.iwgang:countdownview), which is not served by any
// registry: a TextView showing the remaining time as HH:mm:ss, ticking on the main looper.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private long endAt;
    private long remain;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    public void start(long millis) {
        stop();
        endAt = SystemClock.elapsedRealtime() + millis;
        tick();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void tick() {
        show(Math.max(0, endAt - SystemClock.elapsedRealtime()));
        if (remain > 0) {
            handler.postDelayed(tick, remain % 1000 == 0 ? 1000 : remain % 1000);
        }
    }

    private void show(long millis) {
        remain = millis;
        long s = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
