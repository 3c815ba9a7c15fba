/*
 * Copies the file named by the "path" extra into the app-named folder under the public Pictures
 * directory unless it already lies there, asks the media scanner to index the result, then decodes
 * it into the image view and shows its absolute path. An IOException from copying or from reading
 * the saved file replaces the path text with the failure text.
 */
package com.example.intex_pc.galleryapp.other;

import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.intex_pc.galleryapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the image file given as "path" into Pictures/<app_name>, hands it to the media scanner and
 * shows it with the path it was saved to. A file already in that folder is kept where it is.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView ivSavedImage = (ImageView) findViewById(R.id.ivSavedImage);
        TextView txtSavedPath = (TextView) findViewById(R.id.txtSavedPath);

        File source = new File(getIntent().getStringExtra("path"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // A copy is named Save_, the current time in milliseconds, an underscore and the source
        // name, e.g. photo.jpg at 123 ms becomes Save_123_photo.jpg.
        File saved = folder.equals(source.getParentFile()) ? source : new File(folder, "Save_" + System.currentTimeMillis() + "_" + source.getName());
        try {
            // Identity comparison works because in the kept case saved is the very source object.
            if (saved != source) {
                // mkdirs creates the folder and any missing parents; an existing folder is left as
                // it is.
                folder.mkdirs();
                copy(source, saved);
            }
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{saved.getAbsolutePath()}, null, null);
            try (InputStream in = new FileInputStream(saved)) {
                ivSavedImage.setImageBitmap(BitmapFactory.decodeStream(in));
            }
            txtSavedPath.setText(getString(R.string.save_saved_to, saved.getAbsolutePath()));
        } catch (IOException e) {
            txtSavedPath.setText(R.string.save_failed);
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the file, which stops the loop; each pass writes only
            // the bytes actually read.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}
