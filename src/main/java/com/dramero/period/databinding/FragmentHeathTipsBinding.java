/*
 * Final references to a RecyclerView and a plain View, set once in the protected constructor after
 * ViewDataBinding gets the root and the local field count.
 */
package com.dramero.period.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the health tips list and its status bar spacer.
 */
public abstract class FragmentHeathTipsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * The list comes before the status bar in parameter order.
   */
  protected FragmentHeathTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }
}
