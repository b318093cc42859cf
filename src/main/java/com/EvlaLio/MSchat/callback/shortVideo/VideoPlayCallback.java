/*
 * Listener for page release, playback start and init completion, each with an index.
 */
package com.EvlaLio.MSchat.callback.shortVideo;

public interface VideoPlayCallback {

    void onPageRelease(boolean isNext, int index);

    void onStartPlay(int index, boolean isNext);

    void onInitComplete();

}
