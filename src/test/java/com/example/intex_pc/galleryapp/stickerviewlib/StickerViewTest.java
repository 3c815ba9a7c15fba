/*
 * Exercises StickerView on a 400 x 400 px view with constraining on, covering stickers placed from
 * template coordinates, drags, taps and the four corner icons. setUp measures and lays the view
 * out so touches hit real coordinates. It also records every listener callback as a string in
 * events, so each test can assert the exact order of callbacks. touch feeds single MotionEvents
 * straight to onTouchEvent, drag sends a down, one move and an up, and assertPoint allows half a
 * pixel of error.
 */
package com.example.intex_pc.galleryapp.stickerviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private StickerView view;
    /**
     * JUnit builds a new test object for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // With constraining on, the second drag in the first test expects the centre to be held at
        // the view's corner (400, 0) instead of following the finger off-screen.
        view.setConstrained(true);
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragFinished"); }
            // A down that hits no sticker reports null, which is recorded as down:none so misses
            // can be told apart from hits.
            public void onStickerTouchedDown(Sticker s) { events.add(s == null ? "down:none" : "down"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomFinished"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("doubleTapped"); }
        });
    }

    private static DrawableSticker square(int size) {
        GradientDrawable drawable = new GradientDrawable();
        // A GradientDrawable has no intrinsic size until setSize is called, so this call is what
        // gives the sticker its width and height.
        drawable.setSize(size, size);
        return new DrawableSticker(drawable);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same. The return value is onTouchEvent's own,
        // telling whether the view consumed the event.
        return view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private static void assertPoint(float x, float y, float actualX, float actualY) {
        assertEquals(x, actualX, 0.5f);
        assertEquals(y, actualY, 0.5f);
    }

    @Test
    public void templateStickerIsPlacedInItsContainerAndDraggedWithinTheView() {
        DrawableSticker sticker = square(50);
        // A 200 x 200 container shown on the 400 px view doubles everything.
        view.addSticker(sticker, 200, 200, 0, 0, 0.25f, 0.5f, 90f);
        assertSame(sticker, view.getCurrentSticker());
        PointF center = sticker.getMappedCenter();
        assertPoint(100, 200, center.x, center.y);
        // Corners come back as x, y pairs starting at left-top. Relative to the centre (100, 200),
        // left-top is (-50, -50). Turned 90 degrees clockwise with y pointing down, it becomes
        // (50, -50), which is (150, 150) on the view.
        float[] corners = sticker.getMappedCorners();
        assertPoint(150, 150, corners[0], corners[1]); // left-top turned 90 degrees clockwise

        drag(100, 200, 160, 240);
        center = sticker.getMappedCenter();
        assertPoint(160, 240, center.x, center.y);
        // The target (900, -300) lies far outside the view, and with constraining the centre stops
        // at the top-right corner (400, 0).
        drag(160, 240, 900, -300);
        center = sticker.getMappedCenter();
        assertPoint(400, 0, center.x, center.y);
        // A sticker that is grabbed and moved reports down and then dragFinished, never clicked.
        assertEquals(Arrays.asList("added", "down", "dragFinished", "down", "dragFinished"), events);
    }

    @Test
    public void tapsClickAndDoubleTapWhileATouchOutsideDeselectsAndIsNotConsumed() {
        DrawableSticker sticker = square(100);
        // The container matches the view, so the centre is (200, 200) and the 100 px square spans
        // 150..250 on both axes.
        view.addSticker(sticker, 400, 400, 0, 0, 0.5f, 0.5f, 0f);
        // A down and up at the same point is a tap. Two taps in a row give clicked twice, plus
        // doubleTapped after the second.
        drag(200, 200, 200, 200);
        drag(200, 200, 200, 200);

        // (20, 380) lies outside the square. The touch clears the current sticker, reports
        // down:none and returns false.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 380));
        assertNull(view.getCurrentSticker());
        assertEquals(Arrays.asList("added", "down", "clicked", "down", "clicked", "doubleTapped", "down:none"), events);
    }

    @Test
    public void cornerIconsZoomRotateFlipAndDelete() {
        StickerIconEvent delete = new StickerIconEvent() {
            public void onActionDown(StickerView v, MotionEvent e) { }
            public void onActionMove(StickerView v, MotionEvent e) { }
            public void onActionUp(StickerView v, MotionEvent e) { v.removeCurrentSticker(); }
        };
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(new ColorDrawable(), 0);
        deleteIcon.setIconEvent(delete);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(new ColorDrawable(), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(new ColorDrawable(), 2);
        rotateIcon.setIconEvent(new RotateIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(new ColorDrawable(), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        // The test expects gravity 0 to sit at left-top, 1 at right-top, 2 at left-bottom and 3 at
        // right-bottom, which is where the drags below grab each icon.
        view.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon));
        DrawableSticker sticker = square(100);
        view.addSticker(sticker, 400, 400, 0, 0, 0.5f, 0.5f, 0f);

        // The right-bottom corner starts at (250, 250), 50 px from the centre on each axis.
        // Pulling it to (300, 300) doubles that distance, so the square grows to 200 px and spans
        // 100..300.
        drag(250, 250, 300, 300); // zoom icon (right-bottom) pulled twice as far from the centre
        float[] c = sticker.getMappedCorners();
        assertPoint(100, 100, c[0], c[1]);
        assertPoint(300, 300, c[6], c[7]);

        // After the zoom, the left-bottom corner is at (100, 300). Moving it to (100, 100) sweeps
        // 90 degrees about (200, 200), which carries left-top from (100, 100) to (300, 100).
        drag(100, 300, 100, 100); // rotate icon (left-bottom) swept a quarter turn round the centre
        c = sticker.getMappedCorners();
        assertPoint(300, 100, c[0], c[1]);

        // After the rotation, c[2], c[3] is the right-top corner, and that is where the flip icon
        // now sits.
        drag(c[2], c[3], c[2], c[3]); // flip icon (right-top)
        assertTrue(sticker.isFlippedHorizontally());

        view.clearAllStickerBox(); // icons hidden for a capture: the delete corner only selects
        // With the icons hidden, a tap on the delete corner falls on the sticker itself and is
        // reported as clicked.
        drag(c[0], c[1], c[0], c[1]);
        assertSame(sticker, view.getCurrentSticker());
        view.setShowBorderAndIcon();
        drag(c[0], c[1], c[0], c[1]);
        assertNull(view.getCurrentSticker());
        // The sticker is gone, so a touch at its old centre hits nothing and is not consumed.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        // Zoom adds zoomFinished, rotate adds nothing beyond its down, and the delete icon's up
        // adds deleted.
        assertEquals(Arrays.asList("added", "down", "zoomFinished", "down", "down", "flipped",
                "down", "clicked", "down", "deleted", "down:none"), events);
    }
}
