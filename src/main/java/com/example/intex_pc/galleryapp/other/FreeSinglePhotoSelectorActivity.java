/*
 * Queries the image store once in onCreate for image ids sorted by date added, newest first, turns
 * each into a content Uri in photos, and shows them in a three-column grid whose cells Glide
 * loads. The adapter reads the same photos list for binding, counting and taps, so the list is
 * filled before the adapter is set. A tap hands the Uri string and the received isWhich to
 * EditorActivity and finishes this screen, so Back from the editor does not come back here.
 */
package com.example.intex_pc.galleryapp.other;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images, newest first. A tap opens EditorActivity with the image's content Uri
 * as "imagePath" and the "isWhich" this screen was started with (0 editor, 1 portrait, 2 neon,
 * 3 drip).
 */
public class FreeSinglePhotoSelectorActivity extends AppCompatActivity {
    private int isWhich;
    private final List<Uri> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_single_photo_selector);
        // A start without the extra gets 0, the plain editor.
        isWhich = getIntent().getIntExtra("isWhich", 0);
        RecyclerView recyclerPhotos = (RecyclerView) findViewById(R.id.recyclerPhotos);
        TextView txtNoPhotos = (TextView) findViewById(R.id.txtNoPhotos);

        // Only the _ID column is read; a null cursor leaves photos empty, which shows the
        // no-photos text.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            while (cursor.moveToNext()) {
                // Appending the id to the collection Uri gives the image's own content Uri, e.g.
                // id 42 becomes the collection path followed by /42.
                photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn)));
            }
            // The cursor is closed once every row has been read, before the grid is built.
            cursor.close();
        }
        // The message shows only when the query gave no rows; the grid then has zero items.
        txtNoPhotos.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPhotos.setAdapter(new PhotoAdapter());
    }

    private void openEditor(Uri photo) {
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra("imagePath", photo.toString());
        intent.putExtra("isWhich", isWhich);
        startActivity(intent);
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

        class PhotoHolder extends RecyclerView.ViewHolder {
            final ImageView imgPhoto;

            PhotoHolder(View itemView) {
                super(itemView);
                imgPhoto = (ImageView) itemView.findViewById(R.id.imgPhoto);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the holder was made,
                        // because a holder is reused for other rows as the grid scrolls.
                        openEditor(photos.get(getAdapterPosition()));
                    }
                });
            }
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            // centerCrop fills each cell and cuts off what does not fit, so photos of any shape
            // give an even grid.
            Glide.with(holder.imgPhoto).load(photos.get(position)).centerCrop().into(holder.imgPhoto);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
