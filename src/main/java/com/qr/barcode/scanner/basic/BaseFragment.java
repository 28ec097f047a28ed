/*
 * Base fragment that sets the window's status bar colour once its view exists, closes itself by
 * popping the parent fragment manager's back stack, and calls its registered hide listeners when
 * its view is torn down. A call to hide() leads to these callbacks only through the back-stack
 * pop, which later destroys the view. The application and executor accessors go through the host
 * activity, so they need the fragment to be attached.
 */
package com.qr.barcode.scanner.basic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class BaseFragment extends Fragment {

    public interface HideListener {
        void onHided();
    }

    public static final String defaultStatusBarColor = "#007aff";

    /**
     * Listeners are kept in registration order with duplicates allowed, so a listener added twice
     * is called twice, and remove drops only its first match.
     */
    private ArrayList<HideListener> hideListeners = new ArrayList<>();

    public void addHideListener(HideListener hideListener) {
        hideListeners.add(hideListener);
    }

    public void removeHideListener(HideListener hideListener) {
        hideListeners.remove(hideListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass starts with the default colour, so a subclass wanting another colour must
        // call updateStatusBarColor after this runs.
        updateStatusBarColor(defaultStatusBarColor);
    }

    public void updateStatusBarColor(String color){// Color as accepted by Color.parseColor, e.g. "#RRGGBB"
        // Window.setStatusBarColor exists only from API 21, so older devices keep their own bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as "blue2".
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    public void hide() {
        // The dialogs are opened on the back stack, so closing pops their entry. The pop is
        // asynchronous, so the listener callbacks in onDestroyView happen later.
        getParentFragmentManager().popBackStack();
    }

    public BaseApplication getBaseApplication() {
        return (BaseApplication) getActivity().getApplication();
    }

    public Executor getMainExecutor() {
        return getBaseApplication().getMainExecutor();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs on every view teardown, not only after hide(), and null entries are skipped.
        for (HideListener hideListener: hideListeners) {
            if (hideListener == null)
                continue;
            hideListener.onHided();
        }
    }
}
