/*
 * Exposes image loading to the camera screen as a ViewModel: each getImage call is handed, with
 * its ContentResolver and Uri, to a repository instance that this ViewModel creates and owns.
 */
package com.qr.barcode.scanner.ui.camera;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.qr.barcode.scanner.repositories.ImageStoreRepository;

import io.reactivex.rxjava3.core.Single;

public class CameraViewModel extends ViewModel {
    private final ImageStoreRepository imageStoreRepository = new ImageStoreRepository();

    public Single<Bitmap> getImage(ContentResolver contentResolver, Uri uri) {
        return imageStoreRepository.getImage(contentResolver, uri);
    }
}
