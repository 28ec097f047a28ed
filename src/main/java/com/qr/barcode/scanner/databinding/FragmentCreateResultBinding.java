/*
 * Exposes the result screen's nine views as final public fields, so a fragment can use them
 * without looking them up. The concrete binding finds each view and passes all nine to the
 * protected constructor, which only stores them.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_create_result, the created-code screen: type icon, name, time
 * and format, image and text.
 */
public abstract class FragmentCreateResultBinding extends ViewDataBinding {
  public final ImageView bitmap;

  public final ImageView buttonSave;

  public final ImageView buttonShare;

  public final ImageView changeTitle;

  public final ImageView iconResult;

  public final TextView resultText;

  public final TextView subtitle;

  public final ImageView switchFavorite;

  public final TextView title;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its views in that
   * same order.
   */
  protected FragmentCreateResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bitmap, ImageView buttonSave, ImageView buttonShare, ImageView changeTitle,
      ImageView iconResult, TextView resultText, TextView subtitle, ImageView switchFavorite,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitmap = bitmap;
    this.buttonSave = buttonSave;
    this.buttonShare = buttonShare;
    this.changeTitle = changeTitle;
    this.iconResult = iconResult;
    this.resultText = resultText;
    this.subtitle = subtitle;
    this.switchFavorite = switchFavorite;
    this.title = title;
  }
}
