/*
 * Drives screen navigation for one FragmentManager across two containers: the main frame and a
 * full-screen frame that lies over it. The main screens (camera, favorites, history, my QR, code
 * types, settings) are built once in the constructor and reused, while result, create and dialog
 * screens are built fresh on each call and pushed onto the back stack. Each open records the
 * active fragment and reports it to the listener, and back-stack changes update it again.
 * Subclasses show and hide the full-screen frame, which stays visible while fragmentHashMap lists
 * any fragment in it. init must be called once before anything is shown.
 */
package com.qr.barcode.scanner.ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.camera.CameraFragment;
import com.qr.barcode.scanner.ui.change_name.ChangeNameDialog;
import com.qr.barcode.scanner.ui.create_code.FragmentTypeCodes;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateAztec;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateCodabar;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateCode128;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateCode39;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateCode93;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateDataMatrix;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateEan13;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateEan8;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateItf;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreatePdf417;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateUpcA;
import com.qr.barcode.scanner.ui.create_code.fragments.barcodes.FragmentCreateUpcE;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateCalendar;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateContact;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateEmail;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateGeo;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateMyQr;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreatePhone;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateSms;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateText;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateUrl;
import com.qr.barcode.scanner.ui.create_code.fragments.qr_codes.FragmentCreateWifi;
import com.qr.barcode.scanner.ui.favorite.FavoriteFragment;
import com.qr.barcode.scanner.ui.history.HistoryFragment;
import com.qr.barcode.scanner.ui.rating.RatingDialog;
import com.qr.barcode.scanner.ui.result.ResultFragment;
import com.qr.barcode.scanner.ui.result_create.ResultCreateFragment;
import com.qr.barcode.scanner.ui.setting.SettingFragment;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NavigationAdapter {

    /**
     * Container that holds dialogs opened through openFragmentFull, on top of the main frame.
     */
    public static final int FRAME_LAYOUT_FULL_ID = R.id.frame_layout_full;
    /**
     * Container that holds every screen opened through openFragment.
     */
    public static final int FRAME_LAYOUT_ID = R.id.frame_layout;
    private final String TAG = NavigationAdapter.class.getSimpleName();

    /**
     * Keeps a list of fragments for each container id; only the full-screen list is changed here,
     * by openFragmentFull and the hide listener, and its size decides when the full frame is
     * hidden.
     */
    public HashMap<Integer, ArrayList<BaseFragment>> fragmentHashMap = new HashMap<Integer, ArrayList<BaseFragment>>() {
        {
            put(R.id.frame_layout, new ArrayList<>());
            put(R.id.frame_layout_full, new ArrayList<>());
        }
    };

    /**
     * Last fragment opened or found on top after a back-stack change; starts as null until init
     * opens the camera screen.
     */
    private Fragment activeFragment;
    private RatingDialog dialogRating;
    private ChangeNameDialog dialogChangeName;
    private ResultFragment resultFragment;
    private ResultCreateFragment resultCreateFragment;
    private CameraFragment cameraFragment;
    private FavoriteFragment favoriteFragment;
    private HistoryFragment historyFragment;
    private FragmentCreateMyQr createMyQrFragment;
    private FragmentTypeCodes fragmentTypeCodes;
    private SettingFragment settingFragment;
    private NavigationListener navigationListener;
    private FragmentCreateUrl fragmentCreateUrl;
    private FragmentCreateText fragmentCreateText;
    private FragmentCreateContact fragmentCreateContact;
    private FragmentCreateEmail fragmentCreateEmail;
    private FragmentCreateSms fragmentCreateSms;
    private FragmentCreateGeo fragmentCreateGeo;
    private FragmentCreatePhone fragmentCreatePhone;
    private FragmentCreateCalendar fragmentCreateCalendar;
    private FragmentCreateWifi fragmentCreateWifi;
    private FragmentCreateEan8 fragmentCreateEan8;
    private FragmentCreateEan13 fragmentCreateEan13;
    private FragmentCreateUpcE fragmentCreateUpcE;
    private FragmentCreateUpcA fragmentCreateUpcA;
    private FragmentCreateCode39 fragmentCreateCode39;
    private FragmentCreateCode93 fragmentCreateCode93;
    private FragmentCreateCode128 fragmentCreateCode128;
    private FragmentCreateItf fragmentCreateItf;
    private FragmentCreatePdf417 fragmentCreatePdf417;
    private FragmentCreateCodabar fragmentCreateCodabar;
    private FragmentCreateDataMatrix fragmentCreateDataMatrix;
    private FragmentCreateAztec fragmentCreateAztec;
    private FragmentManager fragmentManager;

    /**
     * Creates the reused main screens up front, so reopening a tab shows the same instance and
     * keeps its state.
     */
    public NavigationAdapter(FragmentManager fragmentManager) {
        cameraFragment = new CameraFragment();
        favoriteFragment = new FavoriteFragment();
        historyFragment = new HistoryFragment();
        createMyQrFragment = new FragmentCreateMyQr();
        fragmentTypeCodes = new FragmentTypeCodes();
        settingFragment = new SettingFragment();
        this.fragmentManager = fragmentManager;
    }

    /**
     * Registers the back-stack listener before opening the camera screen, so later back-stack
     * changes are tracked from the first screen on.
     */
    public void init() {
        fragmentManager.addOnBackStackChangedListener(() -> {
            // Treats the last fragment in the manager's list as the one now on top; the list must
            // not be empty here, or get throws.
            activeFragment = fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1);
            if (navigationListener != null) {
                navigationListener.onBackStackChanged(activeFragment);
            }
        });
        addStartFragment();
    }

    public Fragment getActiveFragment() {
        return activeFragment;
    }

    public interface NavigationListener {
        void onBackStackChanged(Fragment active);

        void onFragmentShowed(Fragment active);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }


    private void addStartFragment() {
        openCameraFragment();
    }

    private void openFragment(Fragment fragment) {
        openFragment(fragment, false);
    }

    /**
     * Reuses a fragment that is already added by showing it; otherwise replace swaps out whatever
     * sits in the main frame. Commit is asynchronous, so activeFragment and the listener are
     * updated before the transaction runs.
     */
    private void openFragment(Fragment fragment, boolean needAddToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (needAddToBackStack) {
            // The back-stack entry is named after the fragment's class, for example
            // "ResultFragment".
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        if (fragment != null) {
            if (fragment.isAdded()) {
                ft.show(fragment).commit();
            } else {
                ft.replace(FRAME_LAYOUT_ID, fragment).commit();
            }
        }
        this.activeFragment = fragment;
        if (this.navigationListener != null) {
            this.navigationListener.onFragmentShowed(fragment);
        }
    }

    private void openFragmentFull(BaseFragment fragment) {
        openFragmentFull(fragment, false);
    }

    /**
     * Same steps as openFragment, but in the full-screen frame, which it shows and in which it
     * tracks the fragment so the frame can be hidden again.
     */
    private void openFragmentFull(BaseFragment fragment, boolean needAddToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (needAddToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        if (fragment != null) {
            if (fragment.isAdded()) {
                ft.show(fragment).commit();
            } else {
                ft.replace(FRAME_LAYOUT_FULL_ID, fragment).commit();
            }
        }
        this.activeFragment = fragment;

        // The full frame is made visible before the fragment is recorded, so a later hide is
        // always paired with this show.
        showFullFrame();
        fragmentHashMap.get(FRAME_LAYOUT_FULL_ID).add(fragment);
        // hide the full-screen frame once its last fragment is hidden
        fragment.addHideListener(() -> {
            fragmentHashMap.get(FRAME_LAYOUT_FULL_ID).remove(fragment);
            // Hides the frame only when the list is empty; with two dialogs open, hiding the first
            // leaves one entry and the frame stays up.
            if (fragmentHashMap.get(FRAME_LAYOUT_FULL_ID).size() == 0) {
                hideFullFrame();
            }
        });

        if (this.navigationListener != null) {
            this.navigationListener.onFragmentShowed(fragment);
        }
    }


    /**
     * Opens without a back-stack entry, so Back does not return to the screen that was shown
     * before.
     */
    public void openCameraFragment() {
        openFragment(cameraFragment);
    }

    public void openFavoriteFragment() {
        openFragment(favoriteFragment);
    }

    public void openHistoryFragment() {
        openFragment(historyFragment);
    }

    /**
     * Returns the reused fragment so the caller can configure it; needAddToBack decides whether
     * Back returns to the previous screen.
     */
    public FragmentCreateMyQr openMyCodeFragment(boolean needAddToBack) {
        openFragment(createMyQrFragment, needAddToBack);
        return createMyQrFragment;
    }

    public void openCreateCodeFragment() {
        openFragment(fragmentTypeCodes);
    }

    public void openSettingFragment() {
        openFragment(settingFragment);
    }


    public ResultFragment openResultFragment(CodeModel codeModel) {
        // A new result screen is made for each code and pushed onto the back stack, so Back
        // returns to the previous screen.
        resultFragment = ResultFragment.getInstance(codeModel);
        openFragment(resultFragment, true);
        return resultFragment;
    }

    public ResultFragment openResultFragment(CodeModel codeModel, Bitmap qrBitmap) {
        resultFragment = ResultFragment.getInstance(codeModel);
        // The bitmap is handed over through a lambda that returns the captured qrBitmap when the
        // fragment asks for it.
        resultFragment.setBitmapTransaction(() -> qrBitmap);
        openFragment(resultFragment, true);
        return resultFragment;
    }

    public void openCreateUrlFragment(CodeModel codeModel) {
        // Each create screen is built fresh and gets its code model through a lambda that returns
        // the captured value; the same pattern repeats for every code type below.
        fragmentCreateUrl = new FragmentCreateUrl();
        fragmentCreateUrl.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateUrl, true);
    }

    public void openCreateTextFragment(CodeModel codeModel) {
        fragmentCreateText = new FragmentCreateText();
        fragmentCreateText.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateText, true);
    }

    public void openCreateContactFragment(CodeModel codeModel) {
        fragmentCreateContact = new FragmentCreateContact();
        fragmentCreateContact.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateContact, true);
    }

    public void openCreateEmailFragment(CodeModel codeModel) {
        fragmentCreateEmail = new FragmentCreateEmail();
        fragmentCreateEmail.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateEmail, true);
    }

    public void openCreateSmsFragment(CodeModel codeModel) {
        fragmentCreateSms = new FragmentCreateSms();
        fragmentCreateSms.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateSms, true);
    }

    public void openCreateGeoFragment(CodeModel codeModel) {
        fragmentCreateGeo = new FragmentCreateGeo();
        fragmentCreateGeo.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateGeo, true);
    }

    public void openCreatePhoneFragment(CodeModel codeModel) {
        fragmentCreatePhone = new FragmentCreatePhone();
        fragmentCreatePhone.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreatePhone, true);
    }

    public void openCreateCalendarFragment(CodeModel codeModel) {
        fragmentCreateCalendar = new FragmentCreateCalendar();
        fragmentCreateCalendar.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateCalendar, true);
    }

    public void openCreateWifiFragment(CodeModel codeModel) {
        fragmentCreateWifi = new FragmentCreateWifi();
        fragmentCreateWifi.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateWifi, true);
    }

    /**
     * Barcode create screens follow the same pattern as the QR create screens above: new instance,
     * captured model, back-stack entry.
     */
    public void openCreateEan8Fragment(CodeModel codeModel) {
        fragmentCreateEan8 = new FragmentCreateEan8();
        fragmentCreateEan8.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateEan8, true);
    }

    public void openCreateEan13Fragment(CodeModel codeModel) {
        fragmentCreateEan13 = new FragmentCreateEan13();
        fragmentCreateEan13.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateEan13, true);
    }

    public void openCreateUpcEFragment(CodeModel codeModel) {
        fragmentCreateUpcE = new FragmentCreateUpcE();
        fragmentCreateUpcE.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateUpcE, true);
    }

    public void openCreateUpcAFragment(CodeModel codeModel) {
        fragmentCreateUpcA = new FragmentCreateUpcA();
        fragmentCreateUpcA.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateUpcA, true);
    }

    public void openCreateCode39Fragment(CodeModel codeModel) {
        fragmentCreateCode39 = new FragmentCreateCode39();
        fragmentCreateCode39.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateCode39, true);
    }

    public void openCreateCode93Fragment(CodeModel codeModel) {
        fragmentCreateCode93 = new FragmentCreateCode93();
        fragmentCreateCode93.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateCode93, true);
    }

    public void openCreateCode128Fragment(CodeModel codeModel) {
        fragmentCreateCode128 = new FragmentCreateCode128();
        fragmentCreateCode128.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateCode128, true);
    }

    public void openCreateItfFragment(CodeModel codeModel) {
        fragmentCreateItf = new FragmentCreateItf();
        fragmentCreateItf.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateItf, true);
    }

    public void openCreatePdf417Fragment(CodeModel codeModel) {
        fragmentCreatePdf417 = new FragmentCreatePdf417();
        fragmentCreatePdf417.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreatePdf417, true);
    }

    public void openCreateCodabarFragment(CodeModel codeModel) {
        fragmentCreateCodabar = new FragmentCreateCodabar();
        fragmentCreateCodabar.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateCodabar, true);
    }

    public void openCreateDataMatrixFragment(CodeModel codeModel) {
        fragmentCreateDataMatrix = new FragmentCreateDataMatrix();
        fragmentCreateDataMatrix.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateDataMatrix, true);
    }

    public void openCreateAztecFragment(CodeModel codeModel) {
        fragmentCreateAztec = new FragmentCreateAztec();
        fragmentCreateAztec.setCodeCreateTransaction(() -> codeModel);
        openFragment(fragmentCreateAztec, true);
    }


    /**
     * The dialog opens in the full-screen frame and is returned so the caller can attach its own
     * callbacks.
     */
    public ChangeNameDialog openChangeNameDialog(CodeModel codeModel) {
        dialogChangeName = ChangeNameDialog.getInstance(codeModel);
        openFragmentFull(dialogChangeName, true);
        return dialogChangeName;
    }


    /**
     * Unlike openResultFragment, nothing is returned, and the model reaches the screen only
     * through its factory method.
     */
    public void openResultCreateFragment(CodeModel codeModel) {
        resultCreateFragment = ResultCreateFragment.getInstance(codeModel);
        openFragment(resultCreateFragment, true);
    }

    /**
     * A new rating dialog opens in the full-screen frame on each call and gets its own back-stack
     * entry.
     */
    public void openRatingDialog(Context context) {
        dialogRating = RatingDialog.getInstance();
        openFragmentFull(dialogRating, true);
    }

    /**
     * Subclass hook called when the last full-screen fragment is hidden; it must hide the
     * FRAME_LAYOUT_FULL_ID container.
     */
    public abstract void hideFullFrame();

    /**
     * Subclass hook called on every openFragmentFull, even when the frame is already visible, so
     * it must work when called again.
     */
    public abstract void showFullFrame();
}
