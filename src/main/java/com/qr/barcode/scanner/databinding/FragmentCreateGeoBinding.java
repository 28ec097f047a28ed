/*
 * Exposes the location form's two coordinate fields and its query field as final edit texts that
 * the constructor sets once.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_geo, the location form: latitude, longitude and query.
 */
public abstract class FragmentCreateGeoBinding extends ViewDataBinding {
  public final TextInputEditText cord1;

  public final TextInputEditText cord2;

  public final TextInputEditText query;

  /**
   * cord1, cord2 and query arrive in that order, which FragmentCreateGeoBindingImpl matches by
   * passing slots 1, 2 and 3 in turn.
   */
  protected FragmentCreateGeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText cord1, TextInputEditText cord2, TextInputEditText query) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cord1 = cord1;
    this.cord2 = cord2;
    this.query = query;
  }
}
