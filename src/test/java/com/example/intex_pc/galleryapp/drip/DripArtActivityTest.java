package com.example.intex_pc.galleryapp.drip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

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

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DripArtActivityTest {

    private static final int SUBJECT = 0xFF282828;

    @Test
    public void editorOpensDripScreenWhoseDripGoesIntoThePictureHandedBack() throws Exception {
        Intent next = EffectScreens.openEditor(3);
        assertEquals(DripArtActivity.class.getName(), next.getComponent().getClassName());

        DripArtActivity drip = Robolectric.buildActivity(DripArtActivity.class, next).setup().get();
        EffectScreens.settle();
        RecyclerView items = (RecyclerView) drip.findViewById(R.id.rcDrip);
        assertEquals(3, items.getAdapter().getItemCount());
        // The third drip is locked: tapping it offers the unlock.
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(unlock.isShowing());
        assertNotNull(unlock.findViewById(sollebex.nikunj.nikssmanager2.R.id.btnUnlock));
        unlock.dismiss();
        // The first imported drip is on at start: the subject's lower part is gone but for the
        // drips. At (140, 190) the second drip runs down where the first one has eaten the subject.
        View draw = drip.findViewById(R.id.rlDraw);
        Bitmap before = Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new android.graphics.Canvas(before));
        assertEquals(0, before.getPixel(140, 190));
        assertEquals(SUBJECT, before.getPixel(100, 190));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        EffectScreens.settle();
        // Only the tapped drip carries the selection line.
        assertEquals(View.VISIBLE, items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivLine).getVisibility());
        assertEquals(View.INVISIBLE, items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLine).getVisibility());
        assertEquals(View.INVISIBLE, items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivLine).getVisibility());

        drip.findViewById(R.id.ivDone).performClick();
        assertTrue(drip.isFinishing());
        assertEquals(SUBJECT, EditorActivity.sourceBitmap.getPixel(140, 190));
        assertEquals(0, EditorActivity.sourceBitmap.getPixel(100, 190));
    }

    @Test
    public void leavingWhileTheCutOutRunsDropsItsResult() throws Exception {
        Intent next = EffectScreens.openEditor(3);
        // The screen is left, then a cut-out that was still running hands in its result.
        Robolectric.buildActivity(DripArtActivity.class, next).setup().destroy().get().cutmask();
        EffectScreens.settle();
    }

    @Test
    public void dripMaskIsMadeWhenThePictureComesBeforeOrAfterTheFirstLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        CustomDrip.DripDrawCallback none = (CustomDrip.DripDrawCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CustomDrip.DripDrawCallback.class}, (p, m, a) -> null);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        View laterProgress = new View(activity);
        View earlierProgress = new View(activity);
        // One view is laid out before it gets its picture, the other gets it before its layout.
        CustomDrip later = new CustomDrip(activity);
        later.setOnDripListener(none);
        frame.addView(later);
        EffectScreens.settle();
        later.setBitmap(photo, mask, laterProgress, null);
        CustomDrip earlier = new CustomDrip(activity);
        earlier.setOnDripListener(none);
        earlier.setBitmap(photo, mask, earlierProgress, null);
        EffectScreens.settle();
        frame.addView(earlier);
        EffectScreens.settle();
        // The mask pass hides the progress once it has drawn the masked drip.
        assertEquals(View.GONE, laterProgress.getVisibility());
        assertEquals(View.GONE, earlierProgress.getVisibility());
    }
}
