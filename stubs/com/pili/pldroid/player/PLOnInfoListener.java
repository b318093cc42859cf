// Stand-in for PLDroidPlayer's PLOnInfoListener.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    /** First video frame shown (callers compare with the literal 3). */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
