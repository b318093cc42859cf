/*
 * Bridges the PLDroid player's prepared, info, completion, error and image-captured listeners to
 * one PLVideoViewCallback that is also told which UserShortVideoHolder row produced the event.
 * setPLVideoViewListener stores the holder and registers this object as all five listeners on that
 * holder's videoView. Each player event then passes its own arguments, plus the stored holder, to
 * the matching callback method. Events that arrive before any holder is set are dropped by the
 * null checks.
 */
package com.EvlaLio.MSchat.myInterface;

import com.EvlaLio.MSchat.ui.adapter.UserShortVideoAdapter;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class UserVideoViewListener implements PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnErrorListener,PLOnImageCapturedListener{
    /**
     * The row whose player events are being forwarded; it stays null until setPLVideoViewListener
     * runs.
     */
    private UserShortVideoAdapter.UserShortVideoHolder holder;
    private PLVideoViewCallback callback;
    /**
     * The callback is fixed at construction; every forwarded event goes to it.
     */
    public UserVideoViewListener(PLVideoViewCallback callback){
        this.callback = callback;
    }
    public void setPLVideoViewListener(UserShortVideoAdapter.UserShortVideoHolder holder){
        // The holder is stored before registering, so the listeners attached below forward events
        // with this row.
        this.holder=holder;
        this.holder.videoView.setOnErrorListener(this);
        this.holder.videoView.setOnPreparedListener(this);
        this.holder.videoView.setOnInfoListener(this);
        this.holder.videoView.setOnCompletionListener(this);
        this.holder.videoView.setOnImageCapturedListener(this);
    }


    @Override
    public void onCompletion() {
         if(holder!=null){
             callback.onCompletion(holder);
         }
    }

    @Override
    public boolean onError(int i) {
        if(holder!=null){
            callback.onPLVideoError(i,holder);
        }
        // Returns false whether or not the callback ran, so the error is always reported to the
        // player as not consumed.
        return false;
    }

    @Override
    public void onImageCaptured(byte[] bytes) {
        if(holder!=null){
            callback.onImageCaptured(bytes,holder);
        }
    }

    @Override
    public void onInfo(int i, int i2) {
        if(holder!=null){
            callback.onInfo(i,i2,holder);
        }
    }

    @Override
    public void onPrepared(final int i) {
        if(holder!=null){
            callback.onPrepared(i,holder);
        }

    }
    /*****接口***/
    public interface PLVideoViewCallback{
        void onCompletion(UserShortVideoAdapter.UserShortVideoHolder holder);
        void onPLVideoError(int i,UserShortVideoAdapter.UserShortVideoHolder holder);
        void onImageCaptured(byte[] bytes,UserShortVideoAdapter.UserShortVideoHolder holder);
        void onInfo(int i, int i2,UserShortVideoAdapter.UserShortVideoHolder holder);
        void onPrepared(int i,UserShortVideoAdapter.UserShortVideoHolder holder);
    }

}
