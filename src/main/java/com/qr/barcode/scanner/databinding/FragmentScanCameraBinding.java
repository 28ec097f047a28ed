/*
 * Holds final typed references to the camera screen's eight views: the preview, the scan line, and
 * the flash, gallery, rotate and zoom controls. The concrete binding sets each one once through
 * the constructor.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_scan_camera, the camera screen: preview, scan line and the
 * camera controls.
 */
public abstract class FragmentScanCameraBinding extends ViewDataBinding {
  public final ImageView openGallery;

  public final PreviewView previewView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View redLine;

  public final ImageView rotateCamera;

  public final SeekBar seekBar;

  public final ImageView switchFlash;

  public final ImageView zoomMinus;

  public final ImageView zoomPlus;

  protected FragmentScanCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView openGallery, PreviewView previewView, View redLine, ImageView rotateCamera,
      SeekBar seekBar, ImageView switchFlash, ImageView zoomMinus, ImageView zoomPlus) {
    // The concrete binding passes zero observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.openGallery = openGallery;
    this.previewView = previewView;
    this.redLine = redLine;
    this.rotateCamera = rotateCamera;
    this.seekBar = seekBar;
    this.switchFlash = switchFlash;
    this.zoomMinus = zoomMinus;
    this.zoomPlus = zoomPlus;
  }
}
