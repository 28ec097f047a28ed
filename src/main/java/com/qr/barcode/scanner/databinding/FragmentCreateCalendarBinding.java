/*
 * Abstract data-binding class for the fragment_create_calendar layout that exposes the event
 * form's views as typed fields. The form covers the event name, location and description inputs
 * with their containers, start and end rows with separate date and time texts, a checkbox row and
 * the title panel. The static factories inflate the layout or bind a view already inflated from
 * it, and the generated subclass finds each view and passes it to the constructor. Overloads
 * without a component forward DataBindingUtil's default component to the deprecated overloads.
 */
package com.qr.barcode.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.qr.barcode.scanner.R;

public abstract class FragmentCreateCalendarBinding extends ViewDataBinding {
  /**
   * The checkbox is held apart from its row container layoutCheckBox, so a click on the row is
   * handled through a different view than the box itself.
   */
  public final CheckBox checkbox;

  /**
   * The three text inputs here are TextInputEditText fields, not TextInputLayout wrappers as in
   * the barcode bindings, so text is read from them directly.
   */
  public final TextInputEditText description;

  public final ConstraintLayout descriptionLayout;

  public final TextInputEditText eventName;

  public final ConstraintLayout eventNameLayout;

  public final ImageView iconResult;

  public final LinearLayout layoutCheckBox;

  public final LinearLayout layoutEnd;

  /**
   * Date and time for each end are separate TextViews, so updating an event start or end sets two
   * views.
   */
  public final TextView layoutEndDate;

  public final TextView layoutEndTime;

  /**
   * layoutStart and layoutEnd are the row containers, while titleStart and titleEnd are their
   * label texts.
   */
  public final LinearLayout layoutStart;

  public final TextView layoutStartDate;

  public final TextView layoutStartTime;

  public final TextInputEditText location;

  public final ConstraintLayout locationLayout;

  /**
   * timesLayout is the container above both the start and end rows.
   */
  public final ConstraintLayout timesLayout;

  public final TextView title;

  public final TextView titleEnd;

  public final TextView titleStart;

  public final ConstraintLayout topPanel;

  /**
   * The twenty views come in alphabetical field order, and the subclass must cast its binding
   * slots to match each position.
   */
  protected FragmentCreateCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, TextInputEditText description,
      ConstraintLayout descriptionLayout, TextInputEditText eventName,
      ConstraintLayout eventNameLayout, ImageView iconResult, LinearLayout layoutCheckBox,
      LinearLayout layoutEnd, TextView layoutEndDate, TextView layoutEndTime,
      LinearLayout layoutStart, TextView layoutStartDate, TextView layoutStartTime,
      TextInputEditText location, ConstraintLayout locationLayout, ConstraintLayout timesLayout,
      TextView title, TextView titleEnd, TextView titleStart, ConstraintLayout topPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.eventName = eventName;
    this.eventNameLayout = eventNameLayout;
    this.iconResult = iconResult;
    this.layoutCheckBox = layoutCheckBox;
    this.layoutEnd = layoutEnd;
    this.layoutEndDate = layoutEndDate;
    this.layoutEndTime = layoutEndTime;
    this.layoutStart = layoutStart;
    this.layoutStartDate = layoutStartDate;
    this.layoutStartTime = layoutStartTime;
    this.location = location;
    this.locationLayout = locationLayout;
    this.timesLayout = timesLayout;
    this.title = title;
    this.titleEnd = titleEnd;
    this.titleStart = titleStart;
    this.topPanel = topPanel;
  }

  @NonNull
  public static FragmentCreateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root, which must then be non-null.
    return ViewDataBinding.<FragmentCreateCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout params wait until a caller adds it to a container.
    return ViewDataBinding.<FragmentCreateCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_calendar, null, false, component);
  }

  @NonNull
  public static FragmentCreateCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the top view of an inflated fragment_create_calendar
    // layout.
    return (FragmentCreateCalendarBinding)bind(component, view, R.layout.fragment_create_calendar);
  }
}
