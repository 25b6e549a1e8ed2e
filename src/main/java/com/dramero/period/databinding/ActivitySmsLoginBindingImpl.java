/*
 * Builds the SMS login screen's binding from an inflated view tree and keeps it in step with its
 * one included title bar. The public constructor lets mapBindings sort the tree into a 10-slot
 * array using the static include and id tables. The private constructor then casts those slots
 * into the base class fields. With no variables, rebinding is only dirty-flag bookkeeping, plus
 * forwarding invalidation, pending checks, lifecycle owner and execution to the title bar binding.
 * mDirtyFlags is guarded by this object's lock in the three methods that touch it.
 */
package com.dramero.period.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the SMS login screen, with the title bar include as its only watched field.
 */
public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 for the root, 1 for the include, and 2 to 9 for the eight id-mapped views
        // below. That gives 1 + 1 + 8 = 10, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view in slot 0, and its binding lands in slot 1, inflated
        // from include_title_bar. The three arrays line up index by index.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {com.yuzuauntiefy.mensessay.R.layout.include_title_bar});
        // Each id sends a view found under the root to a fixed slot. These slot numbers are the
        // array indexes read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.btn_login, 2);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.et_code, 3);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.et_phone, 4);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.iv_wechat, 5);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_agreement, 6);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_send_sms, 7);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.v_divider, 8);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.iv_logo, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySmsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before any field of this object is set. It walks the tree once and
        // returns the filled array that the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySmsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. Arguments follow the base constructor's order, not slot
        // order, so slot 1 is passed fifth. Each cast must match the view type in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (com.allen.library.shape.ShapeButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.dramero.period.databinding.IncludeTitleBarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // Slot 0 is the root that carried the tag DataBinderMapperImpl checked. The tag is cleared
        // only after mapping has used it, so a later getDataBinder on this view would throw for a
        // missing tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Routes the title bar binding's rebind requests through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // By now the field initializer has set all flag bits. This call replaces them with the
        // full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: any earlier bits are replaced, which loses nothing because
                // executeBindings does the same work whatever bits are set.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        // The flag is set first, so the pass that requestRebind schedules finds it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, and the include is asked after it is released.
            // Example: flags at 0 after a pass, with titleBar invalidated since, still returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and reports it as set while storing nothing, since this binding has
            // no variable fields.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0 exists. It returns true only when fieldId is also 0, and false for
        // anything else.
        switch (localFieldId) {
            case 0 :
                return fieldId == 0;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means an invalidateAll that arrives while the title bar executes
            // leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        // No view in this layout binds directly. The whole pass is running the title bar's pending
        // bindings.
        executeBindingsOn(titleBar);
    }
    // bit 0x1: titleBar changed, 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
