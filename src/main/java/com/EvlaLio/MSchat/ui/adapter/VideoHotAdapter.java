/*
 * Shows video topics in a RecyclerView much like the attention adapter, except that each bind
 * gives the cover a height picked at random from three dip values, so rows have uneven heights.
 * Rows read the getTopicDetails list of the TopicDetailsList by position. Tapping the avatar opens
 * NewPersonActivity for the poster, and tapping the cover hands the position to the
 * GoVideoPlayListener set through setOnGoVideo. Apart from the height, the binding follows
 * VideoAttentionAdapter step for step.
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
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.Random;

public class VideoHotAdapter extends RecyclerView.Adapter<VideoHotAdapter.VideoHotHolder> {
    private Context context;
    private int page;
    private TopicDetailsList topicDetailsList;
    // 配置图片修改高度，模拟功能
    private int[] hegiht = new int[]{200, 240, 280};
    private GoVideoPlayListener goVideoPlayListener;

    public VideoHotAdapter(Context context, TopicDetailsList topicDetailsList, int page) {
        this.context = context;
        this.page = page;
        this.topicDetailsList = topicDetailsList;
    }

    public void setOnGoVideo(GoVideoPlayListener goVideoPlayListener) {
        this.goVideoPlayListener = goVideoPlayListener;
    }

    /**
     * Returns a value from 0 to length-1, using a new Random on each call; length must be
     * positive, or nextInt throws IllegalArgumentException. With hegiht.length of 3 it returns 0,
     * 1 or 2.
     */
    public int random(int length) {
        int random = new Random().nextInt(length);
        return random;
    }

    @Override
    public VideoHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_hot, parent, false);
        return new VideoHotHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHotHolder holder, final int position) {

        // New params are built on every bind, so the height is drawn again whenever a row is
        // bound, and the same item can change height when scrolled back into view. These params
        // assume the cover sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: if random returns 1, the height is hegiht[1], which is 240 dip converted to
        // pixels.
        layoutParams.height = UIUtil.dip2px(hegiht[random(hegiht.length)]);
        holder.videoHotSrc.setLayoutParams(layoutParams);

        // The image loads start after the new size is applied to the cover.
        GlideUtils.displayNetPic(context, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(position).getResid()), holder.videoHotSrc);
        GlideUtils.displayNetPic(context, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(position).getAvatar()), holder.videoHotAvatar);
        holder.videoHotName.setText(topicDetailsList.getTopicDetails.get(position).getNick_name());
        // The count is joined to a String, so setText does not read the int as a resource id.
        holder.videoHotFavorCount.setText(topicDetailsList.getTopicDetails.get(position).getFavor_count() + "");
        // Visibility is set in both branches because the holder may still show the badge from a
        // previous row.
        if (topicDetailsList.getTopicDetails.get(position).is_anchor()) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        }else {
            holder.anchorImg.setVisibility(View.GONE);
        }

        // Each rebind replaces this listener, and the position it captures is the one from bind
        // time.
        holder.videoHotAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPersonActivity.startThis(context, topicDetailsList.getTopicDetails.get(position).getUser_id());
            }
        });
        holder.videoHotTopic.setText(topicDetailsList.getTopicDetails.get(position).getTopic().getContent());
        // Picks the lit or the plain like icon on every bind.
        if (topicDetailsList.getTopicDetails.get(position).is_like()) {
            holder.videoHotAttention.setImageResource(R.mipmap.video_hot_bright);
        } else {
            holder.videoHotAttention.setImageResource(R.mipmap.video_hot_favor);
        }
        // Calls the listener without a null check, so setOnGoVideo must have been called before a
        // cover can be tapped.
        holder.videoHotSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoPlayListener.goVideo(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows getTopicDetails, which must not be null.
        return topicDetailsList.getTopicDetails.size();
    }

    /**
     * Holds the row views, which ButterKnife.bind fills through VideoHotHolder$$ViewBinder as soon
     * as the holder is built.
     */
    class VideoHotHolder extends RecyclerView.ViewHolder {
        ImageView videoHotSrc;
        TextView videoHotTopic;
        CircleImageView videoHotAvatar;
        TextView videoHotName;
        ImageView videoHotAttention;
        TextView videoHotFavorCount;
        RelativeLayout videoHotBack;
        ImageView anchorImg;

        public VideoHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped cover.
     */
    public interface GoVideoPlayListener {
        void goVideo(int position);
    }
}
