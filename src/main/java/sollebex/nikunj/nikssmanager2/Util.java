/*
 * Helpers for a storage bucket and for local files. getTransferUtility calls getS3Client, which
 * calls getCredProvider, so the three cached objects share one credential chain within a Util
 * instance. The fields are not static, so every new Util starts with empty caches and builds its
 * own client on first use. The static helpers need no instance.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

public class Util {

     /**
      * Filled by the getters below on first use and null until then; despite the s prefix they
      * belong to each Util instance.
      */
     private CognitoCachingCredentialsProvider sCredProvider;
    private AmazonS3Client sS3Client;
    private TransferUtility sTransferUtility;


    /**
     * Builds the Cognito credential provider once per Util from the application context, so the
     * cached object holds no Activity.
     */
    private CognitoCachingCredentialsProvider getCredProvider(Context context) {
        if (sCredProvider == null) {
            sCredProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "us-east-1:00000000-0000-0000-0000-000000000000",  // identity pool id
                    Regions.US_EAST_1
            );
        }
        return sCredProvider;
    }

    /**
     * Returns the text between the first open and the first close found after it, or null when any
     * argument is null or either delimiter is missing. Example: "a[bc]d" with "[" and "]" gives
     * start 1, the search for "]" from index 2 finds 4, so it returns "bc".
     */
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start != -1) {
            int end = str.indexOf(close, start + open.length());
            if (end != -1) {
                return str.substring(start + open.length(), end);

            }
        }
        return null;
    }

    /**
     * The folder downloads are saved under: the external cache, or the app cache when external
     * storage is unavailable.
     */
    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /**
     * Copies the content behind the URI into a new file named by a random UUID under the
     * app-private directory from getDir, 2046 bytes per read until read returns -1, and returns
     * that file.
     */
    public File copyContentUriToFile(Context context,Uri contentUri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream contentStream = resolver.openInputStream(contentUri);

        File file = new File(context.getDir("SampleImagesDir", Context.MODE_PRIVATE), UUID.randomUUID().toString());
        file.createNewFile();

        FileOutputStream fileStream = new FileOutputStream(file);

        byte[] buffer = new byte[2046];
        int len = 0;
        while ((len = contentStream.read(buffer)) != -1) {
            fileStream.write(buffer, 0, len);
        }
        fileStream.flush();
        fileStream.close();
        contentStream.close();
        return file;
    }

    public void fillMap(Map<String, Object> map, TransferObserver observer, boolean isChecked) {
        // Computed in double: 300 of 1200 bytes gives 300*100/1200 = 25, which also fills
        // "percentage" as "25%".
        int progress = (int) ((double) observer.getBytesTransferred() * 100 / observer.getBytesTotal());
        map.put("id", observer.getId());
        map.put("checked", isChecked);
        map.put("fileName", observer.getAbsoluteFilePath());
        map.put("progress", progress);
        map.put("bytes",
                getBytesString(observer.getBytesTransferred()) + "/"
                        + getBytesString(observer.getBytesTotal()));
        map.put("state", observer.getState());
        map.put("percentage", progress + "%");
    }

    /**
     * Divides by 1024 per unit step and stops at the first unit where the value is under 512, so
     * output starts at KB. Example: 600000 bytes is 585.94 KB, not under 512, so one more step
     * gives "0.57 MB".
     */
    public String getBytesString(long bytes) {
        String[] quantifiers = new String[]{
                "KB", "MB", "GB", "TB"
        };
        double speedNum = (double) bytes;
        for (int i = 0; i < quantifiers.length; i++) {
            speedNum /= 1024;
            if (speedNum < 512) {
                return String.format("%.2f", speedNum) + " " + quantifiers[i];
            }
        }
        return "";
    }

    public AmazonS3Client getS3Client(Context context) {

        // Permits all operations, network included, under the calling thread's StrictMode policy
        // on every call, before the client is handed out.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        if (sS3Client == null) {
            try {
                // If the constructor throws, the field stays null, null is returned and the next
                // call tries again.
                sS3Client = new AmazonS3Client(getCredProvider(context.getApplicationContext()));
                sS3Client.setRegion(Region.getRegion(Regions.fromName("us-east-1")));
            } catch (Exception e) {
            }
        }
        return sS3Client;
    }


    public TransferUtility getTransferUtility(Context context) {
        if (sTransferUtility == null) {
            // Built once from the app context and this instance's S3 client, with a default bucket
            // so transfers can omit one.
            sTransferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .defaultBucket("example-bucket")
                    .build();
        }

        return sTransferUtility;
    }


    /**
     * Returns a presigned GET URL for template/<categoryName>; adding 7 to DAY_OF_WEEK puts the
     * expiry seven days ahead.
     */
    public URL getURL(Context context, String categoryName) {
        Calendar mil = Calendar.getInstance();
        mil.add(Calendar.DAY_OF_WEEK, 7);
        return getS3Client(context).generatePresignedUrl("example-bucket", "template/" + categoryName, mil.getTime());
    }
}
