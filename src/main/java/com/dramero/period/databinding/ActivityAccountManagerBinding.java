/*
 * Declares the account-manager screen's view handles: two RelativeLayout rows and the included
 * title bar, stored once as titleBar and again as toolbar.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlExit, RelativeLayout rlLogout, IncludeTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlExit = rlExit;
    this.rlLogout = rlLogout;
    this.titleBar = titleBar;
    // toolbar is the same object as titleBar, so either name reaches the same binding.
    this.toolbar = titleBar;
  }
}
