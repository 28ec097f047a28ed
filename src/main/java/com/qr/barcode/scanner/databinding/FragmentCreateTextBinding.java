package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_create_text, the text form; text is the input layout, so the
 * text goes through getEditText().
 */
public abstract class FragmentCreateTextBinding extends ViewDataBinding {
  public final TextInputLayout text;

  protected FragmentCreateTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
