package com.example.intex_pc.galleryapp.a_template;

import com.example.intex_pc.galleryapp.other.N_FreeMultiPhotoSelectorActivity;

/**
 * Picks the photos of an update template (one with image cells, like the 3D frames) and opens it
 * in N_3dframeeditor, which finishes N_FreeMultiPhotoSelectorActivity.fa, that is this screen,
 * after a save.
 */
public class CollagePhotoSelector_new extends N_FreeMultiPhotoSelectorActivity {
}
