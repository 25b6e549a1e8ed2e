/*
 * Final references to the home page's twenty views, set once in the protected constructor after
 * ViewDataBinding takes the root and the local field count. Fifteen are TextViews. The others are
 * a plain status bar View, a MonthCalendar, a FrameLayout and two LinearLayouts.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.necer.calendar.MonthCalendar;

/**
 * Holds the home page: a calendar, month header, period tip and button, the day's detail rows and
 * the ad slot.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final MonthCalendar calendar;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final TextView tvDetailEmpty;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvPrev;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final LinearLayout llMood;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvDysmenorrhea;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPeriodTip;

  @NonNull
  public final TextView tvSetPeriod;

  @NonNull
  public final TextView tvPeriodButton;

  @NonNull
  public final TextView tvEditPeriod;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeight;

  /**
   * The parameters run in the same order as slots 1 to 20 in FragmentHomeBindingImpl, which passes
   * bindings[1] through bindings[20] in sequence. Reordering them here without changing that call
   * would put views under the wrong names or fail a cast.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvYear, View vStatusBar, MonthCalendar calendar, FrameLayout flAd,
      TextView tvDetailEmpty, LinearLayout llDetail, TextView tvPrev, TextView tvNext,
      LinearLayout llMood, TextView tvSetting, TextView tvDysmenorrhea, TextView tvFlow,
      TextView tvMonth, TextView tvPeriodTip, TextView tvSetPeriod, TextView tvPeriodButton,
      TextView tvEditPeriod, TextView tvTemperature, TextView tvToday, TextView tvWeight) {
    // Assignments follow parameter order one to one, and no field aliases another.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvYear = tvYear;
    this.vStatusBar = vStatusBar;
    this.calendar = calendar;
    this.flAd = flAd;
    this.tvDetailEmpty = tvDetailEmpty;
    this.llDetail = llDetail;
    this.tvPrev = tvPrev;
    this.tvNext = tvNext;
    this.llMood = llMood;
    this.tvSetting = tvSetting;
    this.tvDysmenorrhea = tvDysmenorrhea;
    this.tvFlow = tvFlow;
    this.tvMonth = tvMonth;
    this.tvPeriodTip = tvPeriodTip;
    this.tvSetPeriod = tvSetPeriod;
    this.tvPeriodButton = tvPeriodButton;
    this.tvEditPeriod = tvEditPeriod;
    this.tvTemperature = tvTemperature;
    this.tvToday = tvToday;
    this.tvWeight = tvWeight;
  }
}
