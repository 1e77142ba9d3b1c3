// Stand-in for the CountdownView library (cn.iwgang:countdownview), which is not served by any
// registry: a TextView, as the charge card's layout places it; the app starts no countdown on it.
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Lacks the library's start method and its countdown.
 */
public class CountdownView extends TextView {

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
