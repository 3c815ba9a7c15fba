/*
 * Drives the portrait screen under Robolectric with native graphics, so drawn pixels can be read
 * back. EffectScreens.openEditor builds the intent, the activity is set up from it, and
 * EffectScreens.settle runs pending work before views are read. The first test checks the frame
 * list, the unlock dialog on a locked item, the selection line, and that Done finishes the
 * activity and leaves a changed EditorActivity.sourceBitmap. The second test destroys the activity
 * early, then settles, and passes as long as nothing throws.
 */
package com.example.intex_pc.galleryapp.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.neon.EffectScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PotraitActivityTest {

    @Test
    public void editorOpensPortraitScreenWhoseFrameGoesIntoThePictureHandedBack() throws Exception {
        // openEditor(1) yields the intent the editor would send, and the assertion pins it to the
        // portrait activity before the activity is built from it.
        Intent next = EffectScreens.openEditor(1);
        assertEquals(PotraitActivity.class.getName(), next.getComponent().getClassName());

        // setup() runs create, start and resume, so the views are laid out and have a size before
        // the drawing below.
        PotraitActivity portrait = Robolectric.buildActivity(PotraitActivity.class, next).setup().get();
        EffectScreens.settle();
        RecyclerView items = (RecyclerView) portrait.findViewById(R.id.rcImagePortrait);
        assertEquals(3, items.getAdapter().getItemCount());
        // The third frame is locked: tapping it offers the unlock.
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(unlock.isShowing());
        // The button id is looked up in the nikssmanager2 module's resources, not in this app's R.
        assertNotNull(unlock.findViewById(sollebex.nikunj.nikssmanager2.R.id.btnUnlock));
        unlock.dismiss();
        // The first imported frame is on at start, over the first gradient of color.json (dark
        // blue at the bottom).
        View draw = portrait.findViewById(R.id.rlPortraitDraw);
        // The bitmap takes its size from the laid-out view, so this relies on setup() having given
        // the view a non-zero width and height.
        Bitmap before = Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new Canvas(before));
        // Sampling 5 px in from the bottom-left corner lands on the bottom of the gradient.
        assertBlue(before.getPixel(5, draw.getHeight() - 5));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        EffectScreens.settle();
        // Only the tapped frame carries the selection line.
        assertEquals(View.VISIBLE, items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivLine).getVisibility());
        assertEquals(View.INVISIBLE, items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLine).getVisibility());
        assertEquals(View.INVISIBLE, items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivLine).getVisibility());

        portrait.findViewById(R.id.ivDone).performClick();
        assertTrue(portrait.isFinishing());
        // Done hands its result back through the static EditorActivity.sourceBitmap, so the test
        // reads that field rather than an activity result.
        Bitmap after = EditorActivity.sourceBitmap;
        // sameAs compares size, config and pixels, so a difference shows the newly chosen frame
        // was drawn into the result while the blue bottom stayed.
        assertFalse(after.sameAs(before));
        assertBlue(after.getPixel(5, after.getHeight() - 5));
    }

    @Test
    public void closingWhileTheCutOutRunsDropsItsResult() throws Exception {
        Intent next = EffectScreens.openEditor(1);
        // Closed before the cut-out, which starts 500 ms after onCreate, hands in its result.
        Robolectric.buildActivity(PotraitActivity.class, next).setup().destroy();
        EffectScreens.settle();
    }

    private static void assertBlue(int pixel) {
        // Blue must beat red by more than 100. For example, 0xff1020c0 gives 0xc0 - 0x10 = 176 and
        // passes. The pixel's hex is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) - Color.red(pixel) > 100);
    }
}
