package com.example.intex_pc.galleryapp.other;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's image store (MediaStore, authority "media") under Robolectric: it lists the photos
 * that a test makes and serves their bytes.
 */
public class TestImageStore extends ContentProvider {
    private final List<File> photos = new ArrayList<>();

    /**
     * Registers a store holding count solid-colour PNG photos of the given size.
     */
    public static TestImageStore withPhotos(Context context, int count, int width, int height) throws IOException {
        TestImageStore store = Robolectric.setupContentProvider(TestImageStore.class, MediaStore.AUTHORITY);
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(60 * i, 255 - 60 * i, 128));
            File file = new File(context.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            store.photos.add(file);
        }
        return store;
    }

    /**
     * Content Uri of the photo at this place in the store's list (newest first).
     */
    public static Uri uri(int index) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1);
    }

    public boolean onCreate() {
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        for (int i = 0; i < this.photos.size(); i++) {
            cursor.addRow(new Object[]{(long) (i + 1)});
        }
        return cursor;
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(this.photos.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    public String getType(Uri uri) {
        return "image/png";
    }

    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
