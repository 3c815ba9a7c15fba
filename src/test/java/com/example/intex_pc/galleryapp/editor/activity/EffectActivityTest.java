package com.example.intex_pc.galleryapp.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    @Test
    public void monoEffectTurnsSourceBitmapGrey() {
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EditorActivity.sourceBitmap = red;
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class).setup().get();
        RecyclerView effects = (RecyclerView) activity.findViewById(R.id.effect_recycler_view);

        assertEquals(8, effects.getAdapter().getItemCount());
        effects.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_next);

        int pixel = EditorActivity.sourceBitmap.getPixel(10, 10);
        assertTrue(activity.isFinishing());
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(54, Color.red(pixel));
    }
}
