/*
 * Shows a rename form for one saved code. The CodeModel travels as JSON in the fragment arguments.
 * onCreateView builds a ChangeNamePresenter, which decodes the model and fills the hint and text,
 * and the two buttons either send the typed name back to the presenter or close the form. The
 * presenter calls back through the ChangeNameView methods here, so the binding must exist before
 * it runs.
 */
package com.qr.barcode.scanner.ui.change_name;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.FragmentChangeNameBinding;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.utils.KeyboardManager;
import com.qr.barcode.scanner.views.ChangeNameView;

public class ChangeNameDialog extends BaseFragment implements ChangeNameView {
    private static final String TAG = "ChangeNameDialog";
    private ChangeNamePresenter changeNamePresenter;
    private FragmentChangeNameBinding layout;

    /**
     * Serializing the model into the arguments Bundle, rather than keeping a reference to it, lets
     * the fragment framework restore it when the fragment is recreated.
     */
    public static ChangeNameDialog getInstance(CodeModel codeModel) {
        ChangeNameDialog dialog = new ChangeNameDialog();
        Bundle bundle = new Bundle();
        Log.v(TAG, "getInstance : " + codeModel.getName());
        bundle.putString(ChangeNamePresenter.CODE_MODEL_JSON, JSONManager.exportToJSON(codeModel));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_change_name, container, false);
        // Order matters here. The presenter must read the arguments before init, because init
        // reads the decoded model and calls showHintText and showText on this binding.
        changeNamePresenter = new ChangeNamePresenter(this, getParent().getCatalogRepository());
        changeNamePresenter.getDataFromArgs(getArguments());
        changeNamePresenter.init();
        return layout.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The raw text is passed on exactly as typed, and the presenter decides whether an empty
        // value is ignored.
        layout.buttonOk.setOnClickListener(view1 -> changeNamePresenter.changeModelName(layout.inputLayout.getEditText().getText().toString()));
        layout.buttonBack.setOnClickListener(view1 -> hideDialog());
    }

    @Override
    public void showHintText(String hintText) {
        layout.inputLayout.getEditText().setHint(hintText);
    }

    @Override
    public void showText(String text) {
        layout.inputLayout.getEditText().setText(text);
    }

    @Override
    public void hideDialog() {
        // The soft keyboard is hidden first so that it does not stay open after the form
        // disappears.
        KeyboardManager.hide(requireActivity());
        hide();
    }

    public MainActivity getParent() {
        return ((MainActivity) requireActivity());
    }
}
