// Stand-in for the ShapeView library (com.github.getActivity:ShapeView), which is not served by
// any registry. A plain subclass: the shape_* attributes are not supported; layouts give these
// views an ordinary android:background instead.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeTextView extends android.widget.TextView {

    /**
     * Plain TextView; the library's extends AppCompatTextView.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
