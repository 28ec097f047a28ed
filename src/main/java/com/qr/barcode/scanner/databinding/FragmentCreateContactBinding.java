/*
 * Holds the six edit texts of the contact form as public final fields, set once by the
 * constructor. FragmentCreateContactBindingImpl calls that constructor with the views it finds in
 * the inflated layout, so the fields never change for the binding's lifetime.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_contact, the contact form; each field is the edit text of
 * its input layout.
 */
public abstract class FragmentCreateContactBinding extends ViewDataBinding {
  public final TextInputEditText address;

  public final TextInputEditText email;

  public final TextInputEditText fullName;

  public final TextInputEditText notes;

  public final TextInputEditText organization;

  public final TextInputEditText phone;

  /**
   * Parameters come in alphabetical order of field name, and the Impl passes its slots in this
   * same order. _localFieldCount is the number of observables the binding tracks; the Impl passes
   * 0.
   */
  protected FragmentCreateContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
