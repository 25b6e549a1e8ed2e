/*
 * Binds the about-screen layout. It locates nine views in the inflated tree and passes the typed
 * ones to the ActivityAboutBinding constructor. It also nests an include_title_bar binding and
 * drives that binding's rebinds. It has no variables of its own, so its bind cycle only tracks one
 * dirty bit for the title bar and one for a full refresh, then hands execution to the nested
 * binding. The constructor ends in invalidateAll, so a new instance reports pending bindings until
 * its first executeBindings.
 */
package com.dramero.period.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, 1 is the FrameLayout that holds the include, 2 is the
        // included title bar, and 3 to 8 are the views keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {com.yuzuauntiefy.mensessay.R.layout.include_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cssq.ad.R.id.tv_name, 3);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.ll_user_private, 4);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_version, 5);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.ll_user_license, 6);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_channel, 7);
        sViewsWithIds.put(com.yuzuauntiefy.mensessay.R.id.tv_filling_number, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameContainer;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a nine-element array using the slot plan above. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The title bar is watched as local field 0, which
        // onFieldChange relies on. The arguments follow the base constructor's order, not slot
        // order, so slot 6 comes first.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dramero.period.databinding.IncludeTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        // Makes this binding the parent of the title bar binding, so the child's rebind requests
        // go through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value with 0x2
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Marks the nested binding dirty as well, so a full refresh reaches both layers.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child can hold pending work while this binding's flags are 0, so the child is
        // checked as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar. Any other id is not observed and returns false,
                // which means no rebind.
                return onTitleBarChange((com.dramero.period.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChange(com.dramero.period.databinding.IncludeTitleBarBinding titleBar, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // The OR keeps any pending full refresh: 0x2 becomes 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs. A title-bar change that arrives during the
            // run sets 0x1 again and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings; this layout binds no expressions of its own.
        executeBindingsOn(titleBar);
    }
    // bit 0x1: title bar changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
