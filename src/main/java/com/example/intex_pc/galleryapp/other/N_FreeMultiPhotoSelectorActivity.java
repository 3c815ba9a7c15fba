package com.example.intex_pc.galleryapp.other;

import android.app.Activity;
import android.os.Bundle;

/**
 * Picks the photos of a 3D-frame template and opens N_3dframeeditor with them.
 */
public class N_FreeMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
    /**
     * The open selector; N_3dframeeditor finishes it after a save.
     */
    public static Activity fa;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa = this;
    }

    protected Class<?> getEditorClass() {
        return N_3dframeeditor.class;
    }
}
