package com.example.intex_pc.galleryapp.other;

import android.app.Activity;
import android.os.Bundle;

/**
 * Picks the photos of a unique-frame template and opens N_uniqframeeditor with them.
 */
public class N_UniqMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
    /**
     * The open selector; N_uniqframeeditor finishes it after a save.
     */
    public static Activity fa;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa = this;
    }

    protected Class<?> getEditorClass() {
        return N_uniqframeeditor.class;
    }
}
