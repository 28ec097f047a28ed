/*
 * Holds the SMS form's two input fields in final public fields. The concrete binding maps both
 * from the inflated layout and passes them to this constructor in alphabetical order, message
 * before phone.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_sms, the SMS form.
 */
public abstract class FragmentCreateSmsBinding extends ViewDataBinding {
  public final TextInputEditText message;

  public final TextInputEditText phone;

  protected FragmentCreateSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText message, TextInputEditText phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.phone = phone;
  }
}
