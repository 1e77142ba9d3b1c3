// Stand-in for com.github.getActivity:TitleBar (not served by any registry): a simple horizontal
// bar with a left icon and a centred title. Only the members the app uses are provided.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final ImageView mLeftView;
    private final TextView mTitleView;
    private OnTitleBarListener mListener;

    /**
     * Ignores the XML attributes, such as title and leftIcon, that the library's constructor
     * reads; the look set below is fixed.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int barHeight = (int) (48 * density);
        int pad = (int) (12 * density);

        mLeftView = new ImageView(context);
        mLeftView.setPadding(pad, pad, pad, pad);
        mLeftView.setContentDescription("back");
        // Only left clicks reach the listener; the library also reports title and right clicks.
        mLeftView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(TitleBar.this);
            }
        });
        addView(mLeftView, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        // The left view's word, over its icon if any; not clickable, so the tap still reaches the left view.
        TextView leftWord = new TextView(context);
        leftWord.setText("返回");
        leftWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        leftWord.setTextColor(Color.WHITE);
        leftWord.setGravity(Gravity.CENTER);
        addView(leftWord, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setMinimumHeight(barHeight);
    }

    public TitleBar setLeftIcon(int drawableId) {
        mLeftView.setImageResource(drawableId);
        mLeftView.setVisibility(drawableId != 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }
}
