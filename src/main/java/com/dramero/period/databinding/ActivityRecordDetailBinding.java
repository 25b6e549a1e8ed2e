/*
 * Holds the record-detail screen's view handles: a RecyclerView and the included title bar, which
 * is also reachable as toolbar.
 */
package com.dramero.period.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, IncludeTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    // toolbar is the same object as titleBar.
    this.toolbar = titleBar;
  }
}
