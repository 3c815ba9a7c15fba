/*
 * Tests the drawing screen opened from the editor over a 100x100 white sourceBitmap. setUp builds
 * a fresh editor and drawing screen before each test and keeps the DrawingView. stroke() fakes a
 * 40-pixel horizontal drag through the view's centre, which the tests read back at (50, 50) of the
 * image. The tests check three things: that Next exports the stroke into sourceBitmap and the
 * resumed editor shows it; that the color panel ends fully shown when its tool is tapped while the
 * pen is still closing it; and that undo, redo and the eraser change what exportDrawing returns.
 */
package com.example.intex_pc.galleryapp.editor.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivityTest;
import com.example.intex_pc.galleryapp.editor.draw.drawing.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest {
    private ActivityController<EditorActivity> editor;
    private DrawingActivity activity;
    private DrawingView drawingView;

    @Before
    public void setUp() throws Exception {
        editor = EditorActivityTest.openEditor();
        // Under native graphics the store's photo decodes blank here, so it gets known pixels.
        Bitmap white = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        EditorActivity.sourceBitmap = white;
        editor.get().findViewById(R.id.draw_tool).performClick();
        // Built from the intent the editor's draw tool started, so it receives whatever the editor
        // passed along.
        activity = Robolectric.buildActivity(DrawingActivity.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        drawingView = (DrawingView) activity.findViewById(R.id.drawing_view);
    }

    /** A horizontal stroke through the middle of the view, so through the middle of the image. */
    private void stroke() {
        // The centre of the view; the stroke runs from 20 px left of it to 20 px right of it at
        // the same height, so it crosses that centre.
        float x = drawingView.getWidth() / 2f, y = drawingView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the down time t and step 10 ms apart, which makes them one
        // gesture; the final 0 is the meta state.
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 20, y, 0));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void nextExportsTheStrokeToSourceBitmap() {
        stroke();
        shadowOf(activity).clickMenuItem(R.id.action_next);

        assertEquals(100, EditorActivity.sourceBitmap.getWidth());
        // (50, 50) lies on the stroke and must be black, while (50, 10) lies 40 rows above it and
        // must stay white, so the stroke did not spread over the image.
        assertEquals(Color.BLACK, EditorActivity.sourceBitmap.getPixel(50, 50));
        assertEquals(Color.WHITE, EditorActivity.sourceBitmap.getPixel(50, 10));
        // The editor is resumed before the check, so its resume path must show the exported
        // sourceBitmap object itself.
        editor.pause().resume();
        assertSame(EditorActivity.sourceBitmap, ((BitmapDrawable) ((ImageView) editor.get().findViewById(R.id.image_view)).getDrawable()).getBitmap());
    }

    @Test
    public void theColorPanelOpensRightAfterAPenTap() {
        View extraTools = activity.findViewById(R.id.extra_tools);
        // The pen size tool opens the extra tools panel, and 500 ms of looper time lets its
        // opening finish before the check.
        click(R.id.draw_pen_size_tool);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, extraTools.getVisibility());

        // The pen closes the panel over 250 ms; the color tool is tapped before that ends.
        click(R.id.draw_pen_tool);
        // Tapped at once with no idle in between, so the pen's 250 ms close is still under way
        // when the color tool asks for the panel.
        click(R.id.draw_color_tool);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, extraTools.getVisibility());
        // An alpha of exactly 1 shows the panel ended fully shown and was not left part way
        // through the pen's fade.
        assertEquals(1f, extraTools.getAlpha(), 0f);
    }

    @Test
    public void undoRedoAndEraserChangeTheExport() {
        stroke();
        click(R.id.draw_undo_tool);
        // After one undo the only stroke is gone, so the centre is white again and undo is
        // disabled because nothing is left to undo.
        assertEquals(Color.WHITE, drawingView.exportDrawing().getPixel(50, 50));
        assertFalse(activity.findViewById(R.id.draw_undo_tool).isEnabled());

        click(R.id.draw_redo_tool);
        // Redo restores the same stroke, so the centre is black again.
        assertEquals(Color.BLACK, drawingView.exportDrawing().getPixel(50, 50));

        // The eraser (0.25 after the tap) is wider than the pen (0.10), so it clears the stroke.
        click(R.id.draw_eraser_tool);
        // The same gesture made in eraser mode covers the earlier stroke's path, so the centre
        // pixel returns to white.
        stroke();
        assertEquals(Color.WHITE, drawingView.exportDrawing().getPixel(50, 50));
    }
}
