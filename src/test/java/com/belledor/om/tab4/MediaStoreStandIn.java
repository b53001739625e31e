package com.belledor.om.tab4;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The media store of the phones the app was written for (before Android 10): it takes the file
 * path a new picture row names (pic.UpLoadPic). Robolectric's, like Android 10 and later, refuses it.
 */
public class MediaStoreStandIn extends ContentProvider {
    private int rows;

    static void install() {
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++rows);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
