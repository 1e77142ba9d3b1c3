/*
 * Declares the views of the main charge item layout as public final fields and supplies static
 * inflate and bind entry points tied to main_charge_item_layout. Views reach the fields only
 * through the protected constructor, which takes fifty-eight views and stores forty-three of them.
 * The rest are not kept; among them are the four guidelines, viewOne to viewSix, the status bar
 * height view, textTwelve, imageThirteen, layoutThree and layoutFour. The overloads without a
 * component look up the default one and forward, so each path ends in the library's
 * inflateInternal or bind helper with this layout id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeBatteryView;

/**
 * Fields are listed alphabetically, while the constructor parameters follow a different order, so
 * a field has to be matched to its argument by name, not by position.
 */
public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {
  /**
   * Like every field below, it is set once in the constructor; the non-null annotation tells
   * callers not to expect null.
   */
  @NonNull
  public final LottieAnimationView animationFive;

  @NonNull
  public final LottieAnimationView animationFour;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final LottieAnimationView animationTwo;

  /**
   * Held as the library's own CountdownView type, so its methods can be reached without a cast.
   */
  @NonNull
  public final CountdownView countdownView;

  /**
   * Typed as HomeBatteryView from the home.view package rather than a plain View.
   */
  @NonNull
  public final HomeBatteryView homeBattery;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageEleven;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageTen;

  /**
   * The only image field typed AppCompatImageView; the others are plain ImageView, and the field
   * type must match the constructor parameter it is assigned from.
   */
  @NonNull
  public final AppCompatImageView imageThree;

  /**
   * There is an imageTwelve field but no imageThirteen field, because that view is passed to the
   * constructor and dropped.
   */
  @NonNull
  public final ImageView imageTwelve;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayoutFive;

  @NonNull
  public final RelativeLayout relativeLayoutFour;

  @NonNull
  public final RelativeLayout relativeLayoutOne;

  @NonNull
  public final RelativeLayout relativeLayoutThree;

  @NonNull
  public final RelativeLayout relativeLayoutTwo;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final ShapeTextView shapeTextOne;

  @NonNull
  public final ShapeTextView shapeTextThree;

  @NonNull
  public final ShapeTextView shapeTextTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textTen;

  /**
   * There is no textTwelve field; that view is passed to the constructor but not stored.
   */
  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Android's ViewFlipper, which shows one child view at a time and can switch between them.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Some parameters have no matching field, such as the four Guideline views and viewOne to
   * viewSix; they are used only in this call.
   */
  protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBatteryView homeBattery, TextView textOne, TextView textTwo, ImageView imageOne,
      ImageView imageTwo, ConstraintLayout layoutOne, LottieAnimationView animationOne,
      ShapeTextView shapeTextOne, ConstraintLayout layoutTwo, LottieAnimationView animationTwo,
      LottieAnimationView animationThree, LottieAnimationView animationFour,
      LottieAnimationView animationFive, TextView textTwelve, RelativeLayout relativeLayoutOne,
      TextView textThree, CountdownView countdownView, ShapeTextView shapeTextTwo,
      ImageView imageThirteen, View viewOne, View viewTwo, View viewThree, View viewFour,
      View viewFive, View viewSix, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, LinearLayout linearLayout,
      AppCompatImageView imageThree, ConstraintLayout layoutThree, ImageView imageFour,
      TextView textFour, ConstraintLayout layoutFour, ImageView imageFive, ImageView imageSix,
      ImageView imageSeven, ImageView imageEight, ImageView imageNine, ImageView imageTen,
      ImageView imageEleven, ImageView imageTwelve, RelativeLayout relativeLayoutTwo,
      RelativeLayout relativeLayoutThree, RelativeLayout relativeLayoutFour,
      RelativeLayout relativeLayoutFive, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, StatusBarHeightView statusBarHeight, TextView textNine, TextView textTen,
      TextView textEleven, ViewFlipper viewFlipper, ShapeLinearLayout shapeLinearLayout,
      ShapeTextView shapeTextThree) {
    // Only the component, root and local field count go to the superclass; every view below is
    // stored by this class itself.
    super(_bindingComponent, _root, _localFieldCount);
    // Forty-three assignments follow, one for each declared field. A field added above needs a
    // line here, or the final field will not compile.
    this.homeBattery = homeBattery;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.animationOne = animationOne;
    this.shapeTextOne = shapeTextOne;
    this.layoutTwo = layoutTwo;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.animationFour = animationFour;
    this.animationFive = animationFive;
    this.relativeLayoutOne = relativeLayoutOne;
    this.textThree = textThree;
    this.countdownView = countdownView;
    this.shapeTextTwo = shapeTextTwo;
    this.linearLayout = linearLayout;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textFour = textFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.imageTwelve = imageTwelve;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.relativeLayoutThree = relativeLayoutThree;
    this.relativeLayoutFour = relativeLayoutFour;
    this.relativeLayoutFive = relativeLayoutFive;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.viewFlipper = viewFlipper;
    this.shapeLinearLayout = shapeLinearLayout;
    this.shapeTextThree = shapeTextThree;
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_charge_item_layout under the given parent and returns the binding cast to this
    // type.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same helper with no parent and attachToRoot false, so the root view comes back
    // unattached.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, component);
  }

  public static MainChargeItemLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChargeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for the view, cast to this abstract type.
    return (MainChargeItemLayoutBinding)bind(component, view, R.layout.main_charge_item_layout);
  }
}
