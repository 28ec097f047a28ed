/*
 * Maps an inflated layout's resource id to the binding object for that layout. getDataBinder
 * switches on the id, passes the root view through checkTag, and then builds the matching
 * *BindingImpl from the component and the checked view. checkTag throws IllegalArgumentException
 * when the root does not carry the tag expected for that layout, so a view inflated from a
 * different layout fails early. Any id outside the nineteen listed layouts gives null instead of a
 * binding, so callers must handle a null result.
 */
package com.qr.barcode.scanner;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qr.barcode.scanner.databinding.DialogRatingBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentChangeNameBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateBarcode1BindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateBarcode2BindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateCalendarBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateContactBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateEmailBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateGeoBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateMyQrBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreatePhoneBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateResultBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateSmsBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateTextBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateUrlBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentCreateWifiBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentFavoritesBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentHistoryBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentResultBindingImpl;
import com.qr.barcode.scanner.databinding.FragmentScanCameraBindingImpl;

/**
 * The app's binding mapper, the class a data binding build generates: DataBindingUtil finds it by
 * name and asks it for the *BindingImpl of an inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Handles single-root layouts only. The component argument is passed unchanged into every
     * binding it builds.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case pairs one layout id with its binding class. A newly bound layout needs its own
        // case and import here, or getDataBinder returns null for it.
        switch (layoutId) {
            case R.layout.dialog_rating:
                return new DialogRatingBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_change_name:
                return new FragmentChangeNameBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_barcode_1:
                return new FragmentCreateBarcode1BindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_barcode_2:
                return new FragmentCreateBarcode2BindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_calendar:
                return new FragmentCreateCalendarBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_contact:
                return new FragmentCreateContactBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_email:
                return new FragmentCreateEmailBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_geo:
                return new FragmentCreateGeoBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_my_qr:
                return new FragmentCreateMyQrBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_phone:
                return new FragmentCreatePhoneBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_result:
                return new FragmentCreateResultBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_sms:
                return new FragmentCreateSmsBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_text:
                return new FragmentCreateTextBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_url:
                return new FragmentCreateUrlBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_create_wifi:
                return new FragmentCreateWifiBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_favorites:
                return new FragmentFavoritesBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_history:
                return new FragmentHistoryBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_result:
                return new FragmentResultBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_scan_camera:
                return new FragmentScanCameraBindingImpl(component, checkTag(view, layoutId));
            // For an unlisted id the view is never checked, and the method returns null instead of
            // throwing.
            default:
                return null;
        }
    }

    /**
     * A bound layout's root carries the tag "layout/<name>_0"; any other root is not that layout.
     */
    private static View checkTag(View view, int layoutId) {
        // getResourceEntryName turns the id into the layout's file name. For example,
        // R.layout.fragment_create_geo gives "fragment_create_geo", so the expected tag is
        // "layout/fragment_create_geo_0".
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        // equals is called on the expected string, not on the tag, so a root with a null tag fails
        // the check instead of throwing NullPointerException.
        if (!("layout/" + name + "_0").equals(tag)) {
            // The message names the layout and the tag actually found, e.g. "The tag for
            // fragment_create_geo is invalid. Received: null".
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // The same view is returned, so each constructor call in getDataBinder can wrap its
        // argument in the check.
        return view;
    }
}
