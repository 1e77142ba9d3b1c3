// Stand-in for material's AppBarLayout (the material library is not in this build). SmartRefreshLayout's
// DesignUtil refers to it when a refresh layout is attached; without the class every SmartRefreshLayout
// failed with NoClassDefFoundError. Only the names DesignUtil links against.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

public class AppBarLayout extends android.widget.LinearLayout {

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /**
     * Keeps no listener; material's AppBarLayout calls it on every offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
