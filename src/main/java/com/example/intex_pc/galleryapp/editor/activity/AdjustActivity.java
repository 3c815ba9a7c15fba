/*
 * Reads EditorActivity.sourceBitmap once in onCreate to build the preview. On every bar change it
 * rebuilds one ColorMatrix from all three bars and applies it to the preview with
 * EffectActivity.applyColorMatrix. The matrix comes from the bars' current values rather than
 * being accumulated, so moving a bar back restores the earlier look. Leaving with Back does not
 * write sourceBitmap; only the next item replaces it.
 */
package com.example.intex_pc.galleryapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.intex_pc.galleryapp.R;

/**
 * Brightness, contrast and saturation of EditorActivity.sourceBitmap. Each bar runs 0-200 with
 * 100 leaving the picture unchanged. The preview works on a copy at most 1024 px long; the next
 * item applies the same adjustment to the whole picture and writes it back to sourceBitmap.
 */
public class AdjustActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private ImageView adjustImage;
    private SeekBar seekBrightness;
    private SeekBar seekContrast;
    private SeekBar seekSaturation;
    private Bitmap preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        adjustImage = (ImageView) findViewById(R.id.adjust_image);
        seekBrightness = (SeekBar) findViewById(R.id.seek_brightness);
        seekContrast = (SeekBar) findViewById(R.id.seek_contrast);
        seekSaturation = (SeekBar) findViewById(R.id.seek_saturation);

        Bitmap source = EditorActivity.sourceBitmap;
        // A 4096x3072 picture gives scale 0.25 and a 1024x768 preview. A picture 1024 px or
        // smaller gets scale 1, and the preview is then sourceBitmap itself rather than a copy.
        float scale = Math.min(1f, 1024f / Math.max(source.getWidth(), source.getHeight()));
        preview = scale < 1f ? Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true) : source;
        adjustImage.setImageBitmap(preview);

        seekBrightness.setOnSeekBarChangeListener(this);
        seekContrast.setOnSeekBarChangeListener(this);
        seekSaturation.setOnSeekBarChangeListener(this);
    }

    /**
     * Saturation first, then contrast around mid grey, then brightness as an offset of up to
     * 127 either way.
     */
    private ColorMatrix adjustment() {
        // The contrast factor runs from 0 to 2, with progress 100 giving 1.
        float c = seekContrast.getProgress() / 100f;
        // Progress 0 gives -127, 100 gives 0 and 200 gives +127.
        float b = (seekBrightness.getProgress() - 100) * 1.27f;
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 gives grey, 1 leaves colours unchanged and 2 doubles them.
        cm.setSaturation(seekSaturation.getProgress() / 100f);
        // Each channel becomes c·x + 128·(1 − c), which leaves 128 fixed. With c = 2, 64 maps to 0
        // and 192 maps to 256, which applyColorMatrix clamps to 255.
        cm.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, 128 * (1 - c),
                0, c, 0, 0, 128 * (1 - c),
                0, 0, c, 0, 128 * (1 - c),
                0, 0, 0, 1, 0}));
        cm.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, b,
                0, 1, 0, 0, b,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 0}));
        return cm;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The matrix is always applied to the unadjusted preview, so repeated changes do not
        // stack.
        adjustImage.setImageBitmap(EffectActivity.applyColorMatrix(preview, adjustment()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // The current bars are applied to the full picture rather than the preview, so the
            // stored result keeps the original size.
            EditorActivity.sourceBitmap = EffectActivity.applyColorMatrix(EditorActivity.sourceBitmap, adjustment());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
