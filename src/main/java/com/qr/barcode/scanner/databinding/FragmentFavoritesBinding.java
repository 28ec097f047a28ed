package com.qr.barcode.scanner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_favorites, the favorites list and the view shown when it is
 * empty.
 */
public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }
}
