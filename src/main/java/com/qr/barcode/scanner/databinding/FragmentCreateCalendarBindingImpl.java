/*
 * Binds the calendar-event form to its twenty id'd views, read through a 21-slot array built by a
 * single mapBindings pass over the root. The private constructor casts each slot to the view type
 * the matching FragmentCreateCalendarBinding field needs. For example, slot 20 becomes the
 * CheckBox and slot 13 the TextView for the start date. The root is a ScrollView, kept in
 * mboundView0. With no variables, a rebind requested by invalidateAll only resets the dirty flag
 * in executeBindings.
 */
package com.qr.barcode.scanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qr.barcode.scanner.R;

/**
 * Concrete binding for fragment_create_calendar, whose root has no id and lives in mboundView0.
 * The layout declares no variables, so binding only clears the dirty flag.
 */
public class FragmentCreateCalendarBindingImpl extends FragmentCreateCalendarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 20 are the id'd views in layout order; slot 0 is the root.
        sViewsWithIds.put(R.id.topPanel, 1);
        sViewsWithIds.put(R.id.icon_result, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.eventNameLayout, 4);
        sViewsWithIds.put(R.id.eventName, 5);
        sViewsWithIds.put(R.id.locationLayout, 6);
        sViewsWithIds.put(R.id.location, 7);
        sViewsWithIds.put(R.id.descriptionLayout, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.timesLayout, 10);
        sViewsWithIds.put(R.id.layoutStart, 11);
        sViewsWithIds.put(R.id.titleStart, 12);
        sViewsWithIds.put(R.id.layoutStartDate, 13);
        sViewsWithIds.put(R.id.layoutStartTime, 14);
        sViewsWithIds.put(R.id.layoutEnd, 15);
        sViewsWithIds.put(R.id.titleEnd, 16);
        sViewsWithIds.put(R.id.layoutEndDate, 17);
        sViewsWithIds.put(R.id.layoutEndTime, 18);
        sViewsWithIds.put(R.id.layoutCheckBox, 19);
        sViewsWithIds.put(R.id.checkbox, 20);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCreateCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are needed: the root in slot 0 plus indices 1 to 20. The count must match the
        // highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentCreateCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in alphabetical order of their ids, from checkbox in slot 20 to
        // topPanel in slot 1. If a slot is cast to a type its view does not have, a
        // ClassCastException is thrown while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is cast to ScrollView, so the layout's root element must stay a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tag is cleared before setRootTag puts the binding itself on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit used by this binding, which also clears the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts and ignores any variable id, because the form binds nothing through variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observable change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; form values are read and written
            // through the view fields instead.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
