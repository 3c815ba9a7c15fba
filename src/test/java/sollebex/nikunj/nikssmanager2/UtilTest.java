/*
 * Checks three Util helpers under Robolectric: substring extraction between delimiters,
 * human-readable byte sizes, and copying a Uri's content to a file.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void substringBetweenSearchesTheCloseAfterTheOpen() {
        assertEquals("b", Util.substringBetween("a[b]c", "[", "]"));
        // With equal delimiters, the close is searched after the open, so "y" comes back rather
        // than an empty string.
        assertEquals("y", Util.substringBetween("x|y|z", "|", "|"));
        // Null is returned when a delimiter is missing or the input is null.
        assertNull(Util.substringBetween("abc", "[", "]"));
        assertNull(Util.substringBetween(null, "[", "]"));
    }

    @Test
    public void bytesStringStopsAtTheFirstUnitBelow512() {
        // Fixes the decimal separator to a dot for the expected strings.
        Locale.setDefault(Locale.US);
        // 300 / 1024 is about 0.29, already below 512, so it stays at KB. 614400 / 1024 is 600,
        // not below 512, so it divides again to about 0.59 MB.
        assertEquals("0.29 KB", new Util().getBytesString(300));
        assertEquals("0.59 MB", new Util().getBytesString(614400));
    }

    @Test
    public void copyContentUriToFileCopiesTheBytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(context.getCacheDir(), "source.bin");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        // A file Uri pointing at a 5-byte cache file; the copy must hold the same 5 bytes.
        File copy = new Util().copyContentUriToFile(context, Uri.fromFile(source));
        assertEquals(5, Files.readAllBytes(copy.toPath()).length);
    }
}
