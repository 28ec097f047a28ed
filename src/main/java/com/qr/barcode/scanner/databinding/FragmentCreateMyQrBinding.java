/*
 * Holds the six edit texts of the My QR form as public final fields that the constructor sets
 * once. The field names and types match FragmentCreateContactBinding, but the two classes are
 * separate and neither extends the other.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_my_qr, the My QR form, the same fields as the contact
 * form.
 */
public abstract class FragmentCreateMyQrBinding extends ViewDataBinding {
  public final TextInputEditText address;

  public final TextInputEditText email;

  public final TextInputEditText fullName;

  public final TextInputEditText notes;

  public final TextInputEditText organization;

  public final TextInputEditText phone;

  /**
   * Parameters follow alphabetical field order, as in the contact binding. _localFieldCount is the
   * number of observables the binding tracks.
   */
  protected FragmentCreateMyQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText address, TextInputEditText email, TextInputEditText fullName,
      TextInputEditText notes, TextInputEditText organization, TextInputEditText phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.email = email;
    this.fullName = fullName;
    this.notes = notes;
    this.organization = organization;
    this.phone = phone;
  }
}
