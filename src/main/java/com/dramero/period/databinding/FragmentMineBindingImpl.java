/*
 * Finds the mine page's views in an inflated layout and wires them into the fields of
 * FragmentMineBinding. The static table gives each view id a slot. mapBindings fills an array with
 * the root in slot 0 and each id'd view in its own slot, and the private constructor casts those
 * slots into the superclass fields. With no variables or observables, the dirty flag is the only
 * state. The constructor's invalidateAll sets it and requests a rebind, and executeBindings just
 * clears it because there are no expressions to evaluate.
 */
package com.dramero.period.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the mine page, with no variables and no watched fields.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 17 with no gaps, and slot 0 is kept for the root, so the array built
        // by mapBindings needs 18 entries. Adding a view means a new slot here, a larger count in
        // the public constructor and a matching cast in the private one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.fl_ad, 1);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.ll_period_card, 2);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.iv_ad_icon, 3);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_about, 4);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.ll_clock_in, 5);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_personal_info, 6);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_privacy, 7);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_sdk, 8);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_service, 9);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_feedback, 10);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_filling_number, 11);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_period_label, 12);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_period_days, 13);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_sync, 14);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_clear_cache, 15);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.v_status_bar, 16);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_account, 17);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slot i holds the view whose id was put with value i, so bindings[1] is the ad container and
     * bindings[17] is the account text. Each cast throws ClassCastException if the layout's view
     * type at that id changes.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to the root so the
        // library can find it again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the first rebind request sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind here only marks the work as done. It clears the flag under the same lock
        // invalidateAll uses, so a concurrent invalidation is not lost halfway.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0x1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
