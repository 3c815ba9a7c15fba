/*
 * Contract for a timed animation that callers start with a duration, cancel or query, and
 * listeners observe.
 */
package com.example.intex_pc.galleryapp.editor.crop.animation;

public interface SimpleValueAnimator {
    void addAnimatorListener(SimpleValueAnimatorListener listener);

    void cancelAnimation();

    boolean isAnimationStarted();

    void startAnimation(long duration);
}
