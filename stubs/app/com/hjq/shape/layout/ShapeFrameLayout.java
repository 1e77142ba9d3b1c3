// Stand-in for the ShapeView library (com.github.getActivity:ShapeView), which is not served by
// any registry. A plain subclass: the shape_* attributes are not supported; layouts give these
// views an ordinary android:background instead.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeFrameLayout extends android.widget.FrameLayout {

    /**
     * No (Context) constructor, unlike the library's.
     */
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
