/*
 * Decodes the image at a content uri into a Bitmap inside a Single. Nothing is read until
 * subscription, and any failure arrives as the Single's error.
 */
package com.qr.barcode.scanner.repositories;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.rxjava3.core.Single;

public final class ImageStoreRepository {

    public Single<Bitmap> getImage(ContentResolver cr, Uri uri) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(MediaStore.Images.Media.getBitmap(cr, uri));
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

}
