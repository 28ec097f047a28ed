/*
 * Maps the camera layout's views into the base binding's fields. mapBindings walks the view tree
 * under the root into nine slots by id, and the private constructor casts each slot to its field
 * type. A dirty flag, set by invalidateAll and cleared by executeBindings, is the only binding
 * state, and hasPendingBindings reads it under the same lock.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qr.barcode.scanner.R;

/**
 * Concrete binding for fragment_scan_camera, whose root has no id and lives in mboundView0.
 * The layout declares no variables, so binding only clears the dirty flag.
 */
public class FragmentScanCameraBindingImpl extends FragmentScanCameraBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 8 are the id'd views in layout order; slot 0 is the root.
        sViewsWithIds.put(R.id.preview_view, 1);
        sViewsWithIds.put(R.id.red_line, 2);
        sViewsWithIds.put(R.id.switch_flash, 3);
        sViewsWithIds.put(R.id.open_gallery, 4);
        sViewsWithIds.put(R.id.rotate_camera, 5);
        sViewsWithIds.put(R.id.zoom_minus, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.zoom_plus, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentScanCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be greater than the highest index in sViewsWithIds, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentScanCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so openGallery comes from slot 4 and
        // previewView from slot 1, matching the ids put in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            );
        // The root is cast to FrameLayout, so the layout's root element must be one or the cast
        // throws.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared before setRootTag puts the binding itself on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a first bind is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a bind does here, and with zero observed fields
            // onFieldChange never asks for another bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
