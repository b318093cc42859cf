package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Playback controls for the video player. The player screen creates one but never attaches it,
 * so it holds no controls.
 */
public class MediaController extends FrameLayout {

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
    }
}
