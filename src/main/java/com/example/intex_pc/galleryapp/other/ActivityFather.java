/*
 * Base activity that hides its ad when paused and shows it again when resumed, each after the
 * superclass callback. The ad hooks do nothing unless a subclass overrides them.
 */
package com.example.intex_pc.galleryapp.other;

import android.view.ViewGroup;

public abstract class ActivityFather extends FragmentActivityTemplate {

    protected abstract void withoutAd();

    protected abstract void loadAdView(ViewGroup adLayout);

    protected void dealAD() {
    }

    protected void showAD() {
    }

    protected void hideAD() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideAD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAD();
    }

}
