/*
 * Holds view handles for the SMS login screen: a ShapeButton, two edit fields, two images, two
 * text views, a divider and the included title bar. Three fields only rename others: toolbar is
 * titleBar, tvAgreement is firstText, and tvSendSms is secondText. Each alias is set from the same
 * constructor argument as its source, so either name reaches the same view.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;

public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton shapeButton;

  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvSendSms;

  /**
   * Parameters arrive in a fixed order, and the implementing binding must match it when casting
   * its mapped views.
   */
  protected ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton shapeButton, AppCompatEditText firstEditText, AppCompatEditText secondEditText,
      ImageView firstImage, IncludeTitleBarBinding titleBar, AppCompatTextView firstText,
      AppCompatTextView secondText, View divider, ImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeButton = shapeButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImage = firstImage;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    this.secondImage = secondImage;
    // Each alias shares its source's argument, so swapping firstText and secondText at the call
    // site would also swap tvAgreement and tvSendSms.
    this.toolbar = titleBar;
    this.tvAgreement = firstText;
    this.tvSendSms = secondText;
  }
}
