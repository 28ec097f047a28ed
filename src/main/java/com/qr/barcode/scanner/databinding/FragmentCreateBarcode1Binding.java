/*
 * Abstract data-binding class for the fragment_create_barcode_1 layout that gives typed access to
 * the input field, the result icon, the size-limit text, the title and two containers. The static
 * inflate overloads build the view tree from the layout and return the binding, and bind() wraps a
 * tree that already exists. The generated subclass locates each view and hands it to the protected
 * constructor. The short overloads pass the default component to the deprecated ones that take an
 * explicit component.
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

public abstract class FragmentCreateBarcode1Binding extends ViewDataBinding {
  /**
   * Despite its name, this field holds a TextInputLayout, not an EditText, so its text is read
   * through getEditText().
   */
  public final TextInputLayout editText;

  public final ImageView iconResult;

  /**
   * This is the only field that FragmentCreateBarcode2Binding lacks.
   */
  public final TextView sizeLimit;

  public final TextView title;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout topPanel;

  /**
   * Arguments follow alphabetical field order, so the subclass must cast each binding slot to the
   * matching position.
   */
  protected FragmentCreateBarcode1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout editText, ImageView iconResult, TextView sizeLimit, TextView title,
      ConstraintLayout topLayout, ConstraintLayout topPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.iconResult = iconResult;
    this.sizeLimit = sizeLimit;
    this.title = title;
    this.topLayout = topLayout;
    this.topPanel = topPanel;
  }

  @NonNull
  public static FragmentCreateBarcode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller gets an unattached tree whose layout params still come
    // from root when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBarcode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBarcode1Binding>inflateInternal(inflater, R.layout.fragment_create_barcode_1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBarcode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBarcode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the top view's layout params are not applied until the view is added
    // to a container.
    return ViewDataBinding.<FragmentCreateBarcode1Binding>inflateInternal(inflater, R.layout.fragment_create_barcode_1, null, false, component);
  }

  @NonNull
  public static FragmentCreateBarcode1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBarcode1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of an inflated fragment_create_barcode_1 layout for this cast
    // to hold.
    return (FragmentCreateBarcode1Binding)bind(component, view, R.layout.fragment_create_barcode_1);
  }
}
