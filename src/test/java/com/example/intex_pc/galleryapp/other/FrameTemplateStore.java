package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import contentserver.ContentServer;
import sollebex.nikunj.nikssmanager2.ContentStandIn;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.ui.StoreScreens;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3TemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.LenseTemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueTemplateMActivity;

/**
 * A frame template got the way a user gets it: the frame store opens on the content stand-in, the
 * first free template (no crown) is tapped, downloaded, then tapped again to use it. Returns the
 * template folder the store hands back as "data". The served store index names its files by full
 * URL on the stand-in's usual port, so the stand-in serves a copy with them on its free port.
 */
final class FrameTemplateStore {

    private FrameTemplateStore() {
    }

    static String lens() throws Exception {
        return download(LenseTemplateMActivity.class, "aani-collage/newlense", "YOUR_S3_BUCKET/newlense");
    }

    static String unique() throws Exception {
        return download(UniqueTemplateMActivity.class, "aani-collage/newunique");
    }

    static String threeD() throws Exception {
        return download(D3TemplateMActivity.class, "aani-collage/new3d");
    }

    private static String download(Class<? extends Activity> store, String... served) throws Exception {
        File content = Files.createTempDirectory(RuntimeEnvironment.getApplication().getCacheDir().toPath(), "content").toFile();
        ContentServer server = ContentStandIn.start(content);
        try {
            for (String folder : served) {
                copy(new File(ContentServer.CONTENT, folder).toPath(), new File(content, folder).toPath(), server.getPort());
            }
            StoreScreens.prepare();
            Activity activity = Robolectric.buildActivity(store).setup().get();
            View[] card = new View[1];
            StoreScreens.runUntil("free template", () -> (card[0] = freeTemplate(activity.getWindow().getDecorView())) != null);
            card[0].performClick();
            StoreScreens.runUntil("downloaded template", () -> "USE".contentEquals(((TextView) card[0].findViewById(R.id.txtFree)).getText()));
            card[0].performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String folder = shadowOf(activity).getResultIntent().getStringExtra("data");
            // the store shows USE once the images are in; its index.json may still be on the way
            StoreScreens.runUntil("index.json", () -> new File(folder, "index.json").exists());
            return folder;
        } finally {
            server.stop();
        }
    }

    private static void copy(Path from, Path to, int port) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else if (file.toString().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    Files.write(target, text.replace("127.0.0.1:8443", "127.0.0.1:" + port).getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(file, target);
                }
            }
        }
    }

    /** The card of the first template showing FREE without a crown. */
    private static View freeTemplate(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView free = row.findViewById(R.id.txtFree);
                if (free != null && "FREE".contentEquals(free.getText()) && row.findViewById(R.id.ivCrown).getVisibility() != View.VISIBLE) {
                    return row.findViewById(R.id.lay_card);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = freeTemplate(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
