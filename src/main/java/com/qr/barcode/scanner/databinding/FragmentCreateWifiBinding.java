/*
 * Holds the Wi-Fi form's four views in final public fields for the fragment to read: a checkbox,
 * two text inputs and the spinner. The concrete binding finds them in the inflated layout and
 * passes them, alphabetically by field name, to the protected constructor, which only stores them.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_create_wifi, the Wi-Fi form; the spinner holds the security
 * type.
 */
public abstract class FragmentCreateWifiBinding extends ViewDataBinding {
  public final CheckBox checkbox;

  public final TextInputEditText networkName;

  public final TextInputEditText password;

  public final Spinner spinner;

  protected FragmentCreateWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextInputEditText networkName, TextInputEditText password,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.networkName = networkName;
    this.password = password;
    this.spinner = spinner;
  }
}
