/*
 * Holds the phone form's single input field, which the concrete binding finds in the inflated
 * layout and passes to this constructor.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_phone, the phone form.
 */
public abstract class FragmentCreatePhoneBinding extends ViewDataBinding {
  public final TextInputEditText phone;

  protected FragmentCreatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phone = phone;
  }
}
