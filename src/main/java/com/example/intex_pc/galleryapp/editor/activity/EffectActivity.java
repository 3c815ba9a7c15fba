/*
 * Reads EditorActivity.sourceBitmap in onCreate and builds one small preview per EFFECTS entry,
 * using the matching matrix from effect, for EffectAdapter. A tap recomputes the chosen effect on
 * the full picture and keeps it in result, which the next item stores into sourceBitmap. Positions
 * in EFFECTS, in the preview list and in the switch of effect must line up, so a new effect needs
 * both a name and a case.
 */
package com.example.intex_pc.galleryapp.editor.activity;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.adapter.EffectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour effects on EditorActivity.sourceBitmap. The strip shows each effect on a thumbnail; a tap
 * shows it on the whole picture, and the next item writes that picture back to sourceBitmap.
 * Back leaves the picture as it was.
 */
public class EffectActivity extends AppCompatActivity {
    /**
     * Each name's index is its case number in effect; index 0 is left as the identity.
     */
    private static final String[] EFFECTS = {"Original", "Mono", "Sepia", "Invert", "Cool", "Warm", "Vivid", "Fade"};

    private ImageView effectImage;
    private RecyclerView effectRecyclerView;
    /**
     * Starts as sourceBitmap itself, so pressing next without a tap writes back the same picture.
     */
    private Bitmap result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        effectImage = (ImageView) findViewById(R.id.effect_image);
        effectRecyclerView = (RecyclerView) findViewById(R.id.effect_recycler_view);

        result = EditorActivity.sourceBitmap;
        effectImage.setImageBitmap(result);

        // Thumbnails are 120 px on the longer side.
        Bitmap source = EditorActivity.sourceBitmap;
        // A 3000x2000 picture gives a scale of 0.04 and a 120x80 thumbnail.
        float scale = 120f / Math.max(source.getWidth(), source.getHeight());
        // Math.max(1, …) stops a very long, thin picture from rounding one side to zero, which
        // createScaledBitmap rejects.
        Bitmap thumb = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
        List<Bitmaps> previews = new ArrayList<>();
        for (int i = 0; i < EFFECTS.length; i++) {
            previews.add(new Bitmaps(EFFECTS[i], applyColorMatrix(thumb, effect(i))));
        }
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectRecyclerView.setAdapter(new EffectAdapter(previews, new EffectAdapter.Callback() {
            @Override
            public void onClick(int position) {
                // The effect is always applied to the untouched sourceBitmap, not to the previous
                // result, so effects replace each other rather than stack.
                result = applyColorMatrix(EditorActivity.sourceBitmap, effect(position));
                effectImage.setImageBitmap(result);
            }
        }));
    }

    /**
     * The colour matrix of the effect at position in EFFECTS.
     */
    private static ColorMatrix effect(int position) {
        // A new ColorMatrix is the identity, so position 0 and any position without a case leave
        // colours unchanged.
        ColorMatrix cm = new ColorMatrix();
        switch (position) {
            case 1:
                cm.setSaturation(0f);
                break;
            case 2:
                // Each output channel is a weighted sum of the input red, green and blue. White
                // (255, 255, 255) gives about 344, 307 and 239, which clamp to 255, 255 and 239.
                cm.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 3:
                // Each channel becomes 255 − x, so 0 and 255 swap and 100 becomes 155.
                cm.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 4:
                // Red is multiplied by 0.85 and blue by 1.15, so grey (200, 200, 200) becomes
                // (170, 200, 230); the warm case below mirrors this.
                cm.setScale(0.85f, 1f, 1.15f, 1f);
                break;
            case 5:
                cm.setScale(1.15f, 1f, 0.85f, 1f);
                break;
            case 6:
                cm.setSaturation(1.6f);
                break;
            case 7:
                // Each channel becomes 0.8x + 40, so 0 maps to 40 and 255 to 244, squeezing the
                // range toward the middle.
                cm.set(new float[]{
                        0.8f, 0, 0, 0, 40,
                        0, 0.8f, 0, 0, 40,
                        0, 0, 0.8f, 0, 40,
                        0, 0, 0, 1, 0});
                break;
        }
        return cm;
    }

    /**
     * A new bitmap with each pixel passed through the 4x5 colour matrix, each channel clamped to
     * 0-255.
     */
    public static Bitmap applyColorMatrix(Bitmap src, ColorMatrix colorMatrix) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        // The 20 values are in row order: the red, green, blue and alpha rows each hold weights
        // for r, g, b and a, then an offset.
        float[] m = colorMatrix.getArray();
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // The unsigned shift keeps alpha between 0 and 255 instead of letting it turn negative
            // for values of 128 and above.
            float a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            // Each channel is already clamped to 0–255, so no channel spills into its neighbour
            // when the pixel is packed back together.
            px[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        // Rounds half up, so 127.5 becomes 128; anything below 0 or above 255 is pinned to the
        // limit.
        return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // When no effect was tapped, result is still the original bitmap.
            EditorActivity.sourceBitmap = result;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
