/*
 * Tests the portrait tools piece by piece. The pieces are the person cut-out built from
 * NcnnModel's mask and ImageUtils.getMask, BitmapUtils resizing, ZoomImageUtil's two-finger
 * spacing, midpoint and angle, and the Color tab's adapter fed from the bundled neon/color.json
 * asset. Each test builds its own inputs, so none depends on another's state.
 */
package com.example.intex_pc.galleryapp.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.portrait.entities.ColorData;
import com.example.intex_pc.galleryapp.portrait.entities.DataApiColor;
import com.example.intex_pc.galleryapp.portrait.entities.ListColor;
import com.google.gson.Gson;
import com.xpro.camera.lite.utils.NcnnModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PortraitToolsTest {

    /** The steps of the three screens' cutmask: model mask into a bitmap, then ImageUtils.getMask. */
    @Test
    public void cutOutKeepsThePersonAndClearsTheBackground() {
        // A 20 x 16 light grey photo with a dark red 8 x 8 square at x 6 to 13 and y 4 to 11 plays
        // the person; the middle pixel (10, 8) lies inside the square and (1, 1) and (18, 14) lie
        // well outside it.
        int w = 20, h = 16;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 200, 200));
        for (int y = 4; y < 12; y++) {
            for (int x = 6; x < 14; x++) {
                photo.setPixel(x, y, Color.rgb(180, 20, 20));
            }
        }
        int[] mask = new int[w * h];
        // The rect 0, 0, w, h covers the whole photo, and the mask array holds w * h ints, one per
        // pixel in row order, which is how setPixels with stride w reads it next.
        new NcnnModel().GetPersonRectRefineContour(photo, new int[]{0, 0, w, h}, mask);
        Bitmap maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskBitmap.setPixels(mask, 0, w, 0, 0, w, h);

        Bitmap cut = ImageUtils.getMask(RuntimeEnvironment.getApplication(), photo, maskBitmap, w, h);

        assertEquals(w, cut.getWidth());
        assertEquals(h, cut.getHeight());
        // Alpha 255 inside the square and 0 at both sampled background points show that the mask
        // kept the subject and cleared the rest.
        assertEquals(255, Color.alpha(cut.getPixel(10, 8)));
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(0, Color.alpha(cut.getPixel(18, 14)));
    }

    @Test
    public void resizeTakesHeightFirstAndPassesNullThrough() {
        // A 10 x 20 bitmap asked for 30 then 40 comes back 40 wide and 30 high, so the first size
        // argument is the new height and the second is the new width.
        Bitmap resized = new BitmapUtils().getResizedBitmap(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), 30, 40);
        assertEquals(40, resized.getWidth());
        assertEquals(30, resized.getHeight());
        // A null bitmap gives null back rather than an exception.
        assertNull(new BitmapUtils().getResizedBitmap(null, 30, 40));
    }

    @Test
    public void twoFingerMeasures() {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Both pointer properties default to id 0, so the second pointer needs its own id.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 40; coords[0].y = 50;
        // Pointer 0 at (40, 50) and pointer 1 at (10, 10) differ by dx 30 and dy 40.
        coords[1].x = 10; coords[1].y = 10;
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);

        // The spacing is sqrt(30 * 30 + 40 * 40) = 50.
        assertEquals(50f, ZoomImageUtil.spacing(event), 1e-4);
        PointF mid = new PointF();
        // The midpoint is written into mid as ((40 + 10) / 2, (50 + 10) / 2) = (25, 30).
        ZoomImageUtil.midPoint(mid, event);
        assertEquals(25f, mid.x, 1e-4);
        assertEquals(30f, mid.y, 1e-4);
        // The expected angle is atan2(dy, dx) = atan2(40, 30) in degrees, about 53.13.
        assertEquals((float) Math.toDegrees(Math.atan2(40, 30)), ZoomImageUtil.rotation(event), 1e-3);
    }

    /** neon/color.json feeds the Color tab: every pair is listed and a tap hands that pair on. */
    @Test
    public void colorTabListsTheBundledPairsAndHandsTheTappedOne() throws Exception {
        // The asset is parsed into DataApiColor, and each entry's outside and inner start colour,
        // end colour and rotation become one ColorData row, in file order.
        DataApiColor api = new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("neon/color.json")), DataApiColor.class);
        ArrayList<ColorData> rows = new ArrayList<>();
        for (ListColor c : api.getListColor()) {
            rows.add(new ColorData(c.getOutside().getStartColor(), c.getOutside().getEndColor(), c.getOutside().getRotate(),
                    c.getInner().getStartColor(), c.getInner().getEndColor(), c.getInner().getRotate()));
        }
        final ColorData[] tapped = new ColorData[1];
        // The click callback stores the ColorData it is handed in a one-element array, because a
        // lambda can capture only effectively final locals.
        ColorPortraitAdapter adapter = new ColorPortraitAdapter(rows, data -> tapped[0] = data);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(rows.size(), adapter.getItemCount());
        for (int i = 0; i < rows.size(); i++) {
            // Each position gets a fresh holder, created from a plain FrameLayout parent with view
            // type 0, then bound and clicked, so every row is checked without a RecyclerView.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder((ColorPortraitAdapter.ViewHolder) holder, i);
            holder.itemView.performClick();
            // Equality with rows.get(i) shows that a tap hands on the row at that position and no
            // other.
            assertEquals(rows.get(i), tapped[0]);
        }
    }
}
