package com.qr.barcode.scanner.basic;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for the app's activities: lets screens recolour the status bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void updateStatusBarColor(String color) {// Color as accepted by Color.parseColor, e.g. "#RRGGBB"
        // Window.setStatusBarColor only exists from Lollipop on, so older devices keep their
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }
}
