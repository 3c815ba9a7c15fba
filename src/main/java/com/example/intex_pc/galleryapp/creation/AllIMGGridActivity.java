/*
 * Collects .png and .jpg files from two app folders into one list, sorts it by modification time
 * with the newest first, and shows it in a three-column grid through an inline adapter. When the
 * list is empty, the txtEmpty text view is shown instead. The list is built only in onCreate, so
 * images saved later appear only when the activity is created again.
 */
package com.example.intex_pc.galleryapp.creation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * "My Creation": a grid of the images that the editors saved, newest first. The single-photo
 * editor saves under Pictures/<app_name>, the frame editors under <external storage>/<app_name>.
 */
public class AllIMGGridActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_img_grid);

        String appName = getString(R.string.app_name);
        final List<File> images = new ArrayList<>();
        // Either folder may be missing; addImages then adds nothing from it.
        addImages(images, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName));
        addImages(images, new File(Environment.getExternalStorageDirectory(), appName));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending order. Long.compare avoids the overflow
                // that subtracting the times and casting to int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        TextView empty = findViewById(R.id.txtEmpty);
        empty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = findViewById(R.id.rvCreation);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // The cell side is a third of the screen width, matching the span count of 3; a
                // 1080 px wide screen gives 360 px squares.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 keeps a quarter of each side, a sixteenth of the pixels, so a
                // 4000x3000 photo decodes to 1000x750. An unreadable file decodes to null, which
                // leaves the cell empty.
                options.inSampleSize = 4;
                ((ImageView) holder.itemView).setImageBitmap(
                        BitmapFactory.decodeFile(images.get(position).getAbsolutePath(), options));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    private static void addImages(List<File> images, File folder) {
        // listFiles returns null when the folder does not exist or cannot be read.
        File[] files = folder.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            // Lower-casing makes the match case-insensitive, so IMG.JPG counts. Subfolders are not
            // searched, and .jpeg names are not matched.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".jpg"))
                images.add(file);
        }
    }
}
