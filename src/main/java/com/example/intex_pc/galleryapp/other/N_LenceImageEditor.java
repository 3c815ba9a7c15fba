package com.example.intex_pc.galleryapp.other;

import android.graphics.Bitmap;

/**
 * Edits the photo of the cell tapped in N_LenceEditor (request 56). The
 * result is read from finalimg.
 */
public class N_LenceImageEditor extends CellImageEditorActivity {
    public static Bitmap finalimg;

    protected Bitmap getCellBitmap() {
        return N_LenceEditor.editedBitmap;
    }

    protected Bitmap getOriginalBitmap() {
        return N_LenceEditor.mSrcBitmapsCopy.get(N_LenceEditor.mSrcBitmapsposition);
    }

    protected void setFinalImage(Bitmap bitmap) {
        finalimg = bitmap;
    }
}
