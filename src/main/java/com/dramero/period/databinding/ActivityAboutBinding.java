/*
 * Keeps final references to the about screen's views. Each is set once by the protected
 * constructor, after ViewDataBinding receives the root and the local field count. Seven parameters
 * feed ten fields.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the about screen's rows and labels and the title bar include. toolbar, tvAppName and
 * tvFilingNumber are the same as titleBar, tvName and tvFillingNumber.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUserLicense;

  @NonNull
  public final LinearLayout llUserPrivate;

  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvFillingNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFilingNumber;

  /**
   * The seven views arrive in this fixed order and are stored before the aliases that reuse them.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUserLicense, LinearLayout llUserPrivate, IncludeTitleBarBinding titleBar,
      TextView tvChannel, TextView tvFillingNumber, TextView tvName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserLicense = llUserLicense;
    this.llUserPrivate = llUserPrivate;
    this.titleBar = titleBar;
    this.tvChannel = tvChannel;
    this.tvFillingNumber = tvFillingNumber;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    // The alias fields copy the parameters, so both names are set at the same moment. A null
    // titleBar, tvName or tvFillingNumber would leave both names null despite @NonNull.
    this.toolbar = titleBar;
    this.tvAppName = tvName;
    this.tvFilingNumber = tvFillingNumber;
  }
}
