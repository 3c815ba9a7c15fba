package com.example.intex_pc.galleryapp.other;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo selector of the template editors. It lists the photos of the device's image store, lets
 * the user pick as many as the template in Constant.templateModel has image cells, and starts the
 * editor of the subclass with the picked content Uris, as strings in the "uris" extra. It stays
 * open under the editor, which finishes it after a save.
 */
public abstract class MultiPhotoSelectorActivity extends AppCompatActivity {
    private PhotoAdapter adapter;
    private TextView countText;
    /**
     * Number of photos the template needs: one per image cell.
     */
    int needed;
    /**
     * Uri strings in the order they were picked; the editor fills the cells in this order.
     */
    final ArrayList<String> picked = new ArrayList<>();

    /**
     * The frame editor that this selector opens.
     */
    protected abstract Class<?> getEditorClass();

    /**
     * Every photo of the image store, newest first.
     */
    static List<Uri> queryImages(ContentResolver resolver) {
        List<Uri> photos = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        return photos;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_selector);
        this.needed = Constant.templateModel.getImageItem().size();
        this.countText = (TextView) findViewById(R.id.selectorCount);
        RecyclerView photoList = (RecyclerView) findViewById(R.id.selectorPhotos);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new PhotoAdapter(queryImages(getContentResolver()));
        photoList.setAdapter(this.adapter);
        ((Button) findViewById(R.id.selectorNext)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MultiPhotoSelectorActivity.this.openEditor();
            }
        });
        showCount();
    }

    /**
     * A tap picks a photo while cells are left, and a second tap puts it back.
     */
    void onPhotoClick(Uri photo) {
        String uri = photo.toString();
        if (this.picked.contains(uri)) {
            this.picked.remove(uri);
        } else if (this.picked.size() < this.needed) {
            this.picked.add(uri);
        }
        this.adapter.notifyDataSetChanged();
        showCount();
    }

    void openEditor() {
        if (this.picked.size() < this.needed) {
            Toast.makeText(this, getString(R.string.selector_pick_all, this.needed), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, getEditorClass());
        intent.putStringArrayListExtra("uris", new ArrayList<>(this.picked));
        startActivity(intent);
    }

    private void showCount() {
        this.countText.setText(getString(R.string.selector_count, this.needed, this.picked.size()));
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
        final List<Uri> photos;

        PhotoAdapter(List<Uri> photos) {
            this.photos = photos;
        }

        @NonNull
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector_photo, parent, false));
        }

        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Uri photo = this.photos.get(position);
            Glide.with(MultiPhotoSelectorActivity.this).load(photo).into(holder.thumb);
            int order = MultiPhotoSelectorActivity.this.picked.indexOf(photo.toString());
            holder.order.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            holder.order.setText(String.valueOf(order + 1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MultiPhotoSelectorActivity.this.onPhotoClick(photo);
                }
            });
        }

        public int getItemCount() {
            return this.photos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView thumb;
            final TextView order;

            Holder(View itemView) {
                super(itemView);
                this.thumb = (ImageView) itemView.findViewById(R.id.selectorThumb);
                this.order = (TextView) itemView.findViewById(R.id.selectorOrder);
            }
        }
    }
}
