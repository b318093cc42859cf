/*
 * Plays a list of short-video Album entries in a RecyclerView, with one looping PLVideoView per
 * row and its cover image shown while it loads. Binding prepares the view and stores the stream
 * address on the holder. Attaching to the window hands that address to the player, and detaching
 * stops playback, so a row plays only while attached. A tap toggles between play and pause and
 * shows or hides the play icon to match. A Handler that reaches the adapter through a weak
 * reference sets or clears itemClickCount for two message codes.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.callback.shortVideo.VideoPlayCallback;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Album;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频
 */

public class UserShortVideoAdapter extends RecyclerView.Adapter<UserShortVideoAdapter.UserShortVideoHolder> {
    private LayoutInflater inflate;
    private List<Album> list;
    private Context mContext;
    private AVOptions avOption;
    /**
     * These values must match the literal cases in UserShortVideoHandle.handleMessage, which
     * switches on 5155 and 5156 rather than on the constants.
     */
    private static int ITEM_CLICK_CODE = 5155;
    private static int DELAYE_CLICK_CODE = 5156;
    private UserShortVideoHandle handler;
    private VideoPlayCallback callback;

    private int itemClickCount = 0;

    /**
     * The handler is static and holds the adapter only weakly, so a queued message does not keep
     * the adapter reachable. Once the adapter has been collected, messages are ignored.
     */
    private static class UserShortVideoHandle extends Handler {
        private WeakReference<UserShortVideoAdapter> weakReference;

        public UserShortVideoHandle(UserShortVideoAdapter adapter) {
            weakReference = new WeakReference<UserShortVideoAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserShortVideoAdapter adapter = weakReference.get();
            switch (msg.what) {
                case 5155:
                    if (adapter != null) {
                        adapter.itemClickCount = 1;
                    }
                    break;
                case 5156:
                    if (adapter != null) {
                        adapter.resetParam();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public UserShortVideoAdapter(Context mContext, VideoPlayCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
        list = new ArrayList<>();
        inflate = LayoutInflater.from(mContext);
        handler = new UserShortVideoHandle(this);
        avOption = new AVOptions();
        // One options object is built here and applied to every row's player in onBindViewHolder.
        avOption.setInteger("log-level", 0);
    }

    /**
     * Returns null only if list is null. A position outside the list fails in List.get.
     */
    public Album getItem(int pos) {
        if (list != null) {
            return list.get(pos);
        }
        return null;
    }

    @Override
    public UserShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_user_short_video, parent, false);
        return new UserShortVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserShortVideoHolder holder, final int position) {

        final Album album = list.get(position);
        String coverPic = LocalUrl.getVideoPicUrl(album.res_id);
        String videoPath = LocalUrl.getVideoUrl(album.res_id);

        LogUtil.i("onBindViewHolder--videoPath--", videoPath);
        GlideUtils.displayNetPic(mContext, coverPic, R.mipmap.placeholder_short_video, holder.coverImg);

        holder.videoView.setBufferingIndicator(holder.coverImg);
        holder.videoView.setCoverView(holder.coverImg);
        // The path is only stored here. onViewAttachedToWindow passes it to the player, because
        // RecyclerView binds a holder before attaching it.
        holder.mVideoPath = videoPath;

        //设置缓存
        holder.videoView.addCache(videoPath);
        holder.videoView.addIOCache(videoPath);

        holder.videoView.setDisplayAspectRatio(1);
        holder.videoView.setAVOptions(avOption);

        holder.videoView.setLooping(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the player's current state. If it is playing, the play icon is shown
                // and playback pauses; in any other state, the icon is hidden and playback starts.
                if (holder.videoView.isPlaying()) {
                    holder.playImg.setVisibility(View.VISIBLE);
                    holder.videoView.pause();
                } else {

                    holder.playImg.setVisibility(View.INVISIBLE);
                    holder.videoView.start();
                }
            }
        });
    }

    public void updateData(List<Album> dataList) {
        list = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewAttachedToWindow(UserShortVideoHolder holder) {
        LogUtil.i("ShortVideoActivity", "UserShortVideoAdapter onViewAttachedToWindow:----" + (holder.videoView.getPlayerState()));
        // Reads the path saved in onBindViewHolder. A holder's path stays empty until it is first
        // bound.
        holder.videoView.setVideoPath(holder.mVideoPath);
    }

    @Override
    public void onViewDetachedFromWindow(UserShortVideoHolder holder) {
        LogUtil.i("ShortVideoActivity", "UserShortVideoAdapter onViewDetachedFromWindow:----" + (holder.videoView.getPlayerState()));
        // Playback ends for rows leaving the window. The next attach sets the path again, so a
        // reused holder starts from its newly bound path.
        holder.videoView.stopPlayback();
    }

    public class UserShortVideoHolder extends RecyclerView.ViewHolder {
        public PLVideoView videoView;

        public AppCompatImageView coverImg;

        public AppCompatImageView playImg;

        public ProgressBar progressBar;

        public String mVideoPath = "";

        public UserShortVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Clears the counter and drops any pending messages of both codes, so a queued 5155 cannot set
     * the count back to 1 afterwards.
     */
    public void resetParam() {
        itemClickCount = 0;
        handler.removeMessages(ITEM_CLICK_CODE);
        handler.removeMessages(DELAYE_CLICK_CODE);
    }

}
