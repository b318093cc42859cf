/*
 * Frees the memory held by a frame animation. It stops playback, recycles each frame's bitmap that
 * is still live, and detaches every frame and the drawable itself from their callbacks.
 */
package com.EvlaLio.MSchat.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Frees the frames of a frame animation built from bitmaps loaded off storage.
 */
public class AnimationUtil {

    public static void freeAnimationDrawable(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }
        // Stopped first so no further frame is scheduled while its bitmap is being recycled.
        animationDrawable.stop();
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            Drawable frame = animationDrawable.getFrame(i);
            if (frame instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) frame).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Cleared for every frame, bitmap or not, so no frame keeps a reference back to the
            // view that hosted it.
            frame.setCallback(null);
        }
        animationDrawable.setCallback(null);
    }
}
