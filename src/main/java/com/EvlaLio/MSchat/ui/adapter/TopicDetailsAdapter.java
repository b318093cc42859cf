/*
 * Shows a topic's details on top of BaseRecyclerAdapter: a header row with the topic author and
 * text, then one row per video with cover, author, anchor badge and favor count.
 * onCreateViewHolder picks the holder's view from the base adapter's header and footer views,
 * using view type 0 for the header and 1 for the footer. setBannerList supplies the header data
 * and must be called before the header is bound. Cover taps go to the onGoPlayVideoListener, and
 * avatar taps open the user's profile.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseRecyclerAdapter;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoDetailsList;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsAdapter extends BaseRecyclerAdapter<TopicDetailsList.ListBean, TopicDetailsAdapter.TopicDetailsHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private VideoDetailsList videoDetailsLists;
    /**
     * Optional. Cover taps are ignored while it is null.
     */
    private onGoPlayVideoListener goPlayVideoListener;
    private String topic_content;
    private String topic_item_num;


    public void setOnGoVideo(onGoPlayVideoListener listener) {
        this.goPlayVideoListener = listener;
    }

    /**
     * Receives the tapped row's position, already shifted down by one.
     */
    public interface onGoPlayVideoListener {
        public void goVideo(int position);
    }

    public TopicDetailsAdapter(Context context, List<TopicDetailsList.ListBean> items) {
        super(context, items);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the header data and refreshes nothing, so the header shows it the next time it
     * is bound. initTop reads videoDetailsLists without a null check.
     */
    public void setBannerList(VideoDetailsList videoDetailsLists, String topic_content, String topic_item_num) {
        this.topic_item_num = topic_item_num;
        this.videoDetailsLists = videoDetailsLists;
        this.topic_content = topic_content;
    }

    private String topic;
    private String topic_id;
    private ArrayList<Integer> heights;
    private int page;

    @Override
    protected void bindHeaderData(TopicDetailsHolder holder) {
        // Fills the header from the data stored by setBannerList.
        initTop(holder);
        initClassfy(holder);
    }

    private void initTop(TopicDetailsHolder holder) {
        /**设置用户头像和用户名*/
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(videoDetailsLists.getData().getTopic_user().getAvatar()), holder.avatar);
        holder.nick_name.setText(videoDetailsLists.getData().getTopic_user().getNick_name());
        holder.topic_item.setText(topic_content);
        holder.topic_item_num.setText(topic_item_num);

        // GONE collapses the badge's space when the author is not an anchor.
        if (videoDetailsLists.getData().getTopic_user().is_anchor()) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        } else {
            holder.anchorImg.setVisibility(View.GONE);
        }
        // The profile opened belongs to the topic author, read from videoDetailsLists at click
        // time rather than at bind time.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPersonActivity.startThis(context, videoDetailsLists.getData().getTopic_user().getUser_id());
            }
        });
    }

    private void initClassfy(TopicDetailsHolder holder) {
    }

    @Override
    protected void bindItemData(TopicDetailsHolder holder, final TopicDetailsList.ListBean item, final int position) {
        /**设置图片*/
        GlideUtils.displayNetPic(context, LocalUrl.getVideoPicUrl(item.getResid()), holder.videoListSrc);

        /**设置用户头像*/
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(item.getAvatar()), holder.videoListAvatar);

        holder.videoListName.setText(item.getNick_name());

        // Concatenating with an empty string passes text. setText with a bare int would be taken
        // as a string resource id.
        holder.videoListFavorcount.setText(item.getFavor_count() + "");
        if (item.is_anchor()) {
            holder.itemanchorImg.setVisibility(View.VISIBLE);
        } else {
            holder.itemanchorImg.setVisibility(View.GONE);
        }
        holder.videoListAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPersonActivity.startThis(context, item.getUser_id());
            }
        });
        // Cover taps report position - 1, so position 3 reaches the listener as 2.
        holder.videoListSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goPlayVideoListener != null) {
                    goPlayVideoListener.goVideo(position - 1);
                }
            }
        });
        /**设置 是否关注*/
        if (item.is_like()) {
            // is_like picks the bright or the plain favor icon.
            holder.video_list_attention.setImageResource(R.mipmap.video_hot_bright);
        } else {
            holder.video_list_attention.setImageResource(R.mipmap.video_hot_favor);
        }
    }


    @Override
    public TopicDetailsAdapter.TopicDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果有头部，一定要判断viewType，这里返回的是HeaderView
        if (mHeaderView != null && viewType == 0) {
            return new TopicDetailsHolder(mHeaderView);
        } else if (mFooterView != null && viewType == 1) {
            return new TopicDetailsHolder(mFooterView);
        }
        View view = mInflater.inflate(R.layout.item_video_list, parent, false);
        TopicDetailsHolder holder = new TopicDetailsHolder(view);
        return holder;
    }

    @Override
    protected void bindFooterData(TopicDetailsHolder holder) {

    }

    class TopicDetailsHolder extends RecyclerView.ViewHolder {


        private ImageView videoListSrc;
        private CircleImageView videoListAvatar;

        private TextView videoListName;
        private TextView videoListFavorcount;
        private ImageView video_list_attention;
        private CircleImageView avatar;
        private TextView nick_name;
        private TextView topic_item;
        private TextView topic_item_num;
        private ImageView anchorImg;
        private ImageView itemanchorImg;

        public TopicDetailsHolder(View itemView) {
            super(itemView);
            // Comparing identity with the base header view decides which ids to look up. A header
            // holder gets only the header fields. Any other view, the footer included, is searched
            // for the item ids, and the fields of the other group stay null.
            if (itemView == mHeaderView) {
                avatar = (CircleImageView) itemView.findViewById(R.id.topic_item_avatar);
                nick_name = (TextView) itemView.findViewById(R.id.topic_item_name);
                topic_item = (TextView) itemView.findViewById(R.id.topic_item);
                topic_item_num = (TextView) itemView.findViewById(R.id.topic_item_num);
                anchorImg = (ImageView) itemView.findViewById(R.id.anchor_img);

            } else {
                videoListSrc = (ImageView) itemView.findViewById(R.id.video_list_src);
                videoListAvatar = (CircleImageView) itemView.findViewById(R.id.video_list_avatar);
                itemanchorImg = (ImageView) itemView.findViewById(R.id.item_anchor_img);
                videoListName = (TextView) itemView.findViewById(R.id.video_list_name);
                videoListFavorcount = (TextView) itemView.findViewById(R.id.video_list_Favor_count);
                video_list_attention = (ImageView) itemView.findViewById(R.id.video_list_attention);
            }

        }
    }


}
