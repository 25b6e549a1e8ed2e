/*
 * Holds the feedback screen's view handles: contact and content edit fields, a limit label, a
 * submit ShapeTextView and the included title bar. The title bar has two names, titleBar and
 * toolbar, both set from the same constructor argument.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etContact;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etContact, AppCompatEditText etContent, IncludeTitleBarBinding titleBar,
      TextView tvLimit, ShapeTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvLimit = tvLimit;
    this.tvSubmit = tvSubmit;
    // toolbar refers to the same binding as titleBar; either name can be used.
    this.toolbar = titleBar;
  }
}
