package com.qr.barcode.scanner.views;

import android.content.Intent;

/**
 * What MainActivity shows for its presenter, repositories and screens.
 */
public interface MainView {
    void setTitle(String title);

    void showToolbar();

    void hideToolbar();

    void openIntent(Intent intent);

    void showToast(String text);

    void openIntentChooser(Intent intent, int resourceIdName);
}
