/*
 * Keeps typed references to the seventeen views of the mine page that carry ids. Each field is
 * final and non-null and is set once in the constructor from views a subclass has already found,
 * so code using the binding reads them without any lookup. This class finds no views itself;
 * FragmentMineBindingImpl locates them and passes them in.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the mine page: the period card, the rows that open pages or act, the filing number and the
 * ad slot.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final LinearLayout llPeriodCard;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final LinearLayout llClockIn;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSdk;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFillingNumber;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvPeriodDays;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final TextView tvAccount;

  /**
   * The views must arrive in exactly this parameter order. Many of them are TextViews, so swapping
   * two in the subclass call still compiles but ties each field to the wrong view.
   * _localFieldCount goes straight to ViewDataBinding as the number of watched observables, and
   * the subclass passes 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, LinearLayout llPeriodCard, ImageView ivAdIcon, TextView tvAbout,
      LinearLayout llClockIn, TextView tvPersonalInfo, TextView tvPrivacy, TextView tvSdk,
      TextView tvService, TextView tvFeedback, TextView tvFillingNumber, TextView tvPeriodLabel,
      TextView tvPeriodDays, TextView tvSync, TextView tvClearCache, View vStatusBar,
      TextView tvAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.llPeriodCard = llPeriodCard;
    this.ivAdIcon = ivAdIcon;
    this.tvAbout = tvAbout;
    this.llClockIn = llClockIn;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvPrivacy = tvPrivacy;
    this.tvSdk = tvSdk;
    this.tvService = tvService;
    this.tvFeedback = tvFeedback;
    this.tvFillingNumber = tvFillingNumber;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvPeriodDays = tvPeriodDays;
    this.tvSync = tvSync;
    this.tvClearCache = tvClearCache;
    this.vStatusBar = vStatusBar;
    this.tvAccount = tvAccount;
  }
}
