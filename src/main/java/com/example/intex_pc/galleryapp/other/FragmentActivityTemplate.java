package com.example.intex_pc.galleryapp.other;

import androidx.fragment.app.FragmentActivity;

/**
 * Base activity of the template screens.
 */
public class FragmentActivityTemplate extends FragmentActivity {
}
