package com.example.intex_pc.galleryapp.other;

import android.graphics.Bitmap;

/**
 * Edits the photo of the cell tapped in N_3dframeeditor (request 56). The
 * result is read from finalimg.
 */
public class N_3dimageeditor extends CellImageEditorActivity {
    public static Bitmap finalimg;

    protected Bitmap getCellBitmap() {
        return N_3dframeeditor.editedBitmap;
    }

    protected Bitmap getOriginalBitmap() {
        return N_3dframeeditor.mSrcBitmapsCopy.get(N_3dframeeditor.mSrcBitmapsposition);
    }

    protected void setFinalImage(Bitmap bitmap) {
        finalimg = bitmap;
    }
}
