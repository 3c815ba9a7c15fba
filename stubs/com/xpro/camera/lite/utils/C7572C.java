// Stand-in for com.xpro.camera.lite.utils.C7572C, the asset helper shipped with the native
// segmentation model (NcnnModel); no registry serves it. It copies the model files out of the
// assets into app storage so that native code can open them by path.
package com.xpro.camera.lite.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class C7572C {

    /**
     * Copies assets/&lt;assetDir&gt;/&lt;file&gt; for each file not yet in &lt;filesDir&gt;/&lt;assetDir&gt;
     * and returns that directory's absolute path (no trailing slash). A file missing from the
     * assets is skipped.
     */
    public static String m26520a(Context context, String assetDir, String[] files) {
        File dir = new File(context.getFilesDir(), assetDir);
        dir.mkdirs();
        byte[] buffer = new byte[8192];
        for (String name : files) {
            File out = new File(dir, name);
            if (out.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(assetDir + "/" + name);
                 OutputStream os = new FileOutputStream(out)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } catch (IOException e) {
                out.delete();
            }
        }
        return dir.getAbsolutePath();
    }
}
