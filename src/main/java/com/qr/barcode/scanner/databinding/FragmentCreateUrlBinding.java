package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_create_url, the URL form; editText is the input layout, so the
 * text goes through getEditText().
 */
public abstract class FragmentCreateUrlBinding extends ViewDataBinding {
  public final TextInputLayout editText;

  protected FragmentCreateUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }
}
