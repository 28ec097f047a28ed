/*
 * Base for every code editor screen. It acts as its own format identifier, value generator and
 * CreateView, passing itself three times into a CreatePresenter built in onViewCreated, along with
 * the CodeCreateTransaction and the host's catalog repository and navigation adapter. It also
 * wires error handling for text fields: each TextInputLayout's error clears on typing, and
 * showInvalidEnter marks the first empty field. Fields are found by walking the view tree.
 */
package com.qr.barcode.scanner.ui.create_code.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.models.BarcodeFormatIdentifier;
import com.qr.barcode.scanner.models.BarcodeValueGenerator;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.views.CreateView;

import java.util.ArrayList;

public abstract class BaseCreateFragment extends BaseFragment implements BarcodeFormatIdentifier, BarcodeValueGenerator, CreateView {
    private final String TAG = BaseCreateFragment.class.getSimpleName();
    private CodeCreateTransaction codeCreateTransaction;

    public CreatePresenter createPresenter;
    private View root;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the subclasses' onCreateOptionsMenu is never invoked and the check
        // action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;
        // setCodeCreateTransaction must be called before this point, or the presenter receives
        // null. init runs only once the root view exists, so the presenter's callbacks can reach
        // the fields.
        createPresenter = new CreatePresenter(
                this,
                this,
                this,
                getCodeCreateTransaction(),
                getParent().getCatalogRepository(),
                getParent().getNavigationAdapter());
        createPresenter.init();
        // getView already returns the freshly created view here, so the walk covers the whole new
        // tree.
        initAutoDisableError();
    }

    public CodeCreateTransaction getCodeCreateTransaction() {
        return codeCreateTransaction;
    }

    public void setCodeCreateTransaction(CodeCreateTransaction codeCreateTransaction) {
        this.codeCreateTransaction = codeCreateTransaction;
    }

    @Override
    public void hideFragment() {
        // Closing is delegated to the activity's back handling rather than removing the fragment
        // directly.
        requireActivity().onBackPressed();
    }

    public MainActivity getParent() {
        return (MainActivity) requireActivity();
    }

    // Clears the error of each input field once its text changes
    private void initAutoDisableError() {
        ArrayList<View> views = getAllViews(getView());
        TextWatcher textWatcher;
        for (View view : views) {
            if (view instanceof TextInputLayout) {
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ((TextInputLayout) view).setError("");
                    }
                };
                ((TextInputLayout) view).getEditText().addTextChangedListener(textWatcher);
            }
        }
    }

    @Override
    public void showInvalidEnter() {
        // Walks from the root captured in onViewCreated, so calling this before then throws
        // NullPointerException.
        ArrayList<View> views = getAllViews(root);
        Log.v(TAG, "showInvalidEnter : " + views.size());
        // Only the first empty field, in depth-first order, gets the error; the break stops after
        // it.
        for (View view : views) {
            if (view instanceof TextInputLayout) {
                Log.v(TAG, "TextInputLayout");
                TextInputLayout inputLayout = ((TextInputLayout) view);
                if (TextUtils.isEmpty(inputLayout.getEditText().getText().toString())) {
                    Log.v(TAG, "isEmpty");
                    inputLayout.setError(getString(R.string.required));
                    break;
                }
            }
        }
    }

    /**
     * Collects descendants depth-first, placing each child before its own children and leaving out
     * the starting view itself. For a container holding B, where B holds C, followed by D, the
     * list is B, C, D. The argument must be a ViewGroup, or the cast throws.
     */
    private ArrayList<View> getAllViews(View view) {
        ArrayList<View> viewArrayList = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) view;
        int size = viewGroup.getChildCount();
        View child;
        for (int i = 0; i < size; i++) {
            child = viewGroup.getChildAt(i);
            viewArrayList.add(child);
            if (child instanceof ViewGroup) {
                viewArrayList.addAll(getAllViews(child));
            }
        }
        return viewArrayList;
    }

    /**
     * Supplies the CodeModel the presenter works with; the fragment only stores it and hands it
     * over.
     */
    public interface CodeCreateTransaction {
        CodeModel getCodeModel();
    }
}
