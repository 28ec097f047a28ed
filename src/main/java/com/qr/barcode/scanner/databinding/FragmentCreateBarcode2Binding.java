/*
 * Abstract data-binding class for the fragment_create_barcode_2 layout that has the same fields as
 * the barcode-1 binding except the size-limit text. Fragments either inflate it, optionally under
 * a parent, or bind a view already inflated from the layout. The concrete subclass finds the views
 * and passes them to the constructor. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads.
 */
package com.qr.barcode.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.qr.barcode.scanner.R;

public abstract class FragmentCreateBarcode2Binding extends ViewDataBinding {
  /**
   * The field holds the TextInputLayout wrapper, and its inner EditText carries the entered
   * content.
   */
  public final TextInputLayout editText;

  public final ImageView iconResult;

  public final TextView title;

  public final ConstraintLayout topLayout;

  /**
   * The top panel and the top layout are separate containers, and the implementation puts the
   * panel in slot 1 and the layout in slot 4.
   */
  public final ConstraintLayout topPanel;

  /**
   * The constructor stores the views in alphabetical field order, whatever order they sit in
   * within the layout.
   */
  protected FragmentCreateBarcode2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout editText, ImageView iconResult, TextView title, ConstraintLayout topLayout,
      ConstraintLayout topPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.iconResult = iconResult;
    this.title = title;
    this.topLayout = topLayout;
    this.topPanel = topPanel;
  }

  @NonNull
  public static FragmentCreateBarcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBarcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the layout id to pick the generated binding class, so the returned
    // binding matches fragment_create_barcode_2.
    return ViewDataBinding.<FragmentCreateBarcode2Binding>inflateInternal(inflater, R.layout.fragment_create_barcode_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBarcode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBarcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated tree is detached, and the caller attaches it, for example by
    // returning it from onCreateView.
    return ViewDataBinding.<FragmentCreateBarcode2Binding>inflateInternal(inflater, R.layout.fragment_create_barcode_2, null, false, component);
  }

  @NonNull
  public static FragmentCreateBarcode2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBarcode2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casting succeeds only for the top view of a fragment_create_barcode_2 tree.
    return (FragmentCreateBarcode2Binding)bind(component, view, R.layout.fragment_create_barcode_2);
  }
}
