/*
 * Forwards the PLDroid player's prepared, info, completion, error and image-captured events for
 * one ShortVideoHolder row to a PLVideoViewCallback. It adds that holder to every call, so the
 * receiver knows which row's player fired. setPLVideoViewListener records the holder and registers
 * this object as all five listeners on its videoView. Before a holder is set, each event is
 * ignored because of the null checks.
 */
package com.EvlaLio.MSchat.myInterface;

import com.EvlaLio.MSchat.ui.adapter.ShortVideoAdapter;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public  class VideoViewListener implements PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnErrorListener,PLOnImageCapturedListener{
    /**
     * The row whose videoView feeds this listener; it is null until setPLVideoViewListener is
     * called.
     */
    private ShortVideoAdapter.ShortVideoHolder holder;
    private PLVideoViewCallback callback;
    /**
     * Receives every forwarded event. It is set once here and never replaced.
     */
    public VideoViewListener(PLVideoViewCallback callback){
          this.callback = callback;
    }
    public void  setPLVideoViewListener(ShortVideoAdapter.ShortVideoHolder holder){
        // The holder is assigned before the listeners are attached, so events forwarded after
        // registration carry this row.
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
        // The result is false in every case, so the player treats the error as not handled here.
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
         void onCompletion(ShortVideoAdapter.ShortVideoHolder holder);
         void onPLVideoError(int i,ShortVideoAdapter.ShortVideoHolder holder);
         void onImageCaptured(byte[] bytes,ShortVideoAdapter.ShortVideoHolder holder);
         void onInfo(int i, int i2,ShortVideoAdapter.ShortVideoHolder holder);
         void onPrepared(int i,ShortVideoAdapter.ShortVideoHolder holder);
    }

}
