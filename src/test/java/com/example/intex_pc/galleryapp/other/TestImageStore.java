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
     * Registers a store holding one photo: a subject (a centred dark square, half the side)
     * on a light background, as a person-cut-out needs.
     */
    public static TestImageStore withSubjectPhoto(Context context, int size) throws IOException {
        TestImageStore store = withPhotos(context, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 230, 230));
        int[] square = new int[size / 2 * size / 2];
        java.util.Arrays.fill(square, Color.rgb(40, 40, 40));
        bitmap.setPixels(square, 0, size / 2, size / 4, size / 4, size / 2, size / 2);
        File file = new File(context.getCacheDir(), "subject.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.photos.add(file);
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
        // As the device's store does, a row holds the photo's file path too, and a photo's own Uri
        // gives only its row.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        for (int i = 0; i < this.photos.size(); i++) {
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || ContentUris.parseId(uri) == i + 1) {
                cursor.addRow(new Object[]{(long) (i + 1), this.photos.get(i).getAbsolutePath()});
            }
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
