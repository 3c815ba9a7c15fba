/*
 * Stand-in for android.support.media.ExifInterface (support library com.android.support:exifinterface,
 * not served here). Picasso 2.71828 was built against that name and calls it to read a file's
 * orientation; on Android builds Jetifier maps it to androidx.exifinterface.media.ExifInterface,
 * which the build has, so this class hands the same calls to that one.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        this.exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
