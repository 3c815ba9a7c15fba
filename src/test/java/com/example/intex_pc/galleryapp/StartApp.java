/*
 * Boots the app under Robolectric with native graphics on a 480 by 800 dp mdpi screen, renders the
 * main activity's whole window to a PNG, and prints a listing of the views it shows. The content
 * server is started before the activity and stopped in the finally block, so it is released even
 * when an assertion fails. The main looper is advanced 500 ms before drawing so that delayed setup
 * has run. list then walks the decor view depth first, and its lines are both printed and searched
 * for the six home labels and the slider's id.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.other.ApplicationUtils;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ContentStandIn;

/**
 * Starts the app in its host: the content stand-in, the application, then the home screen, which
 * is drawn to target/home-screen.png while what it holds is printed. Run it with
 * {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void showsTheHomeScreen() throws Exception {
        ContentServer server = ContentStandIn.start(new File("stubs/content"));
        try {
            // Checks that the singleton ApplicationUtils returns is the very application
            // Robolectric created, so code reaching the app through it sees the test's instance.
            assertSame(RuntimeEnvironment.getApplication(), ApplicationUtils.getInstance());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The banner's adapter comes 200 ms after onCreate.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            View decor = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and drawing the decor rather than
            // the content view captures the whole window.
            Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(screen));
            // A relative path resolves against the working directory, so the image lands under the
            // project's target folder when the tests run from the project root.
            File png = new File("target/home-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // The quality 100 has no effect for PNG, which is lossless.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            List<String> lines = new ArrayList<>();
            list(decor, lines);
            System.out.println("Home screen (" + decor.getWidth() + "x" + decor.getHeight() + ", drawn to "
                    + png.getPath() + "):");
            for (String line : lines) {
                System.out.println("  " + line);
            }

            // Only checks that bytes were written; the image itself is not compared against
            // anything.
            assertTrue(png.length() > 0);
            // Joining the lines lets each check search ids and texts at once, and passing the
            // joined text as the assertion message prints the whole listing when a label is
            // missing.
            String all = String.join("\n", lines);
            for (int label : new int[]{R.string.home_pro, R.string.home_templates, R.string.home_collage,
                    R.string.home_neon, R.string.home_drip, R.string.home_backgrounds}) {
                // Each label is resolved through getString, so the check follows the current
                // string resources rather than fixed text.
                assertTrue(all, all.contains(main.getString(label)));
            }
            // imageSlider is matched as a resource entry name, which list prints for views that
            // carry an id.
            assertTrue(all, all.contains("imageSlider"));
        } finally {
            server.stop();
        }
    }

    /** Each shown view with an id or a text, in drawing order; "(off screen)" when scrolled or paged away. */
    private static void list(View view, List<String> lines) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped whole without descending into it.
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? null : name(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view is listed when it has a resolvable id or non-empty text; a TextView with an id
        // but empty text gives a line like "title: " with nothing after the colon.
        if (id != null || (text != null && !text.isEmpty())) {
            String line = (id != null ? id : view.getClass().getSimpleName())
                    + (text != null ? ": " + text : "");
            // getGlobalVisibleRect returns false when no part of the view falls inside its
            // ancestors' clips, as with a page of a pager that is swiped aside.
            lines.add(view.getGlobalVisibleRect(new Rect()) ? line : line + " (off screen)");
        }
        // Children are visited in index order after their parent, which gives a depth-first
        // listing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list(group.getChildAt(i), lines);
            }
        }
    }

    /**
     * Ids created at runtime have no resource entry, so getResourceEntryName throws
     * Resources.NotFoundException, a RuntimeException; returning null makes list fall back to the
     * class name, or skip the view if it has no text either.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
