/*
 * Shows one stored code after creation (its generated image, name, timestamp, format, text and
 * favorite star) and offers rename, favorite, save-image and share buttons. onCreateView builds a
 * ResultCreatePresenter from the host MainActivity's repositories and hands it the arguments
 * bundle. The presenter then fills the layout through the ResultCreateView callbacks below. Data
 * is loaded in onStart via init, so it is re-read from the catalog each time the screen starts.
 * The overflow action opens a four-item popup whose export entries open a share-or-save submenu;
 * both popups live in fields so the submenu can close its parent.
 */
package com.qr.barcode.scanner.ui.result_create;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.FragmentCreateResultBinding;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.utils.KeyboardManager;
import com.qr.barcode.scanner.utils.TimeUtils;
import com.qr.barcode.scanner.views.MainView;
import com.qr.barcode.scanner.views.ResultCreateView;
import com.qr.barcode.scanner.views.popup_menu.CustomMenuItem;
import com.qr.barcode.scanner.views.popup_menu.PopupMenu;

import java.util.ArrayList;

public class ResultCreateFragment extends BaseFragment implements ResultCreateView {
    private PopupMenu optionsPopup;
    private FragmentCreateResultBinding layout;

    private ResultCreatePresenter resultCreatePresenter;
    private PopupMenu saveOrShareMenu;
    private static final String TAG = ResultCreateFragment.class.getSimpleName();

    /**
     * The model travels as JSON under "CODE_MODEL_JSON"; the presenter's getDataFromArgs reads
     * that same key back, so both places must change together.
     */
    public static ResultCreateFragment getInstance(CodeModel codeModel) {
        ResultCreateFragment fragment = new ResultCreateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("CODE_MODEL_JSON", JSONManager.exportToJSON(codeModel));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_result, container, false);
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The presenter is created here, before onViewCreated registers listeners that call it and
        // before onStart calls init. getDataFromArgs must run first because init looks the model
        // up by the id decoded from the arguments.
        resultCreatePresenter = new ResultCreatePresenter(
                this,
                getParent().getCatalogRepository(),
                getParent().getNavigationAdapter(),
                clipboardManager,
                getParent().getStorageCodeModelRepository(),
                getParent().getQrPicturesRepository()
        );
        resultCreatePresenter.getDataFromArgs(getArguments());
        KeyboardManager.hide(requireActivity());
        return layout.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMainView().setTitle(getString(R.string.create));
        layout.changeTitle.setOnClickListener(view1 -> resultCreatePresenter.openChangeNameDialog());
        layout.switchFavorite.setOnClickListener(view1 -> resultCreatePresenter.changeFavoriteState());
        layout.buttonSave.setOnClickListener(view1 -> {
            resultCreatePresenter.saveImage(requireActivity().getContentResolver());
        });
        layout.buttonShare.setOnClickListener(view1 -> resultCreatePresenter.share());
    }

    @Override
    public void onStart() {
        super.onStart();
        resultCreatePresenter.init();
    }

    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_overflow, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the overflow item is handled; the popup is anchored to the view MainActivity
        // returns for the same id, and the super call's result is returned in every case.
        if (id == R.id.overflowMenu) {
            showOptionsPopup(getParent().getMenuItemById(id));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCodeInfo(CodeModel codeModel) {
        layout.iconResult.setImageResource(codeModel.getIcon());
        layout.title.setText(codeModel.getName());
        // The subtitle is the formatted timestamp, a comma and a space, then the format's enum
        // constant name as declared, not a localized label.
        String subtitleStr = TimeUtils.convertToString(codeModel.getTimestamp()) + ", " + codeModel.getBarcodeFormat().name();
        layout.subtitle.setText(subtitleStr);
        layout.resultText.setText(codeModel.getText());
    }

    @Override
    public void showCodeImage(Bitmap bitmap) {
        // The presenter passes null when encoding failed, and ImageView then shows no image.
        layout.bitmap.setImageBitmap(bitmap);
    }

    @Override
    public void updateFavoriteState(boolean isFavorite) {
        layout.switchFavorite.setImageResource(isFavorite ? R.drawable.ic_full_star : R.drawable.ic_empty_star);
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showOptionsPopup(View view) {
        // A fresh popup is built on every tap and stored in the field, so the submenu's listener
        // always hides the most recent one.
        optionsPopup = new PopupMenu(requireActivity());
        // Anonymous ArrayList subclass whose instance initializer adds four items, all with the
        // same color and the same padding of 8 on each of the four sides.
        optionsPopup.setItems(new ArrayList<CustomMenuItem>() {
            final int padding = 8;
            final int color = R.color.gray_5;
            final int[] paddingList = new int[]{padding, padding, padding, padding};

            {
                add(new CustomMenuItem(R.drawable.ic_trash, color, paddingList));
                add(new CustomMenuItem(R.drawable.export_txt, color, paddingList));
                add(new CustomMenuItem(R.drawable.export_csv, color, paddingList));
                add(new CustomMenuItem(R.drawable.ic_create_qr, color, paddingList));
            }
        });

        // The index follows the order items were added: 0 delete, 1 text export, 2 CSV export, 3
        // edit. Cases 1 and 2 return early so this popup stays open under the submenu, whose own
        // listener later hides both. Delete and edit reach the hide call; case 3 has no break but
        // is last, so it falls out of the switch there too.
        optionsPopup.setListener((menuView, index) -> {
            switch (index) {
                case 0:
                    resultCreatePresenter.removeHistoryItem();
                    break;
                case 1:
                    showSaveOrSharePopup(menuView, false);
                    return;
                case 2:
                    showSaveOrSharePopup(menuView, true);
                    return;
                case 3:
                    resultCreatePresenter.openEditFragment();
            }
            optionsPopup.hide();
        });
        optionsPopup.show(view);
    }

    @Override
    public void showSaveOrSharePopup(View view, boolean isCsv) {
        // Like the options popup, this one is rebuilt on each call and kept in a field so its
        // listener can hide it.
        saveOrShareMenu = new PopupMenu(requireActivity());
        saveOrShareMenu.setItems(new ArrayList<CustomMenuItem>() {
            final int padding = 8;
            final int color = R.color.gray_5;
            final int[] paddingList = new int[]{padding, padding, padding, padding};

            {
                add(new CustomMenuItem(R.drawable.ic_share, color, paddingList));
                add(new CustomMenuItem(R.drawable.ic_save, color, paddingList));
            }
        });
        saveOrShareMenu.setListener((menuView, index) -> {
            // Index 0 shares and 1 saves; isCsv picks the CSV or text variant, e.g. index 1 with
            // isCsv true calls exportCsv. Any index then closes both menus; optionsPopup is set
            // because this submenu is only opened from its listener.
            switch (index) {
                case 0:
                    if (isCsv) resultCreatePresenter.shareCsv();
                    else resultCreatePresenter.shareTxt();
                    break;
                case 1:
                    if (isCsv) resultCreatePresenter.exportCsv();
                    else resultCreatePresenter.exportTxt();
                    break;
            }
            saveOrShareMenu.hide();
            optionsPopup.hide();
        });
        saveOrShareMenu.showAsSubmenu(view);
    }

    @Override
    public void openEditFragment(CodeModel codeModel) {
        // Editing and sharing are handed to MainActivity's presenter rather than handled by this
        // screen's presenter.
        getParent().getPresenter().openEditFragment(requireContext(), codeModel);
    }

    @Override
    public void share(CodeModel codeModel) {
        getParent().getPresenter().share(codeModel);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideFragment() {
        // Used after deletion, and on a start that finds the code deleted. The screen is always
        // on the back stack, so its entry is popped; the pop is queued, as a start runs inside one.
        hide();
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * throws ClassCastException under any other host.
     */
    private MainActivity getParent() {
        return (MainActivity) requireActivity();
    }

    private MainView getMainView() {
        return getParent().getView();
    }
}
