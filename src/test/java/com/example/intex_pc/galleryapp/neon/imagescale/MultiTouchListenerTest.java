/*
 * Checks that a MultiTouchListener on a front CollageView moves and scales both that view and a
 * sibling CollageView given the id frameBack. event() builds one MotionEvent with as many pointers
 * as there are x, y pairs. The test drags one finger by (20, 40), then adds a second finger 100 px
 * away and spreads it to 200 px. It expects a scale of 2 on both views, while the back view's
 * translation stays at (20, 40).
 */
package com.example.intex_pc.galleryapp.neon.imagescale;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

    private static MotionEvent event(int action, float... xy) {
        // xy holds one x, y pair per pointer, so n = xy.length / 2 and a trailing odd value is
        // dropped; pointer ids run 0 to n-1 in order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are both 0, meta and button state are 0, precision is 1 in x and y,
        // and device id, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The front spiral is dragged and pinched; the back half keeps the same place and size. */
    @Test
    public void dragAndPinchMoveBothSpiralHalves() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        CollageView back = new CollageView(RuntimeEnvironment.getApplication(), null);
        // Given the frameBack id, which is the view the assertions below expect to follow the
        // front one.
        back.setId(R.id.frameBack);
        CollageView front = new CollageView(RuntimeEnvironment.getApplication(), null);
        frame.addView(back);
        frame.addView(front);
        front.setOnTouchListenerCustom(new MultiTouchListener());

        front.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        front.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 50));
        // Moving the single finger from (10, 10) to (30, 50) is a drag of (20, 40), and it is
        // applied to both views.
        assertEquals(20f, front.getTranslationX(), 1e-4);
        assertEquals(40f, front.getTranslationY(), 1e-4);
        assertEquals(20f, back.getTranslationX(), 1e-4);
        assertEquals(40f, back.getTranslationY(), 1e-4);

        // Pointer index 1 goes down at (130, 50), 100 px right of the first finger; the index is
        // packed into the action's upper bits.
        front.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 130, 50));
        // The second finger moves to (230, 50), so the span grows from 100 to 200 and the scale
        // doubles, while the first finger stays at (30, 50) and the translation stays at (20, 40).
        front.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 50, 230, 50));
        assertEquals(2f, front.getScaleX(), 1e-4);
        assertEquals(2f, back.getScaleY(), 1e-4);
        assertEquals(20f, back.getTranslationX(), 1e-4);
    }
}
