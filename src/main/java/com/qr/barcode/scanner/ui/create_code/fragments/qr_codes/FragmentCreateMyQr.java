/*
 * Builds a MECARD string for the user's own card, using the same fields, escaping and contact
 * picker as the contact form. Saving goes through the presenter's saveMyQrCodeModel rather than
 * saveCodeModel. Once its view is created, it also sets the parent's title and the sidebar
 * selection. The options menu either starts the picker or saves, but only when at least one of
 * five fields has text. fillCodeModelInfo loads a stored contact back into the fields.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateMyQrBinding;
import com.qr.barcode.scanner.lib.intent_launcher.PickContact;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;

public class FragmentCreateMyQr extends QrCodeCreateFragment {

    private static final String TAG = "FragmentCreateMyQr";

    private FragmentCreateMyQrBinding layout;

    /**
     * Registered in onCreateView and started from the contact menu item; the picked contact
     * arrives in the callback set up in initGetContactLauncher.
     */
    private ActivityResultLauncher<Void> getContact;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_my_qr, container, false);
        initGetContactLauncher();
        return layout.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView. It sets the parent's title to the create string and marks
        // sidebar entry 4 as selected.
        super.onViewCreated(view, savedInstanceState);
        getParent().setTitle(getString(R.string.create));
        getParent().getSidebarAdapter().setSelectedIndex(4);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_contact_and_check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_contact) {
            // PickContact takes no input, so the launcher is started with null.
            getContact.launch(null);
        } else if (itemId == R.id.action_check) {
            // Saves only when isInputValid passes; otherwise the tap does nothing.
            if (isInputValid()) {
                createPresenter.saveMyQrCodeModel(requireContext());
            }
        }
        // Returns false in every branch, so the item is never reported as handled here.
        return false;
    }


    private void initGetContactLauncher() {
        // Registration happens in onCreateView, before the fragment is started, which the Activity
        // Result API requires.
        getContact =  registerForActivityResult(new PickContact(), uri -> {
            // The cursor is closed however the reading ends.
            try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null) {
                    // Each row overwrites the field, so if the query returns several rows, the
                    // last row's number is the one that stays.
                    while (cursor.moveToNext()) {
                        String phoneNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        layout.phone.setText(phoneNo);
                    }
                }
            } catch (Exception e) {
                // The picked contact could not be read; the phone field stays unchanged.
            }
        });
    }


    @Override
    public boolean isInputValid() {
        // Valid when any one of name, address, phone, email or notes has text. Organization is not
        // checked, so a form with only an organization filled in is rejected.
        return !(TextUtils.isEmpty(layout.fullName.getText().toString()) &&
                TextUtils.isEmpty(layout.address.getText().toString()) &&
                TextUtils.isEmpty(layout.phone.getText().toString()) &&
                TextUtils.isEmpty(layout.email.getText().toString()) &&
                TextUtils.isEmpty(layout.notes.getText().toString()));
    }

    @Override
    public String generateBarcodeValue() {
        String name = layout.fullName.getText().toString();
        String org = layout.organization.getText().toString();
        String address = layout.address.getText().toString();
        String phone = layout.phone.getText().toString();
        String email = layout.email.getText().toString();
        String note = layout.notes.getText().toString();

        // Each '\', ':' and ';' gets a '\' before it, so "x:y" becomes "x\:y".
        name = name.replace("\\", "\\\\").replace(":", "\\:").replace(";", "\\;");
        // The backslash is replaced first in every line. If ':' were escaped first, "x:y" would
        // become "x\:y" and then "x\\:y" once the backslash pass doubled the new '\'.
        org = org.replace("\\", "\\\\").replace(":", "\\:").replace(";", "\\;");
        address = address.replace("\\", "\\\\").replace(":", "\\:").replace(";", "\\;");
        phone = phone.replace("\\", "\\\\").replace(":", "\\:").replace(";", "\\;");
        email = email.replace("\\", "\\\\").replace(":", "\\:").replace(";", "\\;");
        note = note.replace("\\", "\\\\").replace(":", "\\:").replace(";", "\\;");


        // Every field is written even when empty, each ending in ';' and a newline, and a lone ';'
        // closes the card.
        StringBuilder sb = new StringBuilder();
        sb.append("MECARD:\n");
        sb.append("N:");
        sb.append(name).append(";\n");
        sb.append("ORG:");
        sb.append(org).append(";\n");
        sb.append("ADR:");
        sb.append(address).append(";\n");
        sb.append("TEL:");
        sb.append(phone).append(";\n");
        sb.append("EMAIL:");
        sb.append(email).append(";\n");
        sb.append("NOTE:");
        sb.append(note).append(";\n");
        sb.append(";");
        return sb.toString();
    }



    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        // The model's data must be a Data.Contact for this cast; the address field is filled from
        // data.adress.
        Data.Contact data = (Data.Contact) codeModel.getData();
        layout.fullName.setText(data.name);
        layout.organization.setText(data.org);
        layout.address.setText(data.adress);
        layout.phone.setText(data.tel);
        layout.email.setText(data.email);
        layout.notes.setText(data.note);
    }
}
