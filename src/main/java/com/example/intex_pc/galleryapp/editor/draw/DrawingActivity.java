/*
 * Provides a freehand drawing screen over the editor's shared source bitmap. onCreate loads
 * EditorActivity.sourceBitmap as the DrawingView background and sets per-brush default sizes. It
 * then wires the bottom-bar tools, a horizontal color list and a size slider. Every tool tap goes
 * through onClick, which highlights the tool with resetBottom and then either picks a brush index
 * on the view's BrushSettings or opens the extraTools panel. That panel shows either the size
 * slider or the color list, never both. Undo and redo buttons are enabled and dimmed from the
 * view's stack state. The Next action writes the exported drawing back to
 * EditorActivity.sourceBitmap, while back and up leave without writing it.
 */
package com.example.intex_pc.galleryapp.editor.draw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.editor.adapter.ColorPickerAdapter;
import com.example.intex_pc.galleryapp.editor.data.ColorUtils;
import com.example.intex_pc.galleryapp.editor.draw.brushes.BrushSettings;
import com.example.intex_pc.galleryapp.editor.draw.drawing.DrawingView;

public class DrawingActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout bottomBar;
    private DrawingView drawVIEW;
    private FrameLayout contentView;
    private LinearLayout drawPenTool;
    private LinearLayout drawEraserTool;
    private LinearLayout drawColorTool;
    private ImageView drawUndoTool;
    private ImageView drawRedoTool;
    private LinearLayout drawPenSizeTool;
    private LinearLayout brushSizeLayout;
    private LinearLayout brushColorLayout;
    private RelativeLayout extraTools;
    private SeekBar seekBarSize;
    private RecyclerView colorRecyclerView;

    /**
     * Taken from drawVIEW in onCreate. Every click handler and slider callback writes brush
     * choice, size and color through this object.
     */
    private BrushSettings settings;

    private Toolbar toolbar;
    /**
     * Set to true by the draw listener after the user makes a stroke.
     */
    private boolean isDiscard = false;
    /**
     * Last color picked from the color list; the same value is also pushed into settings.
     */
    private int currentColor;
    private ImageView ivDrawPen;
    private TextView txtPen;
    private ImageView ivCalligraphy;
    private TextView txtCalligraphy;
    private ImageView ivEraser;
    private TextView txtEraser;
    private ImageView ivSize;
    private TextView txtSize;
    private ImageView ivColor;
    private TextView txtColor;
    private LinearLayout drawCalligraphyTool;

    /**
     * Shows the color list inside extraTools and hides the size layout, so the panel holds only
     * one of the two.
     */
    private void colorChooser() {
        if (brushColorLayout.getVisibility() == View.GONE)
            brushColorLayout.setVisibility(View.VISIBLE);
        if (brushSizeLayout.getVisibility() == View.VISIBLE)
            brushSizeLayout.setVisibility(View.GONE);
        if (extraTools.getVisibility() == View.GONE) {
            showView(extraTools);
        } else {
            // The panel is already VISIBLE here, possibly mid-hide. The code does not re-run
            // showView, which would do nothing for a visible view. Instead it animates scale and
            // alpha back to 1 with no listener attached.
            extraTools.animate().setListener(null).scaleX(1f).scaleY(1f).alpha(1.0f);
        }
    }

    /**
     * Collapses the extra tools panel and both of its sub-layouts. Each brush selection calls it
     * after applying the brush.
     */
    private void defaultLayoutVisibility() {
        if (extraTools.getVisibility() == View.VISIBLE) {
            hideView(extraTools);
        }
        if (brushColorLayout.getVisibility() == View.VISIBLE)
            brushColorLayout.setVisibility(View.GONE);
        if (brushSizeLayout.getVisibility() == View.VISIBLE)
            brushSizeLayout.setVisibility(View.GONE);

    }

    /**
     * Hides only a view that is currently VISIBLE. If the view is laid out and not in the layout
     * editor, it shrinks and fades over 250 ms and becomes GONE at the end. Otherwise it becomes
     * GONE at once, since an animation on an unmeasured view would not be seen.
     */
    public static void hideView(final View dottLayout) {
        if (dottLayout.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(dottLayout) && !dottLayout.isInEditMode()) {
                dottLayout.animate().scaleX(0f).scaleY(0f).alpha(0.0f).setDuration(250).setInterpolator(new FastOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Keeps the view visible while it shrinks, so it is not removed before the
                        // fade plays.
                        dottLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dottLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            } else
                dottLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView, because every lookup targets activity_drawing. It ends by
     * highlighting the pen tool.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        contentView = (FrameLayout) findViewById(R.id.content_view);
        drawVIEW = (DrawingView) findViewById(R.id.drawing_view);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        drawPenTool = (LinearLayout) findViewById(R.id.draw_pen_tool);
        drawCalligraphyTool = (LinearLayout) findViewById(R.id.draw_calligraphy_tool);
        drawEraserTool = (LinearLayout) findViewById(R.id.draw_eraser_tool);
        drawUndoTool = (ImageView) findViewById(R.id.draw_undo_tool);
        drawRedoTool = (ImageView) findViewById(R.id.draw_redo_tool);
        drawPenSizeTool = (LinearLayout) findViewById(R.id.draw_pen_size_tool);
        drawColorTool = (LinearLayout) findViewById(R.id.draw_color_tool);
        brushSizeLayout = (LinearLayout) findViewById(R.id.brush_size_layout);
        seekBarSize = (SeekBar) findViewById(R.id.seek_bar_size);
        extraTools = (RelativeLayout) findViewById(R.id.extra_tools);
        brushColorLayout = (LinearLayout) findViewById(R.id.brush_color_layout);
        colorRecyclerView = (RecyclerView) findViewById(R.id.color_recycler_view);
        ivDrawPen = (ImageView) findViewById(R.id.ivDrawPen);
        txtPen = (TextView) findViewById(R.id.txtPen);
        ivCalligraphy = (ImageView) findViewById(R.id.ivCalligraphy);
        txtCalligraphy = (TextView) findViewById(R.id.txtCalligraphy);
        ivEraser = (ImageView) findViewById(R.id.ivEraser);
        txtEraser = (TextView) findViewById(R.id.txtEraser);
        ivSize = (ImageView) findViewById(R.id.ivSize);
        txtSize = (TextView) findViewById(R.id.txtSize);
        ivColor = (ImageView) findViewById(R.id.ivColor);
        txtColor = (TextView) findViewById(R.id.txtColor);
        resetBottom(ivDrawPen, txtPen);
    }

    /**
     * Calls super.onBackPressed directly, because the overridden onBackPressed calls this method
     * and would otherwise loop forever. Leaving this way does not write to
     * EditorActivity.sourceBitmap, so the drawing is dropped.
     */
    private void openDiscardDilog() {
        super.onBackPressed();
    }

    /**
     * Mirror of colorChooser: it shows the size slider, hides the color list and brings the
     * extraTools panel into view.
     */
    private void sizeChooser() {
        if (brushColorLayout.getVisibility() == View.VISIBLE)
            brushColorLayout.setVisibility(View.GONE);
        if (brushSizeLayout.getVisibility() == View.GONE)
            brushSizeLayout.setVisibility(View.VISIBLE);
        if (extraTools.getVisibility() == View.GONE) {
            showView(extraTools);
        } else {
            extraTools.animate().setListener(null).scaleX(1f).scaleY(1f).alpha(1.0f);
        }
    }

    @Override
    public void onBackPressed() {
        openDiscardDilog();
    }

    /**
     * Brush indices are fixed here: 0 for pen, 2 for calligraphy and 4 for eraser. These match the
     * presets set in onCreate.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.draw_pen_tool) {
            resetBottom(ivDrawPen, txtPen);
            settings.setSelectedBrush(0);
            // Reapplies the current slider value to the new brush. For example, progress 25 gives
            // 25 / 100f = 0.25, which replaces that brush's preset size.
            settings.setSelectedBrushSize(seekBarSize.getProgress() / 100f);
            defaultLayoutVisibility();
        } else if (view.getId() == R.id.draw_calligraphy_tool) {
            resetBottom(ivCalligraphy, txtCalligraphy);
            settings.setSelectedBrush(2);
            settings.setSelectedBrushSize(seekBarSize.getProgress() / 100f);
            defaultLayoutVisibility();
        } else if (view.getId() == R.id.draw_eraser_tool) {
            resetBottom(ivEraser, txtEraser);
            settings.setSelectedBrush(4);
            settings.setSelectedBrushSize(seekBarSize.getProgress() / 100f);
            defaultLayoutVisibility();
        } else if (view.getId() == R.id.draw_pen_size_tool) {
            resetBottom(ivSize, txtSize);
            sizeChooser();
        } else if (view.getId() == R.id.draw_color_tool) {
            resetBottom(ivColor, txtColor);
            colorChooser();
        } else if (view.getId() == R.id.draw_undo_tool) {
            drawVIEW.undo();
            // After undo, both buttons are refreshed from the stacks. An empty stack disables its
            // button and dims it to 0.5 alpha.
            drawUndoTool.setEnabled(!drawVIEW.isUndoStackEmpty());
            drawUndoTool.setAlpha(drawVIEW.isUndoStackEmpty() ? 0.5f : 1f);
            drawRedoTool.setEnabled(!drawVIEW.isRedoStackEmpty());
            drawRedoTool.setAlpha(drawVIEW.isRedoStackEmpty() ? 0.5f : 1f);
        } else if (view.getId() == R.id.draw_redo_tool) {
            drawVIEW.redo();
            drawUndoTool.setEnabled(!drawVIEW.isUndoStackEmpty());
            drawUndoTool.setAlpha(drawVIEW.isUndoStackEmpty() ? 0.5f : 1f);
            drawRedoTool.setEnabled(!drawVIEW.isRedoStackEmpty());
            drawRedoTool.setAlpha(drawVIEW.isRedoStackEmpty() ? 0.5f : 1f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);

        initView();
        toolbar.setTitle("Draw");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Enables undo/redo tracking on the view before any stroke can be recorded.
        drawVIEW.setUndoAndRedoEnable(true);
        // Uses the bitmap shared through EditorActivity's static field as the canvas background.
        drawVIEW.setBackgroundImage(EditorActivity.sourceBitmap);
        settings = drawVIEW.getBrushSettings();
        // Preset sizes per brush index: pen 0.10, calligraphy 0.25 and eraser 0.25.
        settings.setBrushSize(0, 0.10f);
        settings.setBrushSize(2, 0.25f);
        settings.setBrushSize(4, 0.25f);
        // Both stacks are empty at start, so both buttons begin disabled and half transparent.
        drawUndoTool.setEnabled(false);
        drawUndoTool.setAlpha(0.5f);
        drawRedoTool.setEnabled(false);
        drawRedoTool.setAlpha(0.5f);
        drawVIEW.setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                // Any new stroke makes undo available and dims redo.
                isDiscard = true;
                drawUndoTool.setEnabled(true);
                drawUndoTool.setAlpha(1f);
                drawRedoTool.setEnabled(false);
                drawRedoTool.setAlpha(0.5f);
            }
        });
        drawVIEW.clear();
        // The slider listener is attached further down, so this call only moves the thumb to 25
        // and changes no brush size. The pen keeps its 0.10 preset until a tool is tapped or the
        // slider is moved.
        seekBarSize.setProgress(25);
        drawPenTool.setOnClickListener(this);
        drawCalligraphyTool.setOnClickListener(this);
        drawEraserTool.setOnClickListener(this);
        drawUndoTool.setOnClickListener(this);
        drawRedoTool.setOnClickListener(this);
        drawPenSizeTool.setOnClickListener(this);
        drawColorTool.setOnClickListener(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        colorRecyclerView.setHasFixedSize(true);
        // Supplies the 21-color palette from ColorUtils to the horizontal color list.
        final ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, ColorUtils.getColors(this));
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                currentColor = colorCode;

                settings.setColor(colorCode);
            }
        });
        colorRecyclerView.setAdapter(colorPickerAdapter);
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps slider progress to a brush size fraction, e.g. 40 becomes 0.40. This size
                // goes to whichever brush is currently selected.
                settings.setSelectedBrushSize((float) i / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next exports the drawing, merged with whatever the view draws over the background, into
        // the shared static bitmap. It then closes the screen through super.onBackPressed, which
        // skips the overridden handler.
        if (item.getItemId() == R.id.action_next) {
            EditorActivity.sourceBitmap = drawVIEW.exportDrawing();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as the back key, so it also leaves without
        // saving.
        onBackPressed();
        return true;
    }

    /**
     * Turns all five tool icons and labels white, then tints only the given pair blue. Undo and
     * redo taps never call it, so the highlight stays on the last tool.
     */
    public void resetBottom(ImageView icon, TextView txtIcon) {
        txtPen.setTextColor(getResources().getColor(R.color.white));
        txtCalligraphy.setTextColor(getResources().getColor(R.color.white));
        txtEraser.setTextColor(getResources().getColor(R.color.white));
        txtSize.setTextColor(getResources().getColor(R.color.white));
        txtColor.setTextColor(getResources().getColor(R.color.white));
        ivDrawPen.setColorFilter(getResources().getColor(R.color.white));
        ivCalligraphy.setColorFilter(getResources().getColor(R.color.white));
        ivEraser.setColorFilter(getResources().getColor(R.color.white));
        ivSize.setColorFilter(getResources().getColor(R.color.white));
        ivColor.setColorFilter(getResources().getColor(R.color.white));
        icon.setColorFilter(getResources().getColor(R.color.blueColor));
        txtIcon.setTextColor(getResources().getColor(R.color.blueColor));
    }

    /**
     * Unlike the static hideView, this is an instance method. It acts only on a view that is not
     * VISIBLE, whether GONE or INVISIBLE.
     */
    public void showView(final View dottLayout) {
        if (dottLayout.getVisibility() != View.VISIBLE) {
            if (ViewCompat.isLaidOut(dottLayout) && !dottLayout.isInEditMode()) {
                // Starts from zero scale and alpha so the animation grows the view in from
                // nothing.
                dottLayout.setAlpha(0.0f);
                dottLayout.setScaleY(0.0f);
                dottLayout.setScaleX(0.0f);
                dottLayout.animate().scaleX(1f).scaleY(1f).alpha(1.0f).setDuration(250).setInterpolator(new FastOutSlowInInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        // Shows the view when the animation begins, since a GONE view would draw
                        // nothing while it scaled.
                        dottLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            } else {
                // Without layout or in the layout editor, it jumps straight to the fully shown
                // state.
                dottLayout.setVisibility(View.VISIBLE);
                dottLayout.setAlpha(1.0f);
                dottLayout.setScaleY(1f);
                dottLayout.setScaleX(1f);
            }
        }
    }
}
