/*
 * Shows the saved favorite codes in a list and drives the menus, deletion, undo, reordering and
 * export around them. onCreateView builds a FavoritePresenter from the repositories and navigation
 * adapter of the host MainActivity, passing the fragment itself as its FavoriteView, and calls
 * init. The show and hide methods set the visibility of the list and the empty view, and
 * showFavoriteList fills a single adapter. A deletion reaches the presenter either at once or only
 * when an undo snackbar closes without its action being pressed.
 */
package com.qr.barcode.scanner.ui.favorite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.qr.barcode.scanner.Config;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.adapters.FavoriteAdapter;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.FragmentFavoritesBinding;
import com.qr.barcode.scanner.lib.recycler_swipe_and_drag.ItemTouchHelperCallback;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.views.FavoriteView;
import com.qr.barcode.scanner.views.MainView;
import com.qr.barcode.scanner.views.popup_menu.CustomMenuItem;
import com.qr.barcode.scanner.views.popup_menu.PopupMenu;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteFragment extends BaseFragment implements FavoriteView {

    private static final String TAG = "FavoriteFragment";
    private PopupMenu optionsMenu;
    private PopupMenu itemMenu;
    private PopupMenu saveOrShareMenu;
    private FragmentFavoritesBinding layout;
    private FavoriteAdapter adapter;
    private FavoritePresenter favoritePresenter;
    private Snackbar undoSnackbar;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment, so the overflow
        // item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false);
        favoritePresenter = new FavoritePresenter(this, getParent().getCatalogRepository(),
                getParent().getNavigationAdapter(), getParent().getStorageCodeModelRepository());
        // The presenter is built here, after the binding, and a new one is made each time the view
        // is created.
        favoritePresenter.init();
        return layout.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMainView().setTitle(getString(R.string.favorites));
        // Marks the sidebar entry at index 2 as the current screen.
        getParent().getSidebarAdapter().setSelectedIndex(2);

        ((SimpleItemAnimator) layout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_overflow, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.overflowMenu) {
            // The overflow item's own view is looked up and used as the anchor, so the popup opens
            // next to it.
            View v = getParent().getMenuItemById(id);
            showOptionsPopup(v);
        }

        // The result always comes from the default handling, even after the popup opens.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOptionsPopup(View v) {
        // The options menu is built once and kept, and its listener needs nothing from the call,
        // so one listener serves every later show.
        if (optionsMenu == null) {
            optionsMenu = new PopupMenu(requireActivity());
            optionsMenu.setItems(new ArrayList<CustomMenuItem>() {
                final int padding = Config.menu_icon_padding;
                final int color = Config.menu_icon_tint_color;
                final int[] paddingList = {padding, padding, padding, padding};

                {
                    add(new CustomMenuItem(R.drawable.ic_trash, color, paddingList));
                    add(new CustomMenuItem(R.drawable.import_csv, color, paddingList));
                    add(new CustomMenuItem(R.drawable.export_txt, color, paddingList));
                    add(new CustomMenuItem(R.drawable.export_csv, color, paddingList));
                }
            });
            optionsMenu.setListener((menuView, position) -> {
                switch (position) {
                    case 0:
                        showFavoriteClearDialog();
                        break;
                    case 1:
                        favoritePresenter.importCsv();
                        break;
                    case 2:
                        // The export rows return without hiding the options menu, so it stays open
                        // under the save-or-share submenu, which closes it later; no model is
                        // passed here.
                        showSaveOrSharePopup(menuView, null, false);
                        return;
                    case 3:
                        showSaveOrSharePopup(menuView, null,true);
                        return;
                }

                optionsMenu.hide();
            });
        }

        optionsMenu.show(v);
    }

    @Override
    public void showItemPopup(View v, CodeModel model, int pos) {
        // Items are created once, but the listener is set again on every call because it captures
        // this call's model and pos; a listener set only once would keep acting on the first item
        // tapped.
        if (itemMenu == null) {
            itemMenu = new PopupMenu(requireActivity());
            itemMenu.setItems(new ArrayList<CustomMenuItem>() {
                final int padding = Config.menu_icon_padding;
                final int color = Config.menu_icon_tint_color;
                final int[] paddingList = {padding, padding, padding, padding};

                {
                    add(new CustomMenuItem(R.drawable.ic_trash, color, paddingList));
                    add(new CustomMenuItem(R.drawable.export_txt, color, paddingList));
                    add(new CustomMenuItem(R.drawable.export_csv, color, paddingList));
                    add(new CustomMenuItem(R.drawable.ic_share, color, paddingList));
                    add(new CustomMenuItem(R.drawable.ic_change_text, color, paddingList));
                    add(new CustomMenuItem(R.drawable.ic_full_star, color, paddingList));
                    add(new CustomMenuItem(R.drawable.ic_create_qr, color, paddingList));
                }
            });
        }

        itemMenu.setListener((menuView, which) -> {
            switch (which) {
                case 0:
                    // The snackbar is shown first, and the item leaves only the adapter here; the
                    // presenter removes it when the snackbar closes without an undo.
                    showUndoDeleteSnackbar(model, pos);
                    adapter.removeItemWithUpdate(pos);
                    break;

                case 1:
                    showSaveOrSharePopup(menuView, model,false);
                    return;

                case 2:
                    showSaveOrSharePopup(menuView, model,true);
                    return;

                case 3:
                    share(model);
                    break;

                case 4:
                    favoritePresenter.openChangeNameDialog(model);
                    break;

                case 5:
                    // The filled-star row removes the favorite at once, with no undo snackbar.
                    removeListItem(model, pos);
                    break;

                case 6:
                    openEditFragment(model);
                    break;
            }

            itemMenu.hide();
        });

        itemMenu.show(v);
    }

    @Override
    public void showSaveOrSharePopup(View v, CodeModel model, boolean isCsv) {
        // This menu is built anew on each call because its listener captures model and isCsv.
        saveOrShareMenu = new PopupMenu(requireActivity());

        saveOrShareMenu.setItems(new ArrayList<CustomMenuItem>() {
            final int padding = 8;
            final int color = R.color.gray_5;
            final int[] paddingList = {padding, padding, padding, padding};

            {
                add(new CustomMenuItem(R.drawable.ic_share, color,
                        paddingList));
                add(new CustomMenuItem(R.drawable.ic_save, color,
                        paddingList));
            }
        });
        saveOrShareMenu.setListener((menuView, which) -> {
            switch (which) {
                case 0:
                    if (isCsv)
                        favoritePresenter.shareCsv(model);
                     else {
                        favoritePresenter.shareTxt(model);
                    }
                    break;
                case 1:
                    if (isCsv)
                        favoritePresenter.exportCsv(model);
                     else {
                        favoritePresenter.exportTxt(model);
                    }
                    break;
                default:
                    break;
            }

            // After a choice, the submenu closes together with whichever parent menu opened it,
            // hiding each parent that exists.
            saveOrShareMenu.hide();
            if (optionsMenu != null)
                optionsMenu.hide();

            if (itemMenu != null)
                itemMenu.hide();
        });

        saveOrShareMenu.showAsSubmenu(v);
    }

    @Override
    public void showFavoriteList(ArrayList<CodeModel> favoriteModels) {
        layout.recyclerView.setVisibility(View.VISIBLE);
        // Listeners are attached only when the adapter is first made, and later calls just replace
        // its items.
        if (adapter == null) {
            adapter = new FavoriteAdapter();

            adapter.setClickListener((v, pos) -> {
                // The item is read from the adapter at tap time, so it matches the row after any
                // move or removal.
                CodeModel item = adapter.getItems().get(pos);
                getParent().getNavigationAdapter().openResultFragment(item);
            });

            adapter.setButton2Listener((v, pos) -> {
                CodeModel item = adapter.getItems().get(pos);
                showItemPopup(v, item, pos);
            });

            adapter.setDismissListener(((v, pos) -> {
                CodeModel item = adapter.getItems().get(pos);
                showUndoDeleteSnackbar(item, pos);
            }));

            // fromPosition and toPosition are positions in the displayed list, which is in
            // reversed order.
            adapter.setMoveListener((fromPosition, toPosition) ->
                    favoritePresenter.moveFavoriteItem(fromPosition, toPosition));
        }
        // The source list is copied before reversing, so the caller's list keeps its order; for
        // example [a, b, c] is shown as c, b, a.
        ArrayList<CodeModel> items = new ArrayList<>(favoriteModels);
        Collections.reverse(items);
        adapter.setItems(items);
        layout.recyclerView.setAdapter(adapter);
        // One helper serves every refresh: attaching it to the list it already serves does nothing.
        if (itemTouchHelper == null) {
            ItemTouchHelper.Callback callback = new ItemTouchHelperCallback.Builder(adapter)
                    .setDragAndDrop(true)
                    .setSwipeToDismiss(true)
                    .build();
            itemTouchHelper = new ItemTouchHelper(callback);
        }
        itemTouchHelper.attachToRecyclerView(layout.recyclerView);
        // Gives the adapter the helper's startDrag, so the adapter can begin a drag itself.
        adapter.setDragStartListener(itemTouchHelper::startDrag);
    }

    @Override
    public void removeListItem(CodeModel model, int pos) {
        // The favorite is removed from storage first, then from the adapter, and then the
        // presenter refreshes the empty state.
        favoritePresenter.removeFavoriteItem(model);
        adapter.removeItemWithUpdate(pos);
        favoritePresenter.updateEmpty();
    }

    @Override
    public void hideFavoriteList() {
        layout.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showUndoDeleteSnackbar(CodeModel model, int pos) {
        // Only the latest snackbar is kept in undoSnackbar, for onDestroyView to close.
        undoSnackbar = Snackbar.make(layout.getRoot(), R.string.deleted, Snackbar.LENGTH_SHORT);
        // Undo puts the same model back at its old position in the adapter; storage needs no
        // change because removal there happens only on a dismissal without undo.
        undoSnackbar.setAction(R.string.undo, v -> adapter.addItemWithUpdate(pos, model));
        undoSnackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Only an undo click keeps the item; any other dismissal deletes it for good
                boolean needRemove = event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION;

                // A timeout, a swipe away, a manual dismiss or a newer snackbar taking its place
                // all arrive here as deletions.
                if (needRemove) {
                    favoritePresenter.removeFavoriteItem(model);
                }
            }
        });
        undoSnackbar.show();
    }

    @Override
    public void showFavoriteClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Confirming clears every favorite through the presenter with no undo, while cancel just
        // closes the dialog.
        builder.setMessage(getResources().getString(R.string.are_you_sure_to_clear))
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> favoritePresenter.clearFavorites())
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, id) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void openEditFragment(CodeModel model) {
        // Editing and sharing are both handed to the presenter of the host activity.
        getParent().getPresenter().openEditFragment(requireContext(), model);
    }

    @Override
    public void share(CodeModel model) {
        getParent().getPresenter().share(model);
    }

    private MainActivity getParent() {
        // Throws ClassCastException if the host is not a MainActivity; every repository this
        // fragment uses comes through it.
        return ((MainActivity) requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing an open snackbar here fires onDismissed with an event other than the undo
        // action, so any pending deletion is committed before the view goes.
        if (undoSnackbar != null && undoSnackbar.isShown()) {
            undoSnackbar.dismiss();
        }
    }

    private MainView getMainView() {
        return ((MainActivity) requireActivity()).getView();
    }

    @Override
    public void showEmpty() {
        // showEmpty and hideEmpty only toggle the empty layout; showFavoriteList and
        // hideFavoriteList set the list's visibility separately.
        layout.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        layout.emptyLayout.setVisibility(View.GONE);
    }
}
