/*
 * Decodes a list of photo Uris on an AsyncTask started through AsyncBitmapCropExecute.
 * onPreExecute calls onBitmapCropStart on the main thread, and doInBackground reads each Uri
 * through the ContentResolver in list order. onPostExecute then delivers either the complete list
 * or a single failure. One unreadable Uri fails the whole batch, so a partial list is never
 * delivered.
 */
package com.example.intex_pc.galleryapp.asynk;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a list of photo Uris off the main thread, each scaled down so that its longer side is
 * at most maxSize pixels, and reports the mutable bitmaps, in order, on the main thread.
 */
public class AsyncBitmapsCrop extends AsyncTask<Void, Void, List<Bitmap>> {

    public interface OnBitmapCropListener {
        void onBitmapCropStart();

        void onBitmapCropSuccess(List<Bitmap> bitmaps);

        void onBitmapCriopFaile();
    }

    private final ContentResolver resolver;
    private final List<Uri> uris;
    private final int maxSize;
    private final OnBitmapCropListener listener;

    /**
     * Private, so a task can only be started through the static helper; the ContentResolver is
     * taken from the context up front.
     */
    private AsyncBitmapsCrop(Context context, List<Uri> uris, int maxSize, OnBitmapCropListener listener) {
        this.resolver = context.getContentResolver();
        this.uris = uris;
        this.maxSize = maxSize;
        this.listener = listener;
    }

    /**
     * AsyncTask.execute must be called on the main thread, so this helper must be too.
     */
    public static void AsyncBitmapCropExecute(Context context, List<Uri> uris, int maxSize, OnBitmapCropListener listener) {
        new AsyncBitmapsCrop(context, uris, maxSize, listener).execute();
    }

    @Override
    protected void onPreExecute() {
        listener.onBitmapCropStart();
    }

    /** Returns null when any photo cannot be read. */
    @Override
    protected List<Bitmap> doInBackground(Void... voids) {
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                Bitmap bitmap = decode(uri);
                if (bitmap == null) {
                    return null;
                }
                bitmaps.add(bitmap);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            listener.onBitmapCriopFaile();
        } else {
            listener.onBitmapCropSuccess(bitmaps);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The bounds-only pass reads just the image header to get its size without allocating
        // pixels. The stream is opened again for the real decode because this pass has already
        // consumed it.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A non-positive size means the stream held nothing BitmapFactory could decode.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Power-of-two subsampling first, to keep memory low, then an exact scale to maxSize.
        int sample = 1;
        // For a 4000x3000 photo with maxSize 1000, 4000/2 ≥ 1000 gives 2 and 4000/4 ≥ 1000 gives
        // 4; then 4000/8 < 1000 stops the loop. Sample 4 yields 1000x750, which already fits. With
        // maxSize 1200 the loop stops at 2, giving 2000x1500, which is then scaled by 0.6 to
        // 1200x900.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSize) {
            float scale = maxSize / (float) longer;
            // Math.max(1, …) stops a very long, thin image from rounding one side to zero, which
            // createScaledBitmap rejects.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the source itself when the size is unchanged, and
            // recycling it then would recycle the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
