/*
 * Lists topics in a RecyclerView, one row per entry in the TopicList's topic list, showing the
 * topic text, the poster's name and avatar, an anchor badge and a count. When isBanner is true,
 * the adapter position is reduced by one before the list is read. Row clicks pass the unshifted
 * adapter position to the TopicListener set by setonClick. getItemCount replaces a null topic list
 * with an empty one, so the adapter can be created before any data arrives.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.domain.TopicList;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class VideoTopicListAdapter extends RecyclerView.Adapter<VideoTopicListAdapter.TopicViewHolder> {

    private Context context;
    private TopicList list;

    public VideoTopicListAdapter(Context context, TopicList list) {
        this.context = context;
        this.list = list;
    }

    private List<BannerList> bannerList;
    private Timer Bannertimer;
    private View headView;
    /**
     * Read only in onBindViewHolder; when it is true, adapter position p reads topic p-1.
     */
    private boolean isBanner = false;
    /**
     * Must be set through setonClick before a row is tapped, because the click handler calls it
     * directly.
     */
    private TopicListener topicListener;

    public void setonClick(TopicListener topicListener) {
        this.topicListener = topicListener;
    }

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View view;

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_video_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position) {
        // Example: with isBanner true, adapter position 3 reads list.topic index 2, while position
        // 0 gives -1 and get() throws, so that position must not be bound here.
        int location = position;
        if (isBanner) {
            location = position - 1;
        }
        holder.topicItem.setText(list.topic.get(location).getContent());
        holder.topicItemName.setText(list.topic.get(location).getNick_name());
        if (list.topic.get(location).is_anchor()) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        }else {
            holder.anchorImg.setVisibility(View.GONE);
        }
        // Logs the content and the id at info level under the tag "test" on every bind.
        Log.i("test", "content---->" + list.topic.get(location).getContent());
        Log.i("test", "id---->" + list.topic.get(location).get_id());
        // The avatar URL comes from LocalUrl.getPicUrl, not from getVideoPicUrl as in the video
        // adapters.
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(list.topic.get(location).getAvatar()), holder.topicItemAvatar);
        // Joined to an empty string so that setText receives text and not an int resource id.
        holder.topicItemNum.setText(list.topic.get(location).getCount() + "");
        // The click passes position, not location, so with isBanner true the listener receives an
        // index one higher than the topic shown.
        holder.topic_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicListener.getTopic(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Replaces a null topic list with an empty one before counting, so onBindViewHolder later
        // reads a non-null list.
        if (list.topic == null) {
            list.topic = new ArrayList<>();
        }
        return list.topic.size();
    }

    /**
     * ButterKnife.bind fills these fields through TopicViewHolder$$ViewBinder when the holder is
     * constructed; topic_item is the clickable row container and topicItem is the topic text.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        CircleImageView topicItemAvatar;
        TextView topicItemName;
        TextView topicItemNum;
        TextView topicItemVideo;
        RelativeLayout topic_item;
        TextView topicItem;
        ImageView anchorImg;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the hosting screen; getTopic receives the adapter position of the tapped row.
     */
    public interface TopicListener {
        public void getTopic(int position);
    }
}
