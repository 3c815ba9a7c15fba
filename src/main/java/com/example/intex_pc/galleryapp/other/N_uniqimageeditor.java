package com.example.intex_pc.galleryapp.other;

import android.graphics.Bitmap;

/**
 * Edits the photo of the cell tapped in N_uniqframeeditor (request 56). The
 * result is read from finalimg.
 */
public class N_uniqimageeditor extends CellImageEditorActivity {
    public static Bitmap finalimg;

    protected Bitmap getCellBitmap() {
        return N_uniqframeeditor.editedBitmap;
    }

    protected Bitmap getOriginalBitmap() {
        return N_uniqframeeditor.mSrcBitmapsCopy.get(N_uniqframeeditor.mSrcBitmapsposition);
    }

    protected void setFinalImage(Bitmap bitmap) {
        finalimg = bitmap;
    }
}
