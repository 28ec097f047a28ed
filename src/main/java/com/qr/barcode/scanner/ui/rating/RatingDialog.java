/*
 * Shows a star-rating screen inside MainActivity and passes the chosen value to
 * RatingDialogPresenter, which calls back through RatingView to open this app's store page, close
 * the screen, or both. onCreateView inflates the binding and creates the presenter before
 * onViewCreated attaches the click listeners, so the binding and presenter both exist when any
 * listener can fire.
 */
package com.qr.barcode.scanner.ui.rating;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.basic.BaseFragment;
import com.qr.barcode.scanner.databinding.DialogRatingBinding;
import com.qr.barcode.scanner.ui.main.MainActivity;
import com.qr.barcode.scanner.views.RatingView;

public class RatingDialog extends BaseFragment implements RatingView{

    private static final String TAG = "RatingDialog";
    private DialogRatingBinding layout;
    private RatingDialogPresenter ratingDialogPresenter;

    public static RatingDialog getInstance() {
        return new RatingDialog();
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.dialog_rating, container, false);
        // getParent casts the host activity to MainActivity, so this fragment needs that activity
        // to host it.
        ratingDialogPresenter = new RatingDialogPresenter(this, getParent().getCatalogRepository());
        ratingDialogPresenter.init();
        return layout.getRoot();
    }
    public MainActivity getParent(){
        return (MainActivity)requireActivity();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rating is cast to int, which truncates, so 4.5 stars becomes 4 and only a full five
        // stars leads to the store page.
        layout.buttonOk.setOnClickListener((v) -> ratingDialogPresenter.sendRating((int)layout.rating.getRating()));
        layout.buttonBack.setOnClickListener((v)->hideDialog());
        // A tap on the root view closes the screen, the same as the back button.
        layout.root.setOnClickListener((r)->hideDialog());
    }

    @Override
    public void openPlayMarket() {
        // The store link is built from this app's own package name, so it always points at the
        // installed app's listing.
        String url = "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void hideDialog() {
        hide();
    }
}
