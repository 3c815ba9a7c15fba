package com.example.intex_pc.galleryapp.neon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.intex_pc.galleryapp.MainActivity;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.other.TestImageStore;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import sollebex.nikunj.nikssmanager2.ManageUtil;

/** What the neon, drip and portrait screen tests share: a first run, then the editor opened on a photo. */
public final class EffectScreens {

    private EffectScreens() {
    }

    /**
     * MainActivity's first-run catalogue task and bundled-item import, a 48x48 photo of a subject
     * in the image store, then EditorActivity opened on it with isWhich. Answers the screen the
     * editor starts.
     */
    public static Intent openEditor(int isWhich) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ManageUtil manageUtil = new ManageUtil(app);
        manageUtil.updateNeonData();
        manageUtil.updateNeonBackgroundData();
        manageUtil.updateDripData();
        manageUtil.updateDripBackgroundData();
        manageUtil.updatePortraitData();
        Robolectric.buildActivity(MainActivity.class).get().offlineDripndPortraitandNeon();
        TestImageStore.withSubjectPhoto(app, 48);
        Intent open = new Intent(app, EditorActivity.class)
                .putExtra("imagePath", TestImageStore.uri(0).toString()).putExtra("isWhich", isWhich);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, open).setup().get();
        return shadowOf(editor).getNextStartedActivity();
    }

    /** Lets the segmentation thread and Glide's loads finish and post back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
