package com.example.intex_pc.galleryapp.editor.crop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /**
     * Keeps read access to a document picked with ACTION_OPEN_DOCUMENT and returns its Uri.
     */
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }
}
