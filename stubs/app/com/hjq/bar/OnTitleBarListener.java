// Stand-in for com.github.getActivity:TitleBar (not served by any registry): the listener with
// default methods, so callers override only what they need.
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }
}
