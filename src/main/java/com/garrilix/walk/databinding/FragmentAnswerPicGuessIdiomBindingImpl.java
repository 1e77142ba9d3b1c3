/*
 * Fills the guess-the-idiom screen from fourteen LiveData values of the view model and routes
 * seven clickable views to the fragment's click handler. Each LiveData gets a fixed registration
 * slot from 0 to 13, which is why the base constructor is told 14 local fields. Any change marks
 * the whole binding dirty, and the next pass recomputes every view. With no view model every value
 * reads as null, and safeUnbox turns it into 0 or false, so counters show zero and the red packets
 * are hidden.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;
import com.garrilix.xxcd.BR;

import unnamed.ClickHandler;

/**
 * Slot 1 the top bar (include), 2-5 by id; by tag: 6 close, 7 withdrawal limit, 8 progress, 9 questions left,
 * 10 progress bar, 11 picture, 12 tip, 13 remove, 14 red packets left, 15-18 the four small red packets.
 * Every view-model value is observed; a change rebinds all.
 */
public class FragmentAnswerPicGuessIdiomBindingImpl extends FragmentAnswerPicGuessIdiomBinding implements ClickHandler.ClickCallback {
    /**
     * 19 slots: the root, the included top bar at 1, four id-mapped views and thirteen tagged
     * views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(19);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"layout_top_reward"}, new int[] {1}, new int[] {R.layout.layout_top_reward});
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.rvIdiom, 3);
        sViewsWithIds.put(R.id.rvAnswer, 4);
        sViewsWithIds.put(R.id.flFocus, 5);
    }

    /**
     * Kept so executeBindings can reach the tagged views by slot number, because slots 6 to 18
     * have no fields of their own.
     */
    private final Object[] views;
    private boolean mDirty;

    public FragmentAnswerPicGuessIdiomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentAnswerPicGuessIdiomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14, (LayoutTopRewardBinding) bindings[1], (FrameLayout) bindings[2],
                (RecyclerView) bindings[3], (RecyclerView) bindings[4], (FrameLayout) bindings[5]);
        views = bindings;
        root.setTag(null);
        // Slots 6 to 18 were found by their binding tags, which are cleared once the views are
        // found.
        for (int i = 6; i < 19; i++) ((View) bindings[i]).setTag(null);
        // Each listener carries its slot number as the sourceId that onClick branches on.
        for (int i : new int[] {6, 12, 13, 15, 16, 17, 18}) ((View) bindings[i]).setOnClickListener(new ClickHandler(this, i));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) setViewModel((AnswerPicGuessIdiomViewModel) variable);
        else if (BR.clickHandler == variableId) setClickHandler((AnswerPicGuessIdiomFragment.ClickHandler) variable);
        else return false;
        return true;
    }

    @Override
    public void setViewModel(@Nullable AnswerPicGuessIdiomViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        // The new view model's LiveData must be registered afresh, and that only happens inside
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable AnswerPicGuessIdiomFragment.ClickHandler clickHandler) {
        // No rebind here, because onClick reads this field when a click arrives.
        mClickHandler = clickHandler;
        notifyPropertyChanged(BR.clickHandler);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any registered slot sets the single dirty flag. Returning true lets the base
        // class schedule the rebind.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    private Object value(int slot, LiveData<?> liveData) {
        // Registering null in a slot drops the observer held there, so switching view models stops
        // the old one's updates.
        updateLiveDataRegistration(slot, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    private void text(int view, Object text) {
        ((TextView) views[view]).setText(text == null ? "" : text.toString());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a value that changes during this pass sets
            // the flag again and another pass follows.
            mDirty = false;
        }
        AnswerPicGuessIdiomViewModel vm = mViewModel;
        boolean on = vm != null;
        Object topic = value(0, on ? vm.getTopic() : null);
        text(7, value(1, on ? vm.getWithdrawalLimit() : null));
        text(8, value(2, on ? vm.getProgressText() : null));
        text(9, "距红包还有" + value(3, on ? vm.getTotalText() : null));
        ((ProgressBar) views[10]).setProgress(safeUnbox((Integer) value(4, on ? vm.getProgressPercent() : null)));
        int tips = safeUnbox((Integer) value(5, on ? vm.getTipsNum() : null));
        boolean tipsAd = safeUnbox((Boolean) value(6, on ? vm.getTipsAdAvailable() : null));
        int remove = safeUnbox((Integer) value(7, on ? vm.getRemoveNum() : null));
        boolean removeAd = safeUnbox((Boolean) value(8, on ? vm.getRemoveAdAvailable() : null));
        // While tipsAd is true the brackets hold 看视频 instead of the count. Otherwise the count is
        // shown, so tips 3 gives 提示(3).
        text(12, "提示(" + (tipsAd ? "看视频" : tips) + ")");
        text(13, "去除干扰项(" + (removeAd ? "看视频" : remove) + ")");
        text(14, "红包×" + safeUnbox((Integer) value(9, on ? vm.getRedNum() : null)));
        // Without a view model the four entries are null, which registers nothing and hides every
        // packet.
        LiveData<?>[] flags = on ? new LiveData<?>[] {vm.getRedPaper1Flag(), vm.getRedPaper2Flag(), vm.getRedPaper3Flag(), vm.getRedPaper4Flag()} : new LiveData<?>[4];
        for (int i = 0; i < 4; i++) { // each packet's frame, so its word goes with it
            ((View) ((View) views[15 + i]).getParent()).setVisibility(safeUnbox((Boolean) value(10 + i, flags[i])) ? View.VISIBLE : View.INVISIBLE);
        }
        // A null topic skips loading, so the picture keeps whatever was loaded before.
        if (topic != null) Glide.with(getRoot()).load(topic).into((ImageView) views[11]);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once so the check and the call use the same handler. Any source other than 6, 12 or
        // 13 is one of the red packets.
        AnswerPicGuessIdiomFragment.ClickHandler handler = mClickHandler;
        if (handler == null) return;
        if (sourceId == 6) handler.onCloseClick();
        else if (sourceId == 12) handler.onTipClick();
        else if (sourceId == 13) handler.onRemoveClick();
        else handler.onFreeRewardClick();
    }
}
