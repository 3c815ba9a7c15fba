package com.example.intex_pc.galleryapp.other;

import android.app.Activity;
import android.os.Bundle;

/**
 * Picks the photos of a lens-frame template and opens N_LenceEditor with them.
 */
public class N_LencePhotoSelecterActivity extends MultiPhotoSelectorActivity {
    /**
     * The open selector; N_LenceEditor finishes it after a save.
     */
    public static Activity fa;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa = this;
    }

    protected Class<?> getEditorClass() {
        return N_LenceEditor.class;
    }
}
