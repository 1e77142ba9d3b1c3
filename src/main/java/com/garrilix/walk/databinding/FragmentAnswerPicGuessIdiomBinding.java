/*
 * Declares what the picture-guess idiom screen's binding exposes: the included reward top bar, two
 * frames and two RecyclerViews as public fields, plus the view model and click handler variables.
 * Callers drive the public views directly. The text and picture views stay inside the subclass,
 * which fills them from the view model.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

/** Binding of R.layout.fragment_answer_pic_guess_idiom: the game's grids and top bar; the view model's values and the click handler. */
public abstract class FragmentAnswerPicGuessIdiomBinding extends ViewDataBinding {
  /**
   * A nested binding for layout_top_reward, so the top bar's own views are reached through this
   * field.
   */
  @NonNull
  public final LayoutTopRewardBinding includeRewardTopBar;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvIdiom;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final FrameLayout flFocus;

  @Nullable
  protected AnswerPicGuessIdiomViewModel mViewModel;

  @Nullable
  protected AnswerPicGuessIdiomFragment.ClickHandler mClickHandler;

  protected FragmentAnswerPicGuessIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTopRewardBinding includeRewardTopBar, FrameLayout flTranslucent, RecyclerView rvIdiom,
      RecyclerView rvAnswer, FrameLayout flFocus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRewardTopBar = includeRewardTopBar;
    this.flTranslucent = flTranslucent;
    this.rvIdiom = rvIdiom;
    this.rvAnswer = rvAnswer;
    this.flFocus = flFocus;
  }

  /**
   * The subclass stores the view model and rebinds everything, since every displayed value comes
   * from it.
   */
  public abstract void setViewModel(@Nullable AnswerPicGuessIdiomViewModel viewModel);

  /**
   * The subclass stores this without a rebind, and clicks read it when they arrive.
   */
  public abstract void setClickHandler(@Nullable AnswerPicGuessIdiomFragment.ClickHandler clickHandler);

  @Nullable
  public AnswerPicGuessIdiomViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AnswerPicGuessIdiomFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * DataBindingUtil picks the concrete Impl registered for this layout, so the returned object is
   * that subclass.
   */
  @NonNull
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_answer_pic_guess_idiom, root, attachToRoot);
  }
}
