/*
 * Builds the home page binding. mapBindings places the root in slot 0 and twenty id'd views in
 * slots 1 to 20, and each slot is then cast into a base class field. There are no includes,
 * variables or watched fields. So the rebind cycle only sets a single flag bit, schedules a pass
 * and clears the bit again.
 */
package com.dramero.period.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the home page, with no variables and no watched fields.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so every slot after 0 comes from the id table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 20 in the same order as the base constructor's parameters. This
        // keeps the super call a straight bindings[1] to bindings[20] sequence.
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_year, 1);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.v_status_bar, 2);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.calendar, 3);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.fl_ad, 4);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_detail_empty, 5);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.ll_detail, 6);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_prev, 7);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_next, 8);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.ll_mood, 9);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_setting, 10);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_dysmenorrhea, 11);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_flow, 12);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_month, 13);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_period_tip, 14);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_set_period, 15);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_period_button, 16);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_edit_period, 17);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_temperature, 18);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_today, 19);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_weight, 20);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the twenty ids, 1 + 20 = 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The i-th view argument is bindings[i]. For example, tvWeight is
        // twentieth and takes bindings[20], which the id table assigns to R.id.tv_weight. Each
        // cast must match that view's type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.necer.calendar.MonthCalendar) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root tag that mapping used, so the mapper would now throw for this view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first, empty pass.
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
                // Only this binding's own flag matters, since there is no included binding to ask.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is watched, so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the entire pass; no view is changed here.
            mDirtyFlags = 0;
        }
    }
    // bit 0x1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
