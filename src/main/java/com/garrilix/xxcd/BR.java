/*
 * Fixed integer ids that setVariable compares against and notifyPropertyChanged reports. tips,
 * viewModel and clickProxy route values in the bindings below, and _all stands for a change of any
 * property.
 */
package com.garrilix.xxcd;

/**
 * Binding variable ids of this module (what the data-binding compiler would generate). _all, click
 * and vm have the ids DataBinderMapperImpl.InnerBrLookup gives them; the others follow its ids.
 */
public class BR {
  public static final int _all = 0;

  //点击
  public static final int click = 2;

  public static final int vm = 8;

  public static final int clickHandler = 9;

  public static final int clickProxy = 10;

  public static final int tips = 12;

  public static final int viewModel = 13;

  public static final int handler = 14;

  public static final int listItem = 21;
}
