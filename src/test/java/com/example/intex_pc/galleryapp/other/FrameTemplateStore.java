package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import contentserver.ContentServer;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3TemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.LenseTemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueTemplateMActivity;

/**
 * A frame template got the way a user gets it: the frame store opens on the content stand-in, the
 * first free template (no crown) is tapped, downloaded, then tapped again to use it. Returns the
 * template folder the store hands back as "data".
 */
final class FrameTemplateStore {

    private FrameTemplateStore() {
    }

    static String lens() throws Exception {
        return download(LenseTemplateMActivity.class, "newlense");
    }

    static String unique() throws Exception {
        return download(UniqueTemplateMActivity.class, "newunique");
    }

    static String threeD() throws Exception {
        return download(D3TemplateMActivity.class, "new3d");
    }

    private static String download(Class<? extends Activity> store, String kind) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File content = copy(new File(ContentServer.CONTENT), app.getCacheDir());
        ContentServer server = standIn(content);
        // The store's index names the stand-in's default port in its links.
        for (File index : new File(content, "aani-collage/" + kind).listFiles((dir, name) -> name.endsWith(".json"))) {
            String json = new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8);
            Files.write(index.toPath(), json.replace("127.0.0.1:8443", "127.0.0.1:" + server.getPort()).getBytes(StandardCharsets.UTF_8));
        }
        // FileDownloader's download service, bound in this process. Service and app share the
        // process here, so the service's progress messages go straight to the app's receiver.
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Room on the disk the store downloads to (Robolectric's file systems report none).
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 1000, 1000, 1000);
        try {
            Activity activity = Robolectric.buildActivity(store).setup().get();
            View[] card = new View[1];
            await(() -> (card[0] = freeTemplate(activity.getWindow().getDecorView())) != null);
            card[0].performClick();
            await(() -> "USE".contentEquals(((TextView) card[0].findViewById(R.id.txtFree)).getText()));
            card[0].performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            return result.getStringExtra("data");
        } finally {
            // FileDownloader keeps its service connection in static state; the next test's
            // application must bind its own service.
            FileDownloader.getImpl().unBindService();
            server.stop();
        }
    }

    /** TEMP until ContentStandIn lands on main. */
    private static ContentServer standIn(File folder) throws IOException {
        ContentServer server = ContentServer.start(0, folder);
        String regions = new String(Files.readAllBytes(new File("stubs/contentserver/regions.xml").toPath()),
                StandardCharsets.UTF_8).replace("127.0.0.1:8443", "127.0.0.1:" + server.getPort());
        File file = File.createTempFile("regions", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), regions.getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStore", ContentServer.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", ContentServer.KEYSTORE_PASSWORD);
        com.amazonaws.regions.RegionUtils.init();
        return server;
    }

    /** A copy of a folder in a new folder under parent. */
    private static File copy(File folder, File parent) throws IOException {
        File root = Files.createTempDirectory(parent.toPath(), "content").toFile();
        Path served = folder.toPath();
        try (Stream<Path> files = Files.walk(served)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = root.toPath().resolve(served.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        return root;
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

    /** Runs the main looper until the condition holds (downloads go on in background threads). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("not within 30 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
