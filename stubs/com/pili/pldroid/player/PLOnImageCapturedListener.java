// Stand-in for PLDroidPlayer's PLOnImageCapturedListener.
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
    void onImageCaptured(byte[] data);
}
