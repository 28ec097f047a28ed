/*
 * Holds final typed references to nine views of the result screen. The concrete binding looks each
 * view up once and passes it to the constructor, so callers read the views from these fields
 * instead of calling findViewById.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_result. Each public field is the view carrying the matching id in
 * that layout.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
  public final ImageView bitmap;

  public final ImageView buttonCopy;

  public final ImageView changeTitle;

  public final ImageView iconResult;

  public final RecyclerView recyclerView;

  public final TextView resultText;

  public final TextView subtitle;

  public final ImageView switchFavorite;

  public final TextView title;

  protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bitmap, ImageView buttonCopy, ImageView changeTitle, ImageView iconResult,
      RecyclerView recyclerView, TextView resultText, TextView subtitle, ImageView switchFavorite,
      TextView title) {
    // The base class keeps the root view and the count of observed fields; the concrete binding
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.bitmap = bitmap;
    this.buttonCopy = buttonCopy;
    this.changeTitle = changeTitle;
    this.iconResult = iconResult;
    this.recyclerView = recyclerView;
    this.resultText = resultText;
    this.subtitle = subtitle;
    this.switchFavorite = switchFavorite;
    this.title = title;
  }
}
