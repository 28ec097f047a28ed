/*
 * Shows one code's result screen inside MainActivity. The code arrives as JSON in the arguments,
 * and onCreateView builds ResultPresenter from the activity's repositories and hands it those
 * arguments; onStart then has it fill the view. Every click is forwarded to the presenter, and the
 * fragment implements ResultView so the presenter can push back the image, info, favorite state,
 * buttons, toasts, intents and navigation. A BitmapTransaction set before the view is created
 * marks a fresh scan, is passed to the presenter, and is cleared after the first start. The
 * overflow item opens a popup whose export entries open a second popup as a submenu.
 */
package com.qr.barcode.scanner.ui.result;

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
import com.qr.barcode.scanner.adapters.ResultButtonsAdapter;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.FragmentResultBinding;
import com.qr.barcode.scanner.models.ResultButtonModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.providers.ResourceProvider;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.utils.JSONManager;
import com.qr.barcode.scanner.utils.TimeUtils;
import com.qr.barcode.scanner.views.ResultView;
import com.qr.barcode.scanner.views.popup_menu.CustomMenuItem;
import com.qr.barcode.scanner.views.popup_menu.PopupMenu;

import java.util.ArrayList;

/**
 * Screen for a scanned or stored code: image, info, the action buttons of its type, copy,
 * favorite and rename, and an overflow menu for delete, export/share and edit. All actions go
 * through ResultPresenter.
 */
public class ResultFragment extends BaseFragment implements ResultView {

    /**
     * Hands over the picture of a fresh scan. A screen opened with one saves its code to history.
     */
    public interface BitmapTransaction {
        Bitmap getBitmap();
    }

    /**
     * Set in onCreateView; the show and update methods below write into it, so they work only once
     * the view exists.
     */
    private FragmentResultBinding layout;
    /**
     * Created anew in every onCreateView, so a view re-created from the back stack gets a fresh
     * presenter that reads the arguments again.
     */
    private ResultPresenter resultPresenter;
    /**
     * Non-null only between setBitmapTransaction and the first onStart; its presence is what marks
     * the screen as a fresh scan.
     */
    private BitmapTransaction bitmapTransaction;
    /**
     * Kept in a field so the submenu's listener can close this parent popup too.
     */
    private PopupMenu optionsPopup;
    private PopupMenu saveOrShareMenu;

    /**
     * The model travels as JSON under "CODE_MODEL_JSON", the key ResultPresenter.getDataFromArgs
     * reads.
     */
    public static ResultFragment getInstance(CodeModel codeModel) {
        ResultFragment fragment = new ResultFragment();

        Bundle bundle = new Bundle();
        // Arguments survive a system re-creation of the fragment, while the bitmapTransaction
        // field does not.
        bundle.putString("CODE_MODEL_JSON", JSONManager.exportToJSON(codeModel));
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Must be called before onCreateView, which copies the value into the presenter; a later call
     * only changes onStart's check.
     */
    public void setBitmapTransaction(BitmapTransaction bitmapTransaction) {
        this.bitmapTransaction = bitmapTransaction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the overflow item is not
        // added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_result, container, false);
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Built as ResultCreateFragment builds its presenter, from the host's repositories.
        resultPresenter = new ResultPresenter(
                this,
                getParent().getCatalogRepository(),
                getParent().getNavigationAdapter(),
                clipboardManager,
                getParent().getStorageCodeModelRepository(),
                getParent().getSettingRepository(),
                new ResourceProvider(requireContext())
        );
        // getDataFromArgs reads the CODE_MODEL_JSON string written by getInstance; it runs here,
        // before onStart's init.
        resultPresenter.getDataFromArgs(getArguments());
        // Handed over before the first onStart, so that start's init sees the pending scan.
        resultPresenter.setBitmapTransaction(bitmapTransaction);
        return layout.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar shows the same scan label for every code, not the code's name.
        getParent().setTitle(getString(R.string.scan));
        // The listeners only forward to the presenter, which answers through the ResultView
        // methods below.
        layout.changeTitle.setOnClickListener(view1 -> resultPresenter.openChangeNameDialog());
        layout.switchFavorite.setOnClickListener(view1 -> resultPresenter.changeFavoriteState());
        layout.buttonCopy.setOnClickListener(view1 -> resultPresenter.copyResult());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, which is how a code deleted while this screen
        // was in the back stack gets noticed.
        resultPresenter.init();
        if (bitmapTransaction != null) {
            // A fresh scan: init has just saved it to history, so the auto functions run once and
            // later starts show the stored copy instead of saving it again.
            resultPresenter.checkAutoFunctions();
            // Both copies are cleared, the field and the presenter's, so neither onStart nor init
            // treats the code as new again.
            bitmapTransaction = null;
            resultPresenter.setBitmapTransaction(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_overflow, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.overflowMenu) {
            // The popup is anchored to the View the activity returns for the overflow id, because
            // a MenuItem is not itself a View.
            showOptionsPopup(getParent().getMenuItemById(id));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCodeImage(Bitmap bitmap) {
        layout.bitmap.setImageBitmap(bitmap);
    }

    @Override
    public void showCodeInfo(CodeModel codeModel) {
        layout.iconResult.setImageResource(codeModel.getIcon());
        layout.title.setText(codeModel.getName());
        // The format is shown by its enum name; for example, a QR code gives the TimeUtils text of
        // its timestamp followed by ", QR_CODE".
        String subtitleStr = TimeUtils.convertToString(codeModel.getTimestamp()) + ", " + codeModel.getBarcodeFormat().name();
        layout.subtitle.setText(subtitleStr);
        layout.resultText.setText(codeModel.getText());
    }

    @Override
    public void updateFavoriteState(boolean isFavorite) {
        // This only swaps the star icon; the stored favorite flag is changed by the presenter.
        layout.switchFavorite.setImageResource(isFavorite ? R.drawable.ic_full_star : R.drawable.ic_empty_star);
    }

    @Override
    public void showActionsList(ArrayList<ResultButtonModel> buttons, CodeModel codeModel) {
        // A new adapter is built on every call, so the buttons of the current code fully replace
        // any earlier list.
        ResultButtonsAdapter adapter = new ResultButtonsAdapter();
        adapter.setItems(buttons);
        // position indexes the same buttons list given to the adapter, so the tapped button acts
        // on the codeModel passed in with it.
        adapter.setClickListener((view, position) -> buttons.get(position).makeAction(codeModel));
        layout.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showToast(String message) {
        // requireContext throws when the fragment is detached, so toasts must be shown while it is
        // attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageRes) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideFragment() {
        // Used after deletion, and on a start that finds the code deleted: pops this screen's
        // back stack entry, queued, as a start runs inside a pop.
        hide();
    }

    @Override
    public void openEditFragment(CodeModel codeModel) {
        // Delegates to the activity's presenter, passing this fragment's context.
        getParent().getPresenter().openEditFragment(requireContext(), codeModel);
    }

    /**
     * Items by index: 0 delete, 1 TXT, 2 CSV, 3 edit. TXT and CSV open their share/save submenu,
     * which closes both popups.
     */
    private void showOptionsPopup(View view) {
        // Built fresh on every press, so its items and listener carry no state from an earlier
        // opening.
        optionsPopup = new PopupMenu(requireActivity());
        optionsPopup.setItems(new ArrayList<CustomMenuItem>() {
            // All four sides get a padding of 8; color is a resource id, not a color value.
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
        // index is the item's position in the list above, so reordering the add calls changes
        // which action each item runs.
        optionsPopup.setListener((menuView, index) -> {
            switch (index) {
                case 0:
                    resultPresenter.removeHistoryItem();
                    break;
                case 1:
                    showSaveOrSharePopup(menuView, false);
                    // return, not break, so the parent popup stays open behind the submenu.
                    return;
                case 2:
                    showSaveOrSharePopup(menuView, true);
                    return;
                case 3:
                    // Falls through to the hide below, so delete and edit close the popup at once.
                    resultPresenter.openEditFragment();
            }
            optionsPopup.hide();
        });
        optionsPopup.show(view);
    }

    /**
     * Items by index: 0 share, 1 save to the export folder.
     */
    private void showSaveOrSharePopup(View view, boolean isCsv) {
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
        // The isCsv captured for this popup picks CSV or TXT for both share and save.
        saveOrShareMenu.setListener((menuView, index) -> {
            switch (index) {
                case 0:
                    if (isCsv) resultPresenter.shareCsv();
                    else resultPresenter.shareTxt();
                    break;
                case 1:
                    if (isCsv) resultPresenter.exportCsv();
                    else resultPresenter.exportTxt();
                    break;
            }
            // The submenu is hidden first, then its parent through the field, which holds the
            // popup this submenu came from.
            saveOrShareMenu.hide();
            optionsPopup.hide();
        });
        // showAsSubmenu anchors to the tapped item of the parent popup rather than to the toolbar.
        saveOrShareMenu.showAsSubmenu(view);
    }

    private MainActivity getParent() {
        // Throws IllegalStateException when the fragment is detached, and ClassCastException under
        // any host other than MainActivity.
        return (MainActivity) requireActivity();
    }
}
