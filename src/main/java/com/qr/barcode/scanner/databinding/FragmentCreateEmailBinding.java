/*
 * Exposes the e-mail form's address, subject and body edit texts as final fields that the
 * constructor fills once.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_email, the e-mail form.
 */
public abstract class FragmentCreateEmailBinding extends ViewDataBinding {
  public final TextInputEditText body;

  public final TextInputEditText email;

  public final TextInputEditText subject;

  /**
   * Parameters follow alphabetical field order, so FragmentCreateEmailBindingImpl passes slot 3,
   * the body, first.
   */
  protected FragmentCreateEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText body, TextInputEditText email, TextInputEditText subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.email = email;
    this.subject = subject;
  }
}
