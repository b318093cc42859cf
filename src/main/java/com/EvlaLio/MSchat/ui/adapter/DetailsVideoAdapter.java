/*
 * Lists topic videos, taken from topicDetailsList.getTopicDetails. Each row shows the topic's
 * content text and a preview image built from the entry's resid. Tapping a row's container sends
 * that row's position to the GoVideoPlayListener set through setOnGoVideo. The listener should be
 * set before any row can be tapped, because onClick calls it without a null check.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;

public class DetailsVideoAdapter extends RecyclerView.Adapter<DetailsVideoAdapter.DetailsVideoViewHolder> {


    private TopicDetailsList topicDetailsList;
    private Context context;
    private int page;
    private GoVideoPlayListener goVideoPlayListener;

    public DetailsVideoAdapter(Context context, TopicDetailsList topicDetailsList, int page) {
        this.context = context;
        this.topicDetailsList = topicDetailsList;
        this.page = page;

    }

    /**
     * Stores the listener that every row's click handler calls.
     */
    public void setOnGoVideo(GoVideoPlayListener goVideoPlayListener) {
        this.goVideoPlayListener = goVideoPlayListener;
    }

    @Override
    public DetailsVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_video, parent, false);
        return new DetailsVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailsVideoViewHolder holder, final int position) {
        // Each entry must have a non-null topic, as its content is read directly.
        holder.detailsVideoTopic.setText(topicDetailsList.getTopicDetails.get(position).getTopic().getContent());
        // The preview URL comes from the entry's resid through LocalUrl.getVideoPicUrl and is
        // loaded by GlideUtils.
        GlideUtils.displayNetPic(context, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(position).getResid()), holder.detailsHotSrc);

        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.details_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoPlayListener.goVideo(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is replaced on the shared object by an empty one, so the count is 0.
        if (topicDetailsList.getTopicDetails == null) {
            topicDetailsList.getTopicDetails = new ArrayList<>();
        }
        return topicDetailsList.getTopicDetails.size();
    }

    class DetailsVideoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.details_hot_src)
        ImageView detailsHotSrc;
        @Bind(R.id.details_video_topic)
        TextView detailsVideoTopic;
        @Bind(R.id.details_video)
        RelativeLayout details_video;

        public DetailsVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GoVideoPlayListener {
        /**
         * Receives the tapped row's adapter position, which is also its index in getTopicDetails.
         */
        void goVideo(int postion);
    }
}
