/*
 * Maps the main_charge_item_layout views into the fields of MainChargeItemLayoutBinding and does
 * nothing more: it has no variables, observes nothing and sets no view state. The constructor
 * finds 58 views by id in one walk of the tree and passes them to the base class in slot order.
 * The table in the static block and the cast list must therefore stay in step. After construction
 * a single binding pass runs, and it only clears the dirty flag, so every later change to these
 * views is made by the code holding the binding.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** main_charge_item_layout: every view by id (slots in constructor order), no variables. */
public class MainChargeItemLayoutBindingImpl extends MainChargeItemLayoutBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings resolves every
     * view within this one tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 feeds the first base-class argument, a HomeBatteryView. A slot whose view has
        // another type fails its cast in the constructor with ClassCastException.
        sViewsWithIds.put(R.id.home_battery, 1);
        sViewsWithIds.put(R.id.text_one, 2);
        sViewsWithIds.put(R.id.text_two, 3);
        sViewsWithIds.put(R.id.image_one, 4);
        sViewsWithIds.put(R.id.image_two, 5);
        // Container slots such as 6 and 9 hold other mapped views. Each nested view still gets its
        // own slot, because mapping goes by id, not by position in the tree.
        sViewsWithIds.put(R.id.layout_one, 6);
        sViewsWithIds.put(R.id.animation_one, 7);
        sViewsWithIds.put(R.id.shape_text_one, 8);
        sViewsWithIds.put(R.id.layout_two, 9);
        sViewsWithIds.put(R.id.animation_two, 10);
        sViewsWithIds.put(R.id.animation_three, 11);
        sViewsWithIds.put(R.id.animation_four, 12);
        sViewsWithIds.put(R.id.animation_five, 13);
        sViewsWithIds.put(R.id.text_twelve, 14);
        sViewsWithIds.put(R.id.relative_layout_one, 15);
        sViewsWithIds.put(R.id.text_three, 16);
        sViewsWithIds.put(R.id.countdown_view, 17);
        sViewsWithIds.put(R.id.shape_text_two, 18);
        sViewsWithIds.put(R.id.image_thirteen, 19);
        // Slots 20 to 25 are cast to plain View, so any view type in the layout fits them.
        sViewsWithIds.put(R.id.view_one, 20);
        sViewsWithIds.put(R.id.view_two, 21);
        sViewsWithIds.put(R.id.view_three, 22);
        sViewsWithIds.put(R.id.view_four, 23);
        sViewsWithIds.put(R.id.view_five, 24);
        sViewsWithIds.put(R.id.view_six, 25);
        // Slots 26 to 29 are cast to Guideline, so those ids must name Guideline elements in the
        // layout.
        sViewsWithIds.put(R.id.guideline_1, 26);
        sViewsWithIds.put(R.id.guideline_2, 27);
        sViewsWithIds.put(R.id.guideline_3, 28);
        sViewsWithIds.put(R.id.guideline_4, 29);
        sViewsWithIds.put(R.id.linear_layout, 30);
        sViewsWithIds.put(R.id.image_three, 31);
        sViewsWithIds.put(R.id.layout_three, 32);
        sViewsWithIds.put(R.id.image_four, 33);
        sViewsWithIds.put(R.id.text_four, 34);
        sViewsWithIds.put(R.id.layout_four, 35);
        sViewsWithIds.put(R.id.image_five, 36);
        sViewsWithIds.put(R.id.image_six, 37);
        sViewsWithIds.put(R.id.image_seven, 38);
        sViewsWithIds.put(R.id.image_eight, 39);
        sViewsWithIds.put(R.id.image_nine, 40);
        sViewsWithIds.put(R.id.image_ten, 41);
        sViewsWithIds.put(R.id.image_eleven, 42);
        sViewsWithIds.put(R.id.image_twelve, 43);
        sViewsWithIds.put(R.id.relative_layout_two, 44);
        sViewsWithIds.put(R.id.relative_layout_three, 45);
        sViewsWithIds.put(R.id.relative_layout_four, 46);
        sViewsWithIds.put(R.id.relative_layout_five, 47);
        sViewsWithIds.put(R.id.text_five, 48);
        sViewsWithIds.put(R.id.text_six, 49);
        sViewsWithIds.put(R.id.text_seven, 50);
        sViewsWithIds.put(R.id.text_eight, 51);
        sViewsWithIds.put(R.id.status_bar_height, 52);
        sViewsWithIds.put(R.id.text_nine, 53);
        sViewsWithIds.put(R.id.text_ten, 54);
        sViewsWithIds.put(R.id.text_eleven, 55);
        sViewsWithIds.put(R.id.view_flipper, 56);
        sViewsWithIds.put(R.id.shape_linear_layout, 57);
        sViewsWithIds.put(R.id.shape_text_three, 58);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainChargeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 sizes the array for the root at slot 0 plus the 58 id slots, up to slot 58.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private MainChargeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero registration slots, because nothing here observes LiveData or observable fields.
        super(bindingComponent, root, 0
            , (com.garrilix.walk.home.view.HomeBatteryView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (cn.iwgang.countdownview.CountdownView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (com.garrilix.common.widget.StatusBarHeightView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ViewFlipper) bindings[56]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[57]
            , (com.hjq.shape.view.ShapeTextView) bindings[58]
            );
        // The root is also slot 0, and this cast requires the layout's top element to be a
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag, leaving the tag free for other code.
        this.mboundView0.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        // Queues the single initial pass, and hasPendingBindings reports true until it has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending, and 0x1 is the only flag this binding
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no view updates to make and only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Assigned before the constructor body runs, then replaced by invalidateAll's 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
