package com.example.intex_pc.galleryapp.editor.crop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts CropFragment, whose next item in the action bar crops EditorActivity.sourceBitmap and
 * finishes with RESULT_OK. Back leaves without cropping.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained, so after a recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CropFragment.getInstance())
                    .commit();
        }
    }
}
