/*
 * Turns a list of ShortVideo entries into RecyclerView rows, each with a PLDroid video player,
 * cover image, like count, user details and action buttons. onBindViewHolder fills a row and
 * stores its video path in the holder. The path reaches the player only in onViewAttachedToWindow,
 * and playback is stopped in onViewDetachedFromWindow. Row taps pass through a static Handler that
 * shares the itemClickCount flag with the adapter: a first tap schedules the click 200 ms later,
 * and a second tap inside that window cancels it. Follow, like, gift and open taps go to the
 * listeners given to the constructor.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.bean.ShortVideo;
import com.EvlaLio.MSchat.callback.shortVideo.VideoPlayCallback;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.myInterface.OnItemMoreBtnListener;
import com.EvlaLio.MSchat.myInterface.OnRecyItemClickListener;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.ShortVideoHolder> {

    private Context mContext;
    private VideoPlayCallback callback;
    private OnRecyItemClickListener listener;
    private OnItemMoreBtnListener btnListener;
    private List<ShortVideo> list;
    private LayoutInflater inflate;
    /**
     * 0 while no tap is pending. The handler sets it to 1 once the first tap's ITEM_CLICK_CODE
     * message runs, and resetParam sets it back to 0.
     */
    private int itemClickCount = 0;
    private ShortVideoHandle handler;
    /**
     * Message codes for the tap filter. ITEM_CLICK_CODE marks a tap as pending, and
     * DELAYE_CLICK_CODE delivers the single click 200 ms later.
     */
    private static int ITEM_CLICK_CODE = 5155;
    private static int DELAYE_CLICK_CODE = 5156;
    /**
     * One option set, configured once in the constructor, is shared by every row's player.
     */
    private AVOptions avOption;
    /**
     * Compared with "follow" to hide the follow button and to skip loading on the first attached
     * row.
     */
    private String mType = "";
    private boolean visbility = false;
    /**
     * Used up by the first attach in "follow" mode. Nothing in this class sets it back to true.
     */
    private boolean first = true;

    /** 创建并初始化相关数值信息
     *
     * @param mContext 上下文对象
     * @param callback 播放回调
     * @param listener 点击事件监听
     * @param mType  type类型
     */
    public ShortVideoAdapter(Context mContext, VideoPlayCallback callback, OnRecyItemClickListener listener, OnItemMoreBtnListener btnListener,String mType) {
        this.mContext = mContext;
        this.callback = callback;
        this.listener = listener;
        this.btnListener = btnListener;
        this.mType = mType;
        list = new ArrayList<>();
        inflate = LayoutInflater.from(mContext);
        // The no-argument Handler constructor binds to the Looper of the thread running this
        // constructor, so the adapter has to be built on a thread that has one.
        handler = new ShortVideoHandle(this);
        avOption = new AVOptions();
        avOption.setInteger("log-level", 0);
    }

    /** 获取制定位置的数据
     *
     * @param position 位置信息
     * @return 返回指定实体类
     */
    public ShortVideo getItem(int position) {
        // Returns null only when the list reference is null. An out-of-range position throws from
        // List.get.
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    /** 调整指定数据
     *
     * @param video 要修改的数据
     * @param position 要修改的位置
     */
    public void releData(ShortVideo video, int position) {
        // Removing and then inserting at the same index replaces the entry: position 2 of
        // [a,b,c,d] gives [a,b,v,d]. No notify call is made, so the row shows the new data only
        // after it is rebound.
        if (list != null) {
            list.remove(position);
            list.add(position, video);
        }
    }

    /**
     * 设置是否可见
     * @param visbility
     */
    public void setVisbility(boolean visbility) {
        this.visbility = visbility;
    }


    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_short_video, parent, false);
        return new ShortVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShortVideoHolder holder, final int position) {
        final ShortVideo video = list.get(position);
        // The cover URL and the stream URL are both derived from the single video_url field
        // through LocalUrl.
        String picUrl = LocalUrl.getVideoPicUrl(video.video_url);
        String videoUrl = LocalUrl.getVideoUrl(video.video_url);
        LogUtil.i("onBindViewHolder--videoPath--",videoUrl);
        UIUtil.convertClanGold(video.likesCount + "", holder.likeCountText);
        if (video.isLike) {
            holder.likeImage.setImageResource(R.mipmap.ic_like_video);
        } else {
            holder.likeImage.setImageResource(R.mipmap.ic_not_like_video);
        }
        //显示背景图
        GlideUtils.displayNetPic(mContext, picUrl, R.mipmap.placeholder_short_video,holder.coverImg);
        // The same cover image serves as the player's buffering indicator and as its cover view.
        holder.videoView.setBufferingIndicator(holder.coverImg);
        holder.videoView.setCoverView(holder.coverImg);
        // Here the path is only stored and cached. setVideoPath is called later, in
        // onViewAttachedToWindow.
        holder.mVideoPath = videoUrl;
        holder.videoView.addCache(videoUrl);
        holder.videoView.addIOCache(videoUrl);

        holder.videoView.setDisplayAspectRatio(1);
        holder.videoView.setAVOptions(avOption);

        holder.userName.setText(video.nick_name);
        //设置视屏循环
        holder.videoView.setLooping(true);
        GlideUtils.displayNetPic(mContext, LocalUrl.getPicUrl(video.avatar), holder.userImage);
        // Online state and location are hidden in every row, whatever the bound video holds.
        holder.tvOnLine.setVisibility(View.INVISIBLE);
        holder.tvLocation.setVisibility(View.GONE);

        //关注按钮
        if (mType.equals("follow")) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            holder.ivFollow.setVisibility(View.INVISIBLE);

        } else {
            holder.ivFollow.setVisibility(View.VISIBLE);
        }
        // Reports button code 0 with the position captured at bind time.
        holder.ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnListener != null) {
                    btnListener.onItemBtnClick(0, position, view);
                }
            }
        });

        if (video.video_enable) {
            // video_pay is formatted into the short_video_noney_end string.
            String money = String.format(mContext.getString(R.string.short_video_noney_end), video.video_pay);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.openMoney.getLayoutParams();
            params.gravity = holder.openMoneyGravity;
            holder.openMoney.setLayoutParams(params);
            holder.openMoney.setText(money);
        } else {
            // Disabled videos get a centered label. An enabled video that reuses this holder gets
            // the original gravity back.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.openMoney.getLayoutParams();
            //居中
            params.gravity = Gravity.CENTER;
            holder.openMoney.setLayoutParams(params);
            holder.openMoney.setText(mContext.getString(R.string.short_video_money));
        }
        // The open container and the gift icon report through the same item listener. The tapped
        // view passed as the first argument is the only thing that tells the two apart.
        holder.linVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.giftVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        holder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the analytics event before opening the chat. starPrivateMesssage does
                // nothing when there is no RongIM instance or no user id.
                MobclickAgent.onEvent(mContext, "LU2_1_2");//聊天

                /* 弹出发起私聊 */
                starPrivateMesssage(mContext, video.user_id, video.nick_name);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap queues ITEM_CLICK_CODE, which sets itemClickCount to 1, and a
                // delayed DELAYE_CLICK_CODE that carries the view and position. A second tap after
                // the flag is set calls resetParam, which drops the delayed message, so a double
                // tap within 200 ms reports no click. A lone tap reaches the listener 200 ms after
                // it happens.
                if (itemClickCount == 0) {
                    handler.sendEmptyMessage(ITEM_CLICK_CODE);
                    Message msg = new Message();
                    msg.obj = v;
                    msg.arg1 = position;
                    msg.what = DELAYE_CLICK_CODE;
                    handler.sendMessageDelayed(msg, 200);
                } else {
                    resetParam();
                }
            }
        });

        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewPersonActivity.startThis(mContext, video.user_id);
            }
        });
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnListener != null) {
                    // The like button uses the four-argument onItemBtnClick. It passes the current
                    // like count and the count text view along with the position.
                    btnListener.onItemBtnClick(video.likesCount, position, view, holder.likeCountText);
                }
            }
        });
    }


    public void updateData(List<ShortVideo> data) {
        // The adapter keeps the given list object itself, so later addData calls append into the
        // caller's list.
        this.list = data;
        notifyDataSetChanged();
    }


    public void addData(List<ShortVideo> data) {
        this.list.addAll(data);
        // The insert range starts at the old size. With 10 rows and 5 new items, the size becomes
        // 15 and rows 10 to 14 are announced.
        notifyItemRangeInserted(getItemCount() - data.size(), data.size());
    }

    @Override
    public void onViewAttachedToWindow(final ShortVideoHolder holder) {
        // In "follow" mode the very first attached row is stopped instead of being given its path.
        // first is then cleared, so every later attach sets the path as usual. In other modes each
        // attach re-adds the caches and sets the stored path.
        if (mType.equals("follow") && first) {
                holder.videoView.stopPlayback();
                first = false;
        } else {
            holder.videoView.addCache(holder.mVideoPath);
            holder.videoView.addIOCache(holder.mVideoPath);
            holder.videoView.setVideoPath(holder.mVideoPath);
        }

    }

    @Override
    public void onViewDetachedFromWindow(ShortVideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Together with setVideoPath on attach, this leaves players running only in attached rows.
        holder.videoView.stopPlayback();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Clears the pending-tap flag and both queued messages. The handler calls it before delivering
     * a click, and a second tap calls it to cancel one.
     */
    public void resetParam() {
        itemClickCount = 0;
        handler.removeMessages(ITEM_CLICK_CODE);
        handler.removeMessages(DELAYE_CLICK_CODE);
    }

    /** 内部使用Handler，传递参数信息
     *
     */
    private static class ShortVideoHandle extends Handler {
        /**
         * The weak reference keeps queued messages from holding the adapter. Once the adapter is
         * collected, every message is ignored.
         */
        private WeakReference<ShortVideoAdapter> weakReference;

        public ShortVideoHandle(ShortVideoAdapter adapter) {
            weakReference = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShortVideoAdapter adapter = weakReference.get();
            // ITEM_CLICK_CODE only marks the tap as pending. The click itself comes from
            // DELAYE_CLICK_CODE.
            if (msg.what == ITEM_CLICK_CODE) {
                if (adapter != null) {
                    adapter.itemClickCount = 1;
                }
            } else if (msg.what == DELAYE_CLICK_CODE) {
                if (adapter != null) {
                    // Resets first, so the next tap starts a fresh cycle. Then it passes on the
                    // view and position stored in obj and arg1.
                    adapter.resetParam();
                    if (adapter.listener != null) {
                        View view = (View) msg.obj;
                        int position = msg.arg1;
                        adapter.listener.onItemClick(view, position);
                    }
                }
            }
        }
    }

    private void starPrivateMesssage(Context context, String id, String name) {
        // Opens a private chat only when RongIM has an instance and the id is non-empty. Otherwise
        // the tap has no effect.
        if (RongIM.getInstance() != null) {
            if (!TextUtils.isEmpty(id)) {
                RongIM.getInstance().startPrivateChat(context, id, name);
            }
        }

    }

    public class ShortVideoHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are public or package-visible because the view binder assigns them directly.
         */
        @Bind(R.id.video_view)
        public
        PLVideoView videoView;
        @Bind(R.id.user_image)
        CircleImageView userImage;
        @Bind(R.id.like_img)
        public AppCompatImageView likeImage;
        @Bind(R.id.like_count_text)
        AppCompatTextView likeCountText;
        @Bind(R.id.cover_img)
        public AppCompatImageView coverImg;
        @Bind(R.id.short_video_play_img)
        public AppCompatImageView playImg;
        @Bind(R.id.progress_bar)
        public ProgressBar progressBar;
        @Bind(R.id.iv_follow)
        public AppCompatImageView ivFollow;
        @Bind(R.id.gift_short_video)
        AppCompatImageView giftVideo;
        @Bind(R.id.user_name)
        AppCompatTextView userName;
        @Bind(R.id.tv_online)
        AppCompatTextView tvOnLine;
        @Bind(R.id.tv_location)
        AppCompatTextView tvLocation;
        @Bind(R.id.iv_chat)
        AppCompatImageView ivChat;
        @Bind(R.id.lin_open_video)
        LinearLayout linVideo;
        @Bind(R.id.open_video_money)
        AppCompatTextView openMoney;

        /**
         * Set in onBindViewHolder and read in onViewAttachedToWindow. It stays empty until the
         * first bind.
         */
        public String mVideoPath = "";

        /**
         * The gravity the layout gives the price label, read once right after binding and before
         * any bind changes it.
         */
        private int openMoneyGravity;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            openMoneyGravity = ((LinearLayout.LayoutParams) openMoney.getLayoutParams()).gravity;
        }
    }


}
