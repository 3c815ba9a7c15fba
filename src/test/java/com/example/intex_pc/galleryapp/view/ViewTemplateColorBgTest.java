/*
 * Checks that the colour strip inside ViewTemplateColorBg reports the tapped swatch by name,
 * including after the strip has been scrolled, and that the back button reports a cancel. touch
 * dispatches events at a fixed y of 20, with explicit down and event times so taps, a slow drag
 * and a hold can be built. layout measures and lays the strip out at 200 x 60 px.
 */
package com.example.intex_pc.galleryapp.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.wb.WBRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewTemplateColorBgTest {

    private static void touch(View view, long down, long at, int action, float x) {
        // The event time is down + at, so events sharing a down time with rising offsets form one
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, 20, 0));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
    }

    @Test
    public void tapsOnTheScrolledColourStripReportTheTappedColourAndBackCancels() {
        ViewTemplateColorBg colorBg = new ViewTemplateColorBg(RuntimeEnvironment.getApplication(), null);
        final List<String> picked = new ArrayList<>();
        colorBg.setOnSizeColorBgSeletorListener(new ViewTemplateColorBg.OnSizeColorBgSeletorListener() {
            public void onSizeColorBgCancel() {
                picked.add("cancel");
            }

            public void onSizeColorBgChange(WBRes res) {
                picked.add(res.getName());
            }
        });
        View strip = colorBg.findViewById(R.id.colorbgList);
        layout(strip); // 40 dp swatches: items 50 px wide at this density

        long down = SystemClock.uptimeMillis();
        // x = 60 falls in the second 50 px item (50..99), which is reported as color_2.
        touch(strip, down, 0, MotionEvent.ACTION_DOWN, 60);
        touch(strip, down, 50, MotionEvent.ACTION_UP, 60);
        touch(strip, down + 100, 0, MotionEvent.ACTION_DOWN, 170);
        // Dragging from 170 to 40 scrolls the strip by 130 px.
        touch(strip, down + 100, 500, MotionEvent.ACTION_MOVE, 40);
        touch(strip, down + 100, 1000, MotionEvent.ACTION_MOVE, 40); // held still: no fling
        touch(strip, down + 100, 1000, MotionEvent.ACTION_UP, 40);
        layout(strip); // scrolled by 130 px: item 3 now spans 20..70
        // x = 30 now hits item 3, whose name is color_4, one past its index, just as item 1 gave
        // color_2.
        touch(strip, down + 1200, 0, MotionEvent.ACTION_DOWN, 30);
        touch(strip, down + 1200, 50, MotionEvent.ACTION_UP, 30);
        // Back fires onSizeColorBgCancel, the last entry expected.
        colorBg.findViewById(R.id.ly_back).performClick();

        assertEquals(Arrays.asList("color_2", "color_4", "cancel"), picked);
    }
}
