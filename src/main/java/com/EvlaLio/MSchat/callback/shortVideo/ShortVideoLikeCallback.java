/*
 * Reports a like request's outcome for the item at an adapter position, passing back its views so
 * the receiver can redraw them; failure also carries the like state.
 */
package com.EvlaLio.MSchat.callback.shortVideo;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.EvlaLio.MSchat.bean.ShortVideo;

public interface ShortVideoLikeCallback {

    void onLikeSuccess(int adapterPos, ShortVideo bean, AppCompatImageView likeViewIcon, AppCompatTextView likeViewText);

    void onLikeFail(int adapterPos, boolean islike, String msg, AppCompatImageView likeViewIcon);
}
