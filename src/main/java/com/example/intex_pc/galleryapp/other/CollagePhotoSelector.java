package com.example.intex_pc.galleryapp.other;

/**
 * The collage button's photo picker, also opened with a pack chosen in a store ("isStore", "type",
 * "name"). The collage editor that would take that pack is not in this code, so the picked photo
 * goes to the single-photo editor, as FreeSinglePhotoSelectorActivity hands it on with "isWhich" 0.
 */
public class CollagePhotoSelector extends FreeSinglePhotoSelectorActivity {
}
