package com.example.intex_pc.galleryapp.other;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.intex_pc.galleryapp.R;

/**
 * Edits the photo of one template cell, which the frame editor hands over in its static
 * editedBitmap: rotate by 90 degrees, mirror, or reset to the photo as it was first cropped.
 * Done puts the result in the subclass's static finalimg and returns RESULT_OK; Cancel and Back
 * return RESULT_CANCELED and leave the cell as it was.
 */
public abstract class CellImageEditorActivity extends AppCompatActivity implements View.OnClickListener {
    Bitmap bitmap;
    private ImageView image;

    /**
     * The caller's static editedBitmap.
     */
    protected abstract Bitmap getCellBitmap();

    /**
     * The cell's photo as first cropped, from the caller's mSrcBitmapsCopy.
     */
    protected abstract Bitmap getOriginalBitmap();

    protected abstract void setFinalImage(Bitmap bitmap);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cell_image_editor);
        this.image = (ImageView) findViewById(R.id.cellImage);
        this.bitmap = getCellBitmap();
        this.image.setImageBitmap(this.bitmap);
        findViewById(R.id.cellRotate).setOnClickListener(this);
        findViewById(R.id.cellMirror).setOnClickListener(this);
        findViewById(R.id.cellReset).setOnClickListener(this);
        findViewById(R.id.cellDone).setOnClickListener(this);
        findViewById(R.id.cellCancel).setOnClickListener(this);
    }

    public void onClick(View view) {
        Matrix matrix = new Matrix();
        switch (view.getId()) {
            case R.id.cellRotate:
                matrix.postRotate(90.0f);
                break;
            case R.id.cellMirror:
                matrix.postScale(-1.0f, 1.0f);
                break;
            case R.id.cellReset:
                this.bitmap = getOriginalBitmap();
                this.image.setImageBitmap(this.bitmap);
                return;
            case R.id.cellDone:
                setFinalImage(this.bitmap);
                setResult(RESULT_OK);
                finish();
                return;
            default:
                finish();
                return;
        }
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.image.setImageBitmap(this.bitmap);
    }
}
