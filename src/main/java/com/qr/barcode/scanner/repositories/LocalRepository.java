/*
 * Stores one list of code models per catalog id as a JSON string in the app's private preferences
 * file, which is named after the package, under "local_catalog : " plus the id. Every change reads
 * the whole list, edits it and writes it back. apply saves to disk later but updates the in-memory
 * preferences at once, so a following getAll already sees the change.
 */
package com.qr.barcode.scanner.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.utils.JSONManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LocalRepository<T extends CodeModel> {

    private final String PREFIX = "local_catalog : ";
    private final String catalogId;
    private final Context context;

    public LocalRepository(Context context, String catalogId) {
        this.context = context;
        this.catalogId = catalogId;
    }

    public void add(T obj) {
        ArrayList<T> items = getAll();
        items.add(obj);
        setAll(items);
    }

    public void remove(String id) {
        ArrayList<T> items = getAll();
        for (int i = 0; i < items.size(); i++) {
            // Ids are matched ignoring case and every match is removed; the i-- re-checks the
            // element that shifted into the freed index.
            if (items.get(i).getId().equalsIgnoreCase(id)) {
                items.remove(i);
                i--;
            }
        }
        setAll(items);
    }

    public ArrayList<T> getAll() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        ArrayList<T> items = JSONManager.importFromJSON(sharedPreferences.getString(preferenceKey(), ""), getGenericType());
        // A missing key reads as an empty string, and when parsing yields null the caller gets an
        // empty list instead.
        return items == null ? new ArrayList<T>() : items;
    }

    public void update(T obj) {
        ArrayList<T> items = getAll();
        for (int i = 0; i < items.size(); i++) {
            // Every entry with an equal id is replaced; with no match, the list is written back
            // unchanged.
            if (TextUtils.equals(items.get(i).getId(), obj.getId())) {
                items.set(i, obj);
            }
        }
        setAll(items);
    }

    public void setAll(ArrayList<T> items) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String itemsString = JSONManager.exportToJSON(items);
        sharedPreferences.edit().putString(preferenceKey(), itemsString).apply();
    }

    private String preferenceKey() {
        return PREFIX + catalogId;
    }

    public void clear() {
        setAll(null);
    }

    /**
     * The base returns null, while the Builder catalogs return the full ArrayList<CodeModel> type,
     * which the parser needs because generic arguments are erased at runtime.
     */
    protected Type getGenericType() {
        return null;
    }

    public static class Builder {
        public final static String HISTORY = "HISTORY";
        public final static String FAVORITE = "FAVORITE";


        public static LocalRepository<CodeModel> getHistoryCatalog(Context context) {
            return new LocalRepository<CodeModel>(context, HISTORY) {
                protected Type getGenericType() {
                    return new TypeToken<ArrayList<CodeModel>>() {
                    }.getType();
                }
            };
        }

        public static LocalRepository<CodeModel> getFavoriteCatalog(Context context) {
            return new LocalRepository<CodeModel>(context, FAVORITE) {
                protected Type getGenericType() {
                    return new TypeToken<ArrayList<CodeModel>>() {
                    }.getType();
                }
            };
        }
    }

}
