/*
 * Callbacks for an animation's start, its finish and each update with a float scale.
 */
package com.example.intex_pc.galleryapp.editor.crop.animation;

public interface SimpleValueAnimatorListener {
    void onAnimationFinished();

    void onAnimationStarted();

    void onAnimationUpdated(float scale);
}
