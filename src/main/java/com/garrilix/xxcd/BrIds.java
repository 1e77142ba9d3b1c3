package com.garrilix.xxcd;

/**
 * CLICK, VM and ALL hold the ids 2, 8 and 0, which InnerBrLookup names "click", "vm" and "_all".
 */
public class BrIds {

    //点击
    public static final int CLICK = 2;

    public static final int LIST_ITEM = 21;

    public static final int VM = 8;

    public static final int ALL = 0;

}
