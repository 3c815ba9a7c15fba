package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazonaws.regions.RegionUtils;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Points the AWS SDK at the content stand-in (stubs/contentserver) on a port of this machine, the
 * way the README says: the SDK's regions-file property, and the stand-in's certificate as trust
 * store.
 */
public final class ContentStandIn {

    private ContentStandIn() {
    }

    /** Starts a stand-in on a free port serving the given folder, and points the SDK at it. */
    public static ContentServer start(File folder) throws IOException {
        ContentServer server = ContentServer.start(0, folder);
        pointAt(server.getPort());
        return server;
    }

    /** A port with nothing listening on it: the stand-in is stopped. */
    public static void pointAtStoppedServer() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        pointAt(port);
    }

    public static void pointAt(int port) throws IOException {
        String regions = new String(Files.readAllBytes(new File("stubs/contentserver/regions.xml").toPath()),
                StandardCharsets.UTF_8).replace("127.0.0.1:8443", "127.0.0.1:" + port);
        File file = File.createTempFile("regions", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), regions.getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStore", ContentServer.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", ContentServer.KEYSTORE_PASSWORD);
        RegionUtils.init();
    }

    /** Runs the main looper until the latch opens (callbacks arrive on it and on worker threads). */
    static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer within 30 s", System.currentTimeMillis() < end);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
