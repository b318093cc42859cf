// Stand-in for PLDroidPlayer's PlayerState.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PLAYING, PAUSED, BUFFERING, COMPLETED
}
