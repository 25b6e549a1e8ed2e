/*
 * Keeps final references to the loading include's text and progress bar, set once in the
 * constructor. The text comes first in the parameters, while LayoutLoadingBindingImpl numbers the
 * bar as slot 1 and the text as slot 2, so the two orders differ.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the loading include: a progress bar and its text.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }
}
