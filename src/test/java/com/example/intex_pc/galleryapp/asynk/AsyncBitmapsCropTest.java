/*
 * Runs AsyncBitmapsCrop on photos written as PNG files to the cache and checks its listener
 * callbacks and results. The listener appends start, success or fail to events and keeps the list
 * handed to success. runAndWait polls until two events have arrived, draining the main looper each
 * round so that posted callbacks run. One test checks scaling and order, and the other checks that
 * a single unreadable file fails the batch.
 */
package com.example.intex_pc.galleryapp.asynk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The frame editors hand their picked photos to AsyncBitmapsCrop before laying out a template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncBitmapsCropTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Set only by the success callback, so it stays null when the batch fails.
     */
    private List<Bitmap> result;

    private final AsyncBitmapsCrop.OnBitmapCropListener listener = new AsyncBitmapsCrop.OnBitmapCropListener() {
        public void onBitmapCropStart() {
            events.add("start");
        }

        public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
            result = bitmaps;
            events.add("success");
        }

        public void onBitmapCriopFaile() {
            events.add("fail");
        }
    };

    /**
     * The pixels are blank; only the width and height matter for the scaling checks.
     */
    private Uri photo(String name, int w, int h) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), png.toByteArray());
        return Uri.fromFile(file);
    }

    /** The decoding runs on a real background thread; its result is posted to the main looper. */
    private void runAndWait(List<Uri> uris, int maxSize) throws InterruptedException {
        AsyncBitmapsCrop.AsyncBitmapCropExecute(RuntimeEnvironment.getApplication(), uris, maxSize, listener);
        // Two events means start plus one of success or fail; the ten-second limit bounds a hang,
        // after which the assertions see the incomplete list.
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            // The sleep gives the worker thread time, then idle runs whatever it has posted to the
            // main looper meanwhile.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void photosAreScaledToMaxSizeInOrderAndMutable() throws Exception {
        runAndWait(Arrays.asList(photo("a.png", 400, 200), photo("b.png", 60, 90)), 100);
        assertEquals(Arrays.asList("start", "success"), events);
        // 400 by 200 exceeds the limit of 100 and is scaled by 100/400 with its ratio kept, giving
        // 100 by 50; 60 by 90 already fits and keeps its size, so small photos are not enlarged.
        assertEquals(Arrays.asList(100, 50, 60, 90), Arrays.asList(result.get(0).getWidth(), result.get(0).getHeight(), result.get(1).getWidth(), result.get(1).getHeight()));
        // A mutable bitmap can be drawn into through a Canvas, which an immutable one refuses.
        assertTrue(result.get(0).isMutable());
    }

    @Test
    public void anUnreadablePhotoFailsTheWholeBatch() throws Exception {
        // The missing file comes after a readable one, so even a partly decoded batch must report
        // fail and never success.
        runAndWait(Arrays.asList(photo("c.png", 50, 50), Uri.fromFile(new File("/nonexistent/x.png"))), 100);
        assertEquals(Arrays.asList("start", "fail"), events);
    }
}
