/*
 * Abstract data-binding class for the fragment_change_name layout that exposes the two buttons,
 * the text input layout and the top container as typed fields. Callers get an instance by
 * inflating the layout or by binding a view already inflated from it, and the generated subclass
 * supplies the views found in the layout. The overloads without a component go through
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.qr.barcode.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.qr.barcode.scanner.R;

public abstract class FragmentChangeNameBinding extends ViewDataBinding {
  public final TextView buttonBack;

  public final TextView buttonOk;

  /**
   * This field holds the TextInputLayout wrapper, so typed text is reached through its EditText
   * rather than through this field directly.
   */
  public final TextInputLayout inputLayout;

  public final ConstraintLayout topLayout;

  /**
   * The _localFieldCount argument is the number of observable fields the subclass watches, and the
   * view arguments come in alphabetical field order.
   */
  protected FragmentChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonBack, TextView buttonOk, TextInputLayout inputLayout,
      ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonOk = buttonOk;
    this.inputLayout = inputLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to fragment_change_name, and inflateInternal returns the
    // binding created for that layout.
    return ViewDataBinding.<FragmentChangeNameBinding>inflateInternal(inflater, R.layout.fragment_change_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and no attachment leaves adding the view to a container to the
    // caller, for example the fragment's onCreateView.
    return ViewDataBinding.<FragmentChangeNameBinding>inflateInternal(inflater, R.layout.fragment_change_name, null, false, component);
  }

  @NonNull
  public static FragmentChangeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // This fails with a ClassCastException if the view came from a layout other than
    // fragment_change_name.
    return (FragmentChangeNameBinding)bind(component, view, R.layout.fragment_change_name);
  }
}
