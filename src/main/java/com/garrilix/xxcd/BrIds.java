package com.garrilix.xxcd;

/**
 * click, vm and all hold the ids 2, 8 and 0, which InnerBrLookup names "click", "vm" and "_all".
 */
public class BrIds {

    //点击
    public static final int click = 2;

    public static final int listItem = 21;

    public static final int vm = 8;

    public static final int all = 0;

}
