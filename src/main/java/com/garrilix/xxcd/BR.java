package com.garrilix.xxcd;

/**
 * Binding variable ids of this module (what the data-binding compiler would generate). 0..8 are
 * the ids DataBinderMapperImpl.InnerBrLookup names; the variables it does not list follow.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int errorDescription = 4;

  public static final int fragment = 5;

  public static final int resource = 6;

  public static final int type = 7;

  public static final int vm = 8;

  public static final int clickHandler = 9;

  public static final int clickProxy = 10;

  public static final int listener = 11;

  public static final int tips = 12;

  public static final int viewModel = 13;

  public static final int handler = 14;
}
