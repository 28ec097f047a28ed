package com.qr.barcode.scanner.basic;

import android.app.Application;

/**
 * The app's Application class, named in the manifest. Fragments reach it through
 * BaseFragment.getBaseApplication, e.g. for its main-thread executor.
 */
public class BaseApplication extends Application {
}
