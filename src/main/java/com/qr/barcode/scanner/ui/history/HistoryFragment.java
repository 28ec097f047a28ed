/*
 * Shows the scan history as a list grouped by day and implements HistoryView so that a
 * HistoryPresenter, built in onCreateView, can push the list or the empty state into the layout.
 * Row taps, swipes, the favorite button, the per-row menu and the toolbar overflow menu are
 * forwarded to the presenter, or to the host activity's presenter and navigation adapter. Deletion
 * is deferred: a row leaves the adapter at once, but the repository removal happens only when the
 * undo snackbar closes without its action being tapped. The three popup menus are rebuilt on every
 * opening, and the save-or-share submenu closes the other two when a choice is made.
 */
package com.qr.barcode.scanner.ui.history;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.snackbar.Snackbar;
import com.qr.barcode.scanner.Config;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.adapters.HistoryAdapter;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.FragmentHistoryBinding;
import com.qr.barcode.scanner.lib.recycler_swipe_and_drag.ItemTouchHelperCallback;
import com.qr.barcode.scanner.models.code.CodeListModel;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.views.HistoryView;
import com.qr.barcode.scanner.views.popup_menu.CustomMenuItem;
import com.qr.barcode.scanner.views.popup_menu.PopupMenu;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment
        implements HistoryView {
    private static final String TAG = "HistoryFragment";

    private FragmentHistoryBinding layout;
    private HistoryAdapter adapter;
    private PopupMenu optionsPopup, itemPopup, saveOrShareMenu;
    private HistoryPresenter historyPresenter;
    private Snackbar undoSnackbar;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu is not called, and the overflow button would never
        // be added to the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        // The presenter is created after the layout is inflated because init calls straight back
        // into showHistoryList or showEmpty, which need the binding.
        historyPresenter = new HistoryPresenter(this,
                getParent().getCatalogRepository(),
                getParent().getNavigationAdapter(),
                getParent().getStorageCodeModelRepository());
        historyPresenter.init();

        return layout.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParent().setTitle(getString(R.string.history));
        // Highlights this screen's sidebar entry, matching the title set just above.
        getParent().getSidebarAdapter().setSelectedIndex(3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is reloaded on every start. On first display it is therefore loaded twice, once
        // by init and once here, and on later returns only here.
        historyPresenter.updateHistoryList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_overflow, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.overflowMenu) {
            // The popup is anchored to the toolbar view that has the overflow item's id.
            showOptionsPopup(getParent().findViewById(id));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showHistoryList(ArrayList<CodeListModel> items) {
        layout.recyclerView.setVisibility(View.VISIBLE);

        // The adapter and its listeners are created once and reused across refreshes. Each
        // listener looks up its item by position at click time, so it sees the list as it is after
        // earlier removals.
        if (adapter == null) {
            adapter = new HistoryAdapter();
            adapter.setClickListener((view, adapterPos) -> {
                CodeModel codeModel = (CodeModel) adapter.getItems().get(adapterPos);

                getParent().getNavigationAdapter().openResultFragment(codeModel);
            });
            // A swipe only starts the undo snackbar here; the repository is changed later, from
            // the snackbar callback.
            adapter.setDismissListener((view, adapterPos) -> {
                CodeModel codeModel = (CodeModel) adapter.getItems().get(adapterPos);
                showUndoDeleteSnackbar(codeModel, adapterPos);
            });
            adapter.setButton1Listener((view, adapterPos) -> {
                CodeModel codeModel = (CodeModel) adapter.getItems().get(adapterPos);
                historyPresenter.changeFavoriteState(codeModel);
            });
            adapter.setButton2Listener((view, adapterPos) -> {
                CodeModel codeModel = (CodeModel) adapter.getItems().get(adapterPos);
                showItemPopup(view, codeModel, adapterPos);
            });
        }

        // Every refresh replaces the items and sets the adapter on the list again.
        adapter.setItems(items);
        layout.recyclerView.setAdapter(adapter);

        // Swipe removes a row and drag is off, because the order comes from the date grouping.
        // One helper serves every refresh: attaching it to the list it already serves does nothing.
        if (itemTouchHelper == null) {
            ItemTouchHelper.Callback callback = new ItemTouchHelperCallback
                    .Builder(adapter)
                    .setDragAndDrop(false)
                    .setSwipeToDismiss(true)
                    .build();
            itemTouchHelper = new ItemTouchHelper(callback);
        }
        itemTouchHelper.attachToRecyclerView(layout.recyclerView);
    }

    @Override
    public void hideHistoryList() {
        layout.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        layout.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        layout.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOptionsPopup(View attachView) {
        // The popup is kept in a field so that the save-or-share submenu can close it later.
        optionsPopup = new PopupMenu(requireActivity());
        optionsPopup.setItems(new ArrayList<CustomMenuItem>() {{
            final int padding = Config.menu_icon_padding;
            final int color = Config.menu_icon_tint_color;
            final int[] paddingList = new int[]{padding, padding, padding, padding};

            add(new CustomMenuItem(R.drawable.ic_trash, color, paddingList));
            add(new CustomMenuItem(R.drawable.import_csv, color, paddingList));
            add(new CustomMenuItem(R.drawable.export_txt, color, paddingList));
            add(new CustomMenuItem(R.drawable.export_csv, color, paddingList));
        }});
        // Positions follow the order in which the items were added above: trash, import, TXT, CSV.
        // Cases 2 and 3 return without hiding, so the overflow popup stays open under the submenu
        // until that submenu closes it.
        optionsPopup.setListener((menu, position) -> {
            switch (position) {
                case 0:
                    showHistoryClearDialog();
                    break;
                case 1:
                    historyPresenter.importCsv();
                    break;
                case 2:
                    // A null model means the whole history is shared or saved; false selects TXT.
                    showSaveOrSharePopup(menu, null, false);
                    return;
                case 3:
                    showSaveOrSharePopup(menu, null, true);
                    return;
            }

            optionsPopup.hide();
        });
        optionsPopup.show(attachView);
    }

    @Override
    public void showItemPopup(View attachView, CodeModel codeModel, int adapterPos) {
        itemPopup = new PopupMenu(requireActivity());
        itemPopup.setItems(new ArrayList<CustomMenuItem>() {{
            final int padding = Config.menu_icon_padding;
            final int color = Config.menu_icon_tint_color;
            final int[] paddingList = new int[]{padding, padding, padding, padding};

            add(new CustomMenuItem(R.drawable.ic_trash, color, paddingList));
            add(new CustomMenuItem(R.drawable.export_txt, color, paddingList));
            add(new CustomMenuItem(R.drawable.export_csv, color, paddingList));
            add(new CustomMenuItem(R.drawable.ic_share, color, paddingList));
            add(new CustomMenuItem(R.drawable.ic_change_text, color, paddingList));
            add(new CustomMenuItem(R.drawable.ic_create_qr, color, paddingList));
        }});
        // Positions follow the six items above. The two export cases return early for the same
        // reason as in the overflow menu, leaving this popup for the submenu to close.
        itemPopup.setListener((menu, position) -> {
            switch (position) {
                case 0:
                    // The repository is only changed when the snackbar closes. A day left without
                    // codes loses its header, as after a swipe.
                    showUndoDeleteSnackbar(codeModel, adapterPos);
                    adapter.removeItemWithUpdate(adapterPos);
                    adapter.updateEdgeElements(adapterPos);
                    break;
                case 1:
                    showSaveOrSharePopup(menu, codeModel, false);
                    return;
                case 2:
                    showSaveOrSharePopup(menu, codeModel, true);
                    return;
                case 3:
                    share(codeModel);
                    break;
                case 4:
                    historyPresenter.openChangeNameDialog(codeModel);
                    break;
                case 5:
                    openEditFragment(codeModel);
                    break;
            }

            itemPopup.hide();
        });
        itemPopup.show(attachView);
    }

    @Override
    public void showSaveOrSharePopup(View attachView, CodeModel codeModel, boolean isCsv) {
        saveOrShareMenu = new PopupMenu(requireActivity());
        saveOrShareMenu.setItems(new ArrayList<CustomMenuItem>() {{
            // Unlike the other two menus, padding and tint are fixed values here rather than taken
            // from Config.
            final int padding = 8;
            final int color = R.color.gray_5;
            final int[] paddingList = new int[]{padding, padding, padding, padding};

            add(new CustomMenuItem(R.drawable.ic_share, color, paddingList));
            add(new CustomMenuItem(R.drawable.ic_save, color, paddingList));
        }});
        // Position 0 shares and position 1 saves, isCsv picks the format, and a null model is
        // passed on unchanged, meaning the whole history.
        saveOrShareMenu.setListener((menu, position) -> {
            switch (position) {
                case 0:
                    if (isCsv)
                        historyPresenter.shareCsv(codeModel);
                    else
                        historyPresenter.shareTxt(codeModel);
                    break;
                case 1:
                    if (isCsv)
                        historyPresenter.exportCsv(codeModel);
                    else
                        historyPresenter.exportTxt(codeModel);
                    break;
            }

            saveOrShareMenu.hide();
            // Closes whichever parent popup opened this submenu; the null checks are there because
            // each field stays null until its popup has been opened once.
            if (optionsPopup != null) optionsPopup.hide();
            if (itemPopup != null) itemPopup.hide();
        });
        saveOrShareMenu.showAsSubmenu(attachView);
    }

    @Override
    public void showHistoryClearDialog() {
        // Confirming clears the history through the presenter, which also switches the view to the
        // empty state; cancel changes nothing.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog
                .setMessage(getResources().getString(R.string.are_you_sure_to_clear))
                .setPositiveButton(getString(R.string.ok),
                        (dialog, which) -> historyPresenter.clearHistory())
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @Override
    public void showUndoDeleteSnackbar(CodeModel codeModel, int adapterPos) {
        // A new snackbar is made for each delete, and the field holds only the latest one.
        undoSnackbar = Snackbar.make(layout.getRoot(), getString(R.string.deleted),
                Snackbar.LENGTH_SHORT);
        // The code is still stored until the snackbar closes, so undo reloads the list, which
        // puts it back under its own day header.
        undoSnackbar.setAction(getString(R.string.undo), view ->
                historyPresenter.updateHistoryList());
        undoSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Any close other than tapping undo removes the code, including a timeout, a swipe
                // or a manual dismiss. When a second delete shows a new snackbar, the first one
                // closes with a consecutive event, which is not the action, so its code is removed
                // too.
                boolean needRemove = event != Snackbar.Callback.DISMISS_EVENT_ACTION;
                if (needRemove)
                    historyPresenter.removeHistoryItem(codeModel);
            }
        });
        undoSnackbar.show();
    }

    @Override
    public void openEditFragment(CodeModel codeModel) {
        getParent().getPresenter().openEditFragment(requireContext(), codeModel);
    }

    @Override
    public void share(CodeModel codeModel) {
        getParent().getPresenter().share(codeModel);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here makes the callback above run with a non-action event, so the pending
        // removal is still passed to the presenter when the view goes away.
        if (undoSnackbar != null && undoSnackbar.isShown())
            undoSnackbar.dismiss();
    }

    private MainActivity getParent() {
        // requireActivity throws IllegalStateException when the fragment is not attached; the cast
        // requires the host to be MainActivity.
        return (MainActivity) requireActivity();
    }
}
