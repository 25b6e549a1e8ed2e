/*
 * Both fields are final and set only by the protected constructor, which hands the root view and
 * local field count to ViewDataBinding before storing them.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the splash screen's ad container and the loading include.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final FrameLayout splashAdContainer;

  /**
   * Subclasses pass the loading include's binding first, then the container.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadingBinding loadingLayout, FrameLayout splashAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.splashAdContainer = splashAdContainer;
  }
}
