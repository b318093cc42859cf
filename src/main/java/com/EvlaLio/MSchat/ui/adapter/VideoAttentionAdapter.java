/*
 * Shows video topics as RecyclerView rows, each with a cover image, the poster's avatar and name,
 * a like count, the topic text, a like icon and an anchor badge. Each row reads the
 * getTopicDetails list of the TopicDetailsList given to the constructor at its position. The
 * adapter keeps that reference rather than a copy, so callers must notify the adapter after
 * changing the list. Tapping the avatar opens NewPersonActivity for the poster, and tapping the
 * cover passes the position to the listener given to setOnGoVideo.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

public class VideoAttentionAdapter extends RecyclerView.Adapter<VideoAttentionAdapter.VideoAttentionHolder> {
    private Context context;
    private int page;
    private TopicDetailsList topicDetailsList;
    /**
     * Must be set through setOnGoVideo before a cover can be tapped, because the cover's click
     * handler calls it directly.
     */
    private GoVideoPlayListener goVideoPlayListener;

    public VideoAttentionAdapter(Context context, TopicDetailsList topicDetailsList, int page) {
        this.context = context;
        this.page = page;
        this.topicDetailsList = topicDetailsList;
    }

    public void setOnGoVideo(GoVideoPlayListener goVideoPlayListener) {
        this.goVideoPlayListener = goVideoPlayListener;
    }


    @Override
    public VideoAttentionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false leaves the RecyclerView to attach the row itself;
        // VideoHotAdapter inflates the same item_video_hot layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_hot, parent, false);
        return new VideoAttentionHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoAttentionHolder holder, final int position) {
        // Both the cover (from resid) and the avatar go through LocalUrl.getVideoPicUrl to get a
        // URL, which GlideUtils loads into the recycled view.
        GlideUtils.displayNetPic(context, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(position).getResid()), holder.videoHotSrc);
        GlideUtils.displayNetPic(context, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(position).getAvatar()), holder.videoHotAvatar);
        holder.videoHotName.setText(topicDetailsList.getTopicDetails.get(position).getNick_name());
        // Appending an empty string turns the count into text; setText given a bare int would
        // treat it as a string resource id.
        holder.videoHotFavorCount.setText(topicDetailsList.getTopicDetails.get(position).getFavor_count() + "");
        // Both branches set visibility because a recycled holder keeps the previous row's state;
        // without the else, non-anchor rows could still show a badge.
        if (topicDetailsList.getTopicDetails.get(position).is_anchor()) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        }else {
            holder.anchorImg.setVisibility(View.GONE);
        }
        // A new listener replaces the previous row's listener on every bind; it captures the
        // bind-time position and looks up the user id at that index when tapped.
        holder.videoHotAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPersonActivity.startThis(context, topicDetailsList.getTopicDetails.get(position).getUser_id());
            }
        });
        holder.videoHotTopic.setText(topicDetailsList.getTopicDetails.get(position).getTopic().getContent());
        // The like icon is also set in both cases on every bind, so a recycled holder never keeps
        // the previous row's icon.
        if (topicDetailsList.getTopicDetails.get(position).is_like()) {
            holder.videoHotAttention.setImageResource(R.mipmap.video_hot_bright);
        } else {
            holder.videoHotAttention.setImageResource(R.mipmap.video_hot_favor);
        }
        // Only the position is passed on; the receiver has to resolve it against the same list.
        holder.videoHotSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoPlayListener.goVideo(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the getTopicDetails list directly, so that list must not be null when the
        // RecyclerView first asks for a count.
        return topicDetailsList.getTopicDetails.size();
    }

    /**
     * The field names must match those the ViewBinder assigns; ButterKnife.bind fills them in the
     * constructor, so they are ready as soon as the holder exists.
     */
    class VideoAttentionHolder extends RecyclerView.ViewHolder {
        ImageView videoHotSrc;
        TextView videoHotTopic;
        CircleImageView videoHotAvatar;
        TextView videoHotName;
        ImageView videoHotAttention;
        TextView videoHotFavorCount;
        ImageView anchorImg;
        RelativeLayout videoHotBack;

        public VideoAttentionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that plays the video; goVideo receives the adapter position of the
     * tapped cover.
     */
    public interface GoVideoPlayListener {
        void goVideo(int position);
    }
}
