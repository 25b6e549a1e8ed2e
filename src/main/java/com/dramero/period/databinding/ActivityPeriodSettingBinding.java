/*
 * Holds the period-setting screen's view handles: duration and interval edit fields, a select-time
 * label, a save ShapeTextView and the included title bar. Two fields are aliases: toolbar repeats
 * titleBar, and tvSave repeats saveButton.
 */
package com.dramero.period.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class ActivityPeriodSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDuration;

  @NonNull
  public final EditText etInterval;

  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final ShapeTextView saveButton;

  @NonNull
  public final TextView selectTimeText;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final ShapeTextView tvSave;

  protected ActivityPeriodSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDuration, EditText etInterval, IncludeTitleBarBinding titleBar,
      ShapeTextView saveButton, TextView selectTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDuration = etDuration;
    this.etInterval = etInterval;
    this.titleBar = titleBar;
    this.saveButton = saveButton;
    this.selectTimeText = selectTimeText;
    // toolbar and tvSave get the same objects as titleBar and saveButton, so either name reaches
    // the same view.
    this.toolbar = titleBar;
    this.tvSave = saveButton;
  }
}
