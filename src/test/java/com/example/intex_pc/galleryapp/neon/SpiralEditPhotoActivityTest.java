/*
 * Covers the spiral screen in two ways. The first test runs EffectScreens' first-run import and
 * opens the editor with isWhich 2, then expects the spiral screen with two categories and three
 * spirals. It checks that the locked third spiral shows an unlock dialog. It also checks that
 * switching from the pink spiral to the cyan one changes the pixel at (160, 43), both in the
 * frame's rendered bitmap and in sourceBitmap after Done. The second test binds one
 * NeonItemAdapter row for a spiral with an empty image list and expects its badge to be visible.
 */
package com.example.intex_pc.galleryapp.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.neon.imagescale.CustomFrameLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.CatimagesItem;

/**
 * Native graphics mode keeps real pixel data, so the rendered colours below can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiralEditPhotoActivityTest {

    /**
     * The ARGB colours expected at the sampled point from the first and the second imported
     * spiral.
     */
    private static final int PINK = 0xFFFF4081;
    private static final int CYAN = 0xFF18FFFF;

    @Test
    public void editorOpensSpiralScreenWhoseSpiralGoesIntoThePictureHandedBack() throws Exception {
        // The editor starts the spiral screen for isWhich 2, as the next assertion checks.
        Intent next = EffectScreens.openEditor(2);
        assertEquals(SpiralEditPhotoActivity.class.getName(), next.getComponent().getClassName());

        SpiralEditPhotoActivity spiral = Robolectric.buildActivity(SpiralEditPhotoActivity.class, next).setup().get();
        // The category and item lists are filled only after the background work that settle waits
        // for.
        EffectScreens.settle();
        RecyclerView categories = (RecyclerView) spiral.findViewById(R.id.recyclerViewCategory);
        RecyclerView items = (RecyclerView) spiral.findViewById(R.id.recyclerView);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(3, items.getAdapter().getItemCount());
        // The third spiral is locked: tapping it offers the unlock.
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(unlock.isShowing());
        // The button id comes from the sollebex library's R, because the dialog's layout is looked
        // up there.
        assertNotNull(unlock.findViewById(sollebex.nikunj.nikssmanager2.R.id.btnUnlock));
        unlock.dismiss();
        // The first imported spiral (pink) is on at start; the second one (cyan) replaces it.
        // (160, 43) lies on the upper arc of the back half.
        CustomFrameLayout frame = (CustomFrameLayout) spiral.findViewById(R.id.frameMain);
        // createBitmap renders the whole frame, so the pixel reflects whichever spiral is
        // currently on.
        assertEquals(PINK, frame.createBitmap().getPixel(160, 43));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The newly picked spiral loads in the background before the frame shows it.
        EffectScreens.settle();

        spiral.findViewById(R.id.ivDone).performClick();
        assertTrue(spiral.isFinishing());
        // Done must have written the frame into EditorActivity.sourceBitmap, where the same point
        // now shows cyan.
        assertEquals(CYAN, EditorActivity.sourceBitmap.getPixel(160, 43));
    }

    /** A catalogue spiral with no images yet lists with its download badge. */
    @Test
    public void spiralWithoutImagesListsWithItsBadge() {
        // Registering Picasso's provider sets Picasso up with the test application before the
        // adapter uses it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        CatimagesItem item = new CatimagesItem();
        item.setName("empty");
        item.setImages(new ArrayList<>());
        // The click callback ignores its arguments because only binding is tested here.
        NeonItemAdapter adapter = new NeonItemAdapter((download, pos) -> { }, RuntimeEnvironment.getApplication(), Collections.singletonList(item));
        // View type 0 and a bare FrameLayout parent are enough to inflate a single row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 0);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.layoutPro).getVisibility());
    }
}
