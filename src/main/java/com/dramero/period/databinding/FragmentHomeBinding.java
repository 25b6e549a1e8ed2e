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
  public final TextView A;

  @NonNull
  public final View B;

  @NonNull
  public final MonthCalendar a;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final TextView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView A, View B, MonthCalendar a, FrameLayout b, TextView d, LinearLayout e, TextView l,
      TextView m, LinearLayout n, TextView p, TextView q, TextView r, TextView s, TextView t,
      TextView u, TextView v, TextView w, TextView x, TextView y, TextView z) {
    super(_bindingComponent, _root, _localFieldCount);
    this.A = A;
    this.B = B;
    this.a = a;
    this.b = b;
    this.d = d;
    this.e = e;
    this.l = l;
    this.m = m;
    this.n = n;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
