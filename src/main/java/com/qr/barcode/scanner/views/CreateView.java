package com.qr.barcode.scanner.views;

import com.qr.barcode.scanner.models.code.CodeModel;

/**
 * A create form as CreatePresenter drives it.
 */
public interface CreateView {
    void fillCodeModelInfo(CodeModel codeModel);

    void showInvalidEnter();

    void hideFragment();
}
