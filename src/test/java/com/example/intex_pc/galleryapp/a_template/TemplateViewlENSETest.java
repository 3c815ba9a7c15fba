/*
 * Builds a TemplateViewlENSE from the first template in the test resource index.json and checks
 * its cell geometry, drawing and tap handling. setUp writes a PNG mask whose left half is opaque
 * into a cache folder and points Constant.templatesPath at that folder. It then takes the cell
 * layout from TemplateManager_new and lays the view out inside a 200 by 100 FrameLayout with exact
 * measure specs. Constant.templatesPath and TemplateViewlENSE.m_vSel are static fields shared with
 * the rest of the code. Positions passed to the item listener collect in clicks.
 */
package com.example.intex_pc.galleryapp.a_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.a_template.model.TemplateFile;
import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.other.TemplateRes;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A template folder's index.json, read the way MainActivity reads it, laid out the way the frame
 * editors lay it out: TemplateManager_new gives the cell layout, TemplateViewlENSE places the
 * photos in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewlENSETest {

    private Context context;
    private TemplateModel model;
    private TemplateViewlENSE view;
    /**
     * Positions reported by the item click listener, in the order the taps hit cells.
     */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "tmp1");
        dir.mkdirs();
        // Mask of slot 2: its left half is opaque, its right half transparent.
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Columns 0 to 4 become opaque black, while columns 5 to 9 keep the fully transparent
        // pixels a new ARGB_8888 bitmap starts with.
        for (int x = 0; x < 5; x++) for (int y = 0; y < 10; y++) mask.setPixel(x, y, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        mask.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The mask is written before the view is built, so it already exists when the cells are
        // made.
        Files.write(new File(dir, "tmp1_msk1").toPath(), png.toByteArray());
        Constant.templatesPath = dir.getPath() + File.separator;

        InputStream in = getClass().getResourceAsStream("/template/index.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // Only the first template of the file is used; get(0) throws if the list is empty.
        model = new Gson().fromJson(json, TemplateFile.class).getTemplateModels().get(0);

        // Container 200 x 100 for the 1000 x 500 template: a scale of 0.2.
        TemplateRes res = new TemplateManager_new(context, model).getRes(0);
        view = new TemplateViewlENSE(context);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(view, new FrameLayout.LayoutParams(200, 100));
        view.setCollageStyle(res, 100, 200, model.getWidth(), model.getHeight());
        view.setItemOnClickListener((position, v, path) -> clicks.add(position));
        // Measuring and laying out the parent with exact specs gives the view and its cells real
        // bounds, which the drawing and hit tests below depend on.
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 100);
    }

    /**
     * A 40 by 20 single-color bitmap; its shape differs from the 80 by 80 second cell, so filling
     * that cell means scaling it.
     */
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void indexJsonGivesTheModelAndScaledCells() {
        assertEquals("tmp1", model.getBgUrl());
        assertEquals(2, model.getImageItem().size());
        assertEquals(2, view.getChildCount());
        View second = view.getChildAt(1);
        // At the 0.2 scale, a cell of 400 by 400 template units at (600, 100) maps to the 80 by 80
        // cell at (120, 20) checked here.
        assertEquals(Arrays.asList(120, 20, 80, 80), Arrays.asList(second.getLeft(), second.getTop(), second.getWidth(), second.getHeight()));
    }

    @Test
    public void photosFillTheirCellsOverTheBackgroundAndTheMaskCutsThem() {
        view.setBackgroundImageBitmap(solid(Color.BLUE), false);
        view.imagecount = 2;
        view.setCollageImages(Arrays.asList(solid(Color.RED), solid(Color.GREEN)), true);
        Bitmap out = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // (50, 50) lies in the first cell, and (110, 50) in the gap where the blue background
        // shows. The second cell spans x 120 to 200, and its 10-pixel mask scales by 8, so x 120
        // to 160 is opaque and (140, 60) shows green.
        assertEquals(Color.RED, out.getPixel(50, 50));
        assertEquals(Color.BLUE, out.getPixel(110, 50));
        assertEquals(Color.GREEN, out.getPixel(140, 60));
        // Right half of slot 2 is cut away by its mask.
        assertEquals(Color.BLUE, out.getPixel(190, 60));
    }

    @Test
    public void tapSelectsTheCellUnderTheFingerOnly() {
        Bitmap green = solid(Color.GREEN);
        view.setCollageImages(Arrays.asList(solid(Color.RED), green), true);
        // m_vSel is static, so it is cleared first; a selection left over from other code could
        // otherwise make getSelBitmap non-null.
        TemplateViewlENSE.m_vSel = null;
        tap(110, 50); // between the cells
        // x 110 falls between the first cell and the second, which starts at 120, so nothing is
        // selected and no click is recorded.
        assertNull(view.getSelBitmap());
        tap(150, 60);
        // Only the second tap reached a cell; 1 is the zero-based index of the second cell.
        assertEquals(Arrays.asList(1), clicks);
        assertSame(green, view.getSelBitmap());
    }

    /**
     * Events go straight to the view, so x and y are in its own 200 by 100 space; the up comes 50
     * ms after the down, which keeps the pair a tap.
     */
    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }
}
