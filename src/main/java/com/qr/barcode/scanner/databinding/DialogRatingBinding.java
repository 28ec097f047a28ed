/*
 * Abstract data-binding class for the dialog_rating layout that holds one typed reference per view
 * with an id. Its static factories either inflate the layout or bind an existing view, and the
 * generated implementation class fills the fields. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads.
 */
package com.qr.barcode.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qr.barcode.scanner.R;

public abstract class DialogRatingBinding extends ViewDataBinding {
  public final TextView buttonBack;

  public final TextView buttonOk;

  public final RatingBar rating;

  /**
   * Unlike ViewDataBinding.getRoot(), this is a field that the implementation sets to the layout's
   * top ConstraintLayout, the view in binding slot 0.
   */
  public final ConstraintLayout root;

  public final TextView title;

  public final ConstraintLayout topLayout;

  /**
   * Views are passed in alphabetical field order, not layout order, and the implementation casts
   * each one out of its binding slot.
   */
  protected DialogRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonBack, TextView buttonOk, RatingBar rating, ConstraintLayout root,
      TextView title, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonOk = buttonOk;
    this.rating = rating;
    this.root = root;
    this.title = title;
    this.topLayout = topLayout;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view tree goes under root only when attachToRoot is true, and root may be null.
    return ViewDataBinding.<DialogRatingBinding>inflateInternal(inflater, R.layout.dialog_rating, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout params of the layout's top view until the
    // caller adds it to a container.
    return ViewDataBinding.<DialogRatingBinding>inflateInternal(inflater, R.layout.dialog_rating, null, false, component);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the top view of an inflated dialog_rating layout.
    return (DialogRatingBinding)bind(component, view, R.layout.dialog_rating);
  }
}
