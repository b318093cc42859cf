/*
 * Plays a list of short videos full-screen in a vertical pager, one clip per page, and lets the
 * viewer like, follow, share, gift, report or delete the clip on screen. init reads the list,
 * start position, page number and list type from the intent. initData builds one shared player
 * overlay (mRoomContainer) and a page transformer that moves the overlay onto whichever page has
 * settled and starts that clip. Selecting the last page fetches the next batch for the current
 * type and appends it to topicDetailsList, and leaving by back hands the grown list and page
 * number back to the caller. Network replies update both the list items and the overlay icons.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MyTopicVideoList;
import com.EvlaLio.MSchat.domain.OnOffData;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoAttentionList;
import com.EvlaLio.MSchat.domain.VideoDetailsList;
import com.EvlaLio.MSchat.domain.VideoHotList;
import com.EvlaLio.MSchat.engine.myCenter.FavoriteRequest;
import com.EvlaLio.MSchat.engine.personaldetails.MyTopicVideoRequest;
import com.EvlaLio.MSchat.engine.video.MyFavoriteVideoRequest;
import com.EvlaLio.MSchat.engine.video.TopicVideoDeleteRequest;
import com.EvlaLio.MSchat.engine.video.TopicVideoListRequest;
import com.EvlaLio.MSchat.engine.video.VideoFavorRequest;
import com.EvlaLio.MSchat.engine.video.VideoHotListRequest;
import com.EvlaLio.MSchat.engine.video.VideoNewListRequest;
import com.EvlaLio.MSchat.helper.AvRoomHelper;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.dialog.MsShareDialog;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.ui.view.FixedSpeedScroller;
import com.EvlaLio.MSchat.utils.Checkutil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.MediaController;
import com.EvlaLio.MSchat.utils.SensitivewordFilter;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.EvlaLio.MSchat.utils.ZxingUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "videoPlayActivity";
    /**
     * Filled by the generated ViewBinder before initData uses it.
     */
    @Bind(R.id.videoplay_view_pager)
    VerticalViewPager videoplayViewPager;
    /**
     * Clips shown by the pager, one page per entry, so page positions are indexes into this list.
     * Fetches append to it, deleteVideo removes from it, and it is returned to the caller on exit.
     */
    private TopicDetailsList topicDetailsList;
    /**
     * Position of the page that currently holds mRoomContainer. -1 means no page holds it, so the
     * transformer attaches the overlay and loads the player on the next page that settles.
     */
    private int mRoomId = -1;
    /**
     * Single overlay holding the player and the controls. It is inflated once and moved between
     * pages instead of being created for each page.
     */
    private RelativeLayout mRoomContainer;
    private boolean mInit = false;
    private PLVideoTextureView mVideoView;
    /**
     * Index of the selected clip, which every handler in onClick acts on. It is also compared with
     * page view ids, which instantiateItem sets to each page's position.
     */
    private int mCurrentItem;
    private PagerAdapter mPagerAdapter;
    private Context mContext;
    private AVOptions avOptions;
    private ImageView back, video_record, share, isgood, gift, anchor;
    private TextView video_play_topic, video_play_content, video_play_name;
    private CircleImageView video_play_avatar;
    private String topic;
    private ImageView video_play_attention;
    private String topic_id;
    private VideoDetailsList videoTopicDetailsList;
    private ImageView video_play_like;
    private RelativeLayout video_play_content_back;
    private RelativeLayout video_play_more;
    /**
     * Paging counter sent with list requests. It is incremented before each fetch and returned to
     * the caller on exit.
     */
    private int page;
    /**
     * Double-tap state for the video touch listener: the two tap times in System.currentTimeMillis
     * milliseconds, plus the count of downs in the current window.
     */
    private long lastClick;
    private long firstClick;
    private int count;
    private String userId;
    private String topicId;
    private MyTopicVideoList myTopicVideoList;
    private MediaController mMdeiaController;
    /**
     * Which list the clips came from, one of the five constants below. It chooses the fetch used
     * for more clips and decides whether topic and follow state come from the clip or from the
     * intent.
     */
    private int type;
    /**
     * Set when a fetch returns no items and cleared on each page selection. The completion
     * listener uses it to tell the viewer the list has run out.
     */
    private boolean is_end = false;
    private static final int VIDEOATTENTION = 0;
    private static final int VIDEOHOT = 1;
    private static final int VIDEOTOPICE = 2;
    /**
     * Values of requestLike's type argument. onClick sends ADD when the uploader is not yet
     * followed and REMOVE when they are.
     */
    private static final int ADD = 0;
    private static final int REMOVE = 1;
    private static final int DETAILSVIDEO = 3;
    private static final int VIDEONEW = 4;
    private VideoAttentionList attentionList;
    private VideoHotList hotList;
    /**
     * Create time of the last clip in the list, sent as last_update on the next fetch.
     */
    private long lastUpdate;
    /**
     * Follow state held as the string "true" or "false". It is read with Boolean.parseBoolean only
     * for DETAILSVIDEO lists and is rewritten by requestLike on success.
     */
    private String is_favorite;
    /**
     * Created in init so that onActivityResult can forward results from the share flow to it.
     */
    private CallbackManager callbackManager;
    private String version;
    private View share_view;
    private boolean is_anchor;
    private OnOffData onOffData;

    @Override
    protected int getRootView() {
        return R.layout.activity_videoplay;
    }

    @Override
    protected void init() {
        mContext = this;
        // Pauses audio held by AvRoomHelper while clips play; onDestroy resumes it.
        if (!AvRoomHelper.isNull()) {
            AvRoomHelper.pauseAudio();
        }
        Intent intent = getIntent();
        topicDetailsList = (TopicDetailsList) intent.getSerializableExtra("topicList");
        // position, page and type arrive as decimal strings. Integer.parseInt throws
        // NumberFormatException if any of them is missing or not a number, so callers must supply
        // all three.
        String pos = intent.getStringExtra("position");
        mCurrentItem = Integer.parseInt(pos);
        topic = intent.getStringExtra("topic");
        topic_id = intent.getStringExtra("topic_id");
        page = Integer.parseInt(intent.getStringExtra("page"));
        userId = intent.getStringExtra("userId");
        // topicId starts as the intent's topic id. initPersontion replaces it per clip for every
        // type except VIDEOTOPICE, while topic_id stays fixed for topic-list fetches.
        topicId = topic_id;
        type = Integer.parseInt(intent.getStringExtra("type"));
        is_favorite = intent.getStringExtra("is_favorite");
        is_anchor = intent.getBooleanExtra("is_anchor", false);
        LogUtil.i("test", "videoplayactivity-->" + is_favorite);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = packageInfo.versionName;
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void initData() {
        // Replaces the pager's private mScroller field by reflection with a FixedSpeedScroller
        // using an accelerate interpolator and a duration of 700, so page flips use that scroller.
        // If the field is missing or cannot be set, only the stack trace is printed and the
        // default scroller stays.
        try {
            Field mField = VerticalViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(videoplayViewPager.getContext(), new AccelerateInterpolator(), true);
            mField.set(videoplayViewPager, scroller);
            scroller.setmDuration(700);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Inflated without a parent so it can be added to whichever page is current. Every overlay
        // view is looked up once here and reused for all clips.
        mRoomContainer = (RelativeLayout) LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.video_room_container, null);
        mVideoView = (PLVideoTextureView) mRoomContainer.findViewById(R.id.video_room_player);
        back = (ImageView) mRoomContainer.findViewById(R.id.video_play_back);
        video_record = (ImageView) mRoomContainer.findViewById(R.id.video_play_record);
        gift = (ImageView) mRoomContainer.findViewById(R.id.video_play_gift);
        isgood = (ImageView) mRoomContainer.findViewById(R.id.video_play_like);
        share = (ImageView) mRoomContainer.findViewById(R.id.video_play_share);
        video_play_topic = (TextView) mRoomContainer.findViewById(R.id.video_play_topic);
        video_play_content = (TextView) mRoomContainer.findViewById(R.id.video_play_content);
        video_play_name = (TextView) mRoomContainer.findViewById(R.id.video_play_name);
        video_play_avatar = (CircleImageView) mRoomContainer.findViewById(R.id.video_play_avatar);
        anchorImg = (ImageView) mRoomContainer.findViewById(R.id.anchor_img);
        video_play_attention = (ImageView) mRoomContainer.findViewById(R.id.video_play_attention);
        video_play_content_back = (RelativeLayout) mRoomContainer.findViewById(R.id.video_play_content_back);
        video_play_more = (RelativeLayout) mRoomContainer.findViewById(R.id.video_play_more);
        video_play_like = (ImageView) mRoomContainer.findViewById(R.id.video_play_like);

        // Must run after the lookups above, because it writes into those views. It fills the
        // overlay for the starting clip.
        initPersontion();
        initSharePic();

        mVideoView.setDisplayAspectRatio(2);
        anchor = (ImageView) mRoomContainer.findViewById(R.id.anchor);
        mMdeiaController = new MediaController(this, false, true);
        mPagerAdapter = new PagerAdapter();
        // Runs on every page change: it records the new index, refreshes the overlay, and loads
        // more clips when the last one is reached.
        videoplayViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mCurrentItem is updated first because initPersontion and the transformer both
                // read it.
                mCurrentItem = position;
                LogUtil.i("test", "------->" + mCurrentItem);
                // Shows the new clip's cover in the overlay's anchor view. loadVideo's info
                // listener hides it again once playback reports in.
                GlideUtils.displayNetPic(mContext, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(mCurrentItem).getResid()), R.drawable.bg_room_change, anchor);
                initPersontion();
                is_end = false;
                // Reaching the last loaded clip triggers the next fetch. For example, with 10
                // clips, selecting position 9 increments page and takes clip 9's create_time as
                // lastUpdate, then calls the fetch chosen by type. An unknown type fetches
                // nothing, but page still grows.
                if (position >= topicDetailsList.getTopicDetails.size() - 1) {
                    //可以调用网络获取更多数据页
                    page++;
                    lastUpdate = topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size() - 1).getCreate_time();
                    switch (type) {
                        case VIDEOATTENTION:
                            getVideoAttentionList();

                            break;
                        case VIDEOHOT:
                            getVideoHotList();
                            break;
                        case VIDEOTOPICE:
                            getTopicDetailsList();
                            break;
                        case DETAILSVIDEO:
                            getMyTopicVideo();
                            break;
                        case VIDEONEW:
                            getVideoNewList();
                            break;
                        default:
                            break;
                    }
                    Log.i(TAG, "page----->" + page + "---lastUpdate-->" + lastUpdate);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float offset, int arg2) {
            }
        });
        // Moves the shared overlay between pages. This runs for every visible page on each scroll
        // step, with position 0 meaning the page is fully in place.
        videoplayViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                ViewGroup vp = (ViewGroup) page;
                // Pages scrolled above (position < 0), other than the current one, drop any child
                // with id room_container, so no player view stays on a page that has been left.
                if (position < 0 && vp.getId() != mCurrentItem) {
                    View mRoomView = vp.findViewById(R.id.room_container);
                    if (mRoomView != null) {
                        if (mRoomView.getParent() != null && mRoomView.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) mRoomView.getParent();
                            parent.removeView(mRoomView);
                        }
                    }
                }
                // position == 0 is exact, so the overlay moves only once a page has fully settled.
                // mCurrentItem != mRoomId stops the same clip from reloading on repeated transform
                // calls.
                if (vp.getId() == mCurrentItem && position == 0 && mCurrentItem != mRoomId) {
                    if (mRoomContainer.getParent() != null && mRoomContainer.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) mRoomContainer.getParent();
                        parent.removeView(mRoomContainer);
                    }
                    // Stops the previous clip before loadVideo points the same player at the new
                    // one.
                    mVideoView.stopPlayback();
                    Log.i("test", "默认的加载界面的地方呢");
                    loadVideoAndChatRoom(vp, mCurrentItem);

                }
            }
        });
        // setCurrentItem jumps to the intent's position. The transformer then loads that clip when
        // its page settles at position 0.
        videoplayViewPager.setAdapter(mPagerAdapter);
        videoplayViewPager.setCurrentItem(mCurrentItem);

    }

    /**
     * Builds an off-screen share card from the viewer's own profile in InfoDetail: name, invite
     * code, a checked description, avatar, and a QR code.
     */
    private void initSharePic() {
        //分享的图片

        share_view = LayoutInflater.from(baseContext).inflate(R.layout.share_image_view, null);
        TextView share_type_pic_name = (TextView) share_view.findViewById(R.id.share_type_pic_name);
        TextView share_type_pic_michatid = (TextView) share_view.findViewById(R.id.share_type_pic_michatid);
        final ImageView share_type_pic_avatar = (ImageView) share_view.findViewById(R.id.share_type_pic_avatar);
        TextView share_type_pic_sign = (TextView) share_view.findViewById(R.id.share_type_pic_sign);
        final ImageView share_type_pic_link = (ImageView) share_view.findViewById(R.id.share_type_pic_link);
        // A blank description shows the no_desc text. One flagged by SensitivewordFilter or
        // Checkutil.checkPersonDesc shows desc_violation instead of the text itself.
        if (TextUtils.isEmpty(InfoDetail.personal_desc.trim())) {
            share_type_pic_sign.setText(R.string.no_desc);
        } else if (SensitivewordFilter.isSensitive(InfoDetail.personal_desc.trim()) || Checkutil.checkPersonDesc(InfoDetail.personal_desc.trim())) {
            share_type_pic_sign.setText(R.string.desc_violation);
        } else {
            share_type_pic_sign.setText(InfoDetail.personal_desc);

        }
        LogUtil.i("tag", "infodetail_avatar---->" + LocalUrl.getPicUrl(InfoDetail.avatar));
        String url = LocalUrl.getPicUrl(InfoDetail.avatar);
        // The avatar loads asynchronously. Once it is ready it fills the avatar view and becomes
        // the logo of a QR code for InfoDetail.share's share URL; a null resource leaves both
        // views empty.
        GlideUtils.loadPicSetListener(this, url, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource != null) {
                    share_type_pic_link.setImageBitmap(ZxingUtils.createQRCodeWithLogo(InfoDetail.share.getShare_url(), resource));
                    share_type_pic_avatar.setImageDrawable(resource);
                }
            }
        });
        share_type_pic_michatid.setText(InfoDetail.invite_code);
        share_type_pic_name.setText(InfoDetail.nick_name);
        // The card is never attached to a window, so it is measured at exactly 375 by 667 dp and
        // laid out by hand. With the drawing cache on, it can then be drawn.
        share_view.setDrawingCacheEnabled(true);
        share_view.measure(View.MeasureSpec.makeMeasureSpec(UIUtil.dip2px(375),View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(UIUtil.dip2px(667),View.MeasureSpec.EXACTLY));
        share_view.layout(0, 0, share_view.getMeasuredWidth(), share_view.getMeasuredHeight());
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(this);
        video_record.setOnClickListener(this);
        share.setOnClickListener(this);
        isgood.setOnClickListener(this);
        gift.setOnClickListener(this);
        video_play_attention.setOnClickListener(this);
        video_play_more.setOnClickListener(this);
        video_play_like.setOnClickListener(this);
        video_play_avatar.setOnClickListener(this);
        // Taps on the video are handled here to detect a double tap that likes the clip.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A down more than 300 ms after firstClick starts a new sequence. For example,
                    // downs at 1000 and 1200 ms give count 2 with a 200 ms gap, so an unliked clip
                    // is liked. A third down at 1250 gives count 3 and does nothing, and a down at
                    // 1400 resets the count and starts over. The touch is always consumed.
                    if (firstClick != 0 && System.currentTimeMillis() - firstClick > 300) {
                        count = 0;
                    }
                    count++;
                    if (count == 1) {
                        firstClick = System.currentTimeMillis();
                    } else if (count == 2) {
                        lastClick = System.currentTimeMillis();
                        if (lastClick - firstClick < 300) {
                            if (!topicDetailsList.getTopicDetails.get(mCurrentItem).is_like()) {
                                postFavor();
                            }
                        }

                    }
                }
                return true;
            }
        });
    }

    /**
     * Playback follows window focus: it starts when focus is gained and pauses when it is lost,
     * for example while a dialog or the gift screen covers the player.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mVideoView != null) {
                mVideoView.start();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    /**
     * Badge in the overlay, shown only when the intent's is_anchor flag is true. It is separate
     * from the local anchorImg on each page in instantiateItem.
     */
    private ImageView anchorImg;

    /**
     * Shows the cover, starts clip pos, adds the overlay to the page, and records that page in
     * mRoomId. The transformer must already have detached the overlay from its previous parent,
     * because a view can have only one parent.
     */
    private void loadVideoAndChatRoom(ViewGroup localView, int pos) {
        anchor.setVisibility(View.VISIBLE);
        loadVideo(pos);
        localView.addView(mRoomContainer);
        mRoomId = pos;
    }

    /**
     * Refreshes every overlay text and icon for the clip at mCurrentItem. It is called once at
     * setup and again on every page selection.
     */
    private void initPersontion() {
        LogUtil.i("test", "适配个人资料--->" + mCurrentItem);

        // For every type except VIDEOTOPICE, the topic text and topicId come from the clip itself.
        // For VIDEOTOPICE the intent's topic stays, and a null topic leaves the view's old text in
        // place.
        if (type == VIDEOHOT || type == VIDEONEW || type == VIDEOATTENTION || type == DETAILSVIDEO) {
            topic = topicDetailsList.getTopicDetails.get(mCurrentItem).getTopic().getContent();
            video_play_topic.setText(topic);
        } else if (type == VIDEOTOPICE && topic != null) {
            video_play_topic.setText(topic);
        }
        if (type == VIDEOHOT || type == VIDEOATTENTION || type == DETAILSVIDEO || type == VIDEONEW) {
            topicId = topicDetailsList.getTopicDetails.get(mCurrentItem).getTopic().getId();
        }

        // A null or blank caption hides the caption background with INVISIBLE, which keeps its
        // space in the layout.
        if (topicDetailsList.getTopicDetails.get(mCurrentItem).getContent() == null || topicDetailsList.getTopicDetails.get(mCurrentItem).getContent().trim().isEmpty()) {
            video_play_content_back.setVisibility(View.INVISIBLE);
        } else {
            video_play_content_back.setVisibility(View.VISIBLE);
            video_play_content.setText(topicDetailsList.getTopicDetails.get(mCurrentItem).getContent());
        }

        if (is_anchor) {
            anchorImg.setVisibility(View.VISIBLE);
        } else {
            anchorImg.setVisibility(View.GONE);
        }

        video_play_name.setText(topicDetailsList.getTopicDetails.get(mCurrentItem).getNick_name());
        GlideUtils.displayNetPic(mContext, LocalUrl.getPicUrl(topicDetailsList.getTopicDetails.get(mCurrentItem).getAvatar()), video_play_avatar);
        // The viewer's own clips, found by comparing the uploader id with InfoDetail._id, get no
        // follow button.
        if (topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id().equals(InfoDetail._id)) {
            video_play_attention.setVisibility(View.GONE);
        } else {
            video_play_attention.setVisibility(View.VISIBLE);
            // For DETAILSVIDEO lists the icon follows the is_favorite string; for other types it
            // follows each clip's own is_favorite flag. The unattention image marks an uploader
            // who is already followed.
            if (type == DETAILSVIDEO) {
                if (Boolean.parseBoolean(is_favorite)) {
                    LogUtil.i("test", "111");
                    video_play_attention.setImageResource(R.mipmap.video_play_unattention);
                } else {
                    LogUtil.i("test", "222");
                    video_play_attention.setImageResource(R.mipmap.video_play_attention);
                }
            } else {
                if (topicDetailsList.getTopicDetails.get(mCurrentItem).is_favorite()) {
                    video_play_attention.setImageResource(R.mipmap.video_play_unattention);
                } else {
                    video_play_attention.setImageResource(R.mipmap.video_play_attention);
                }
            }
        }


        // The like icon reflects the clip's is_like flag, which postFavor sets.
        if (topicDetailsList.getTopicDetails.get(mCurrentItem).is_like()) {
            video_play_like.setImageResource(R.mipmap.video_play_like_bright);
        } else {
            video_play_like.setImageResource(R.mipmap.video_play_like_nor);
        }

    }

    /**
     * Points the shared player at clip pos and starts it. The info and completion listeners are
     * attached again on each call.
     */
    private void loadVideo(int pos) {

        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Info code 3 hides the cover image shown by loadVideoAndChatRoom; other codes are
                // ignored.
                if (what == 3) {
                    anchor.setVisibility(View.GONE);
                }
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // At the end of a clip the pager moves to the next page, and that page's settling
                // makes the transformer load it. If the last fetch came back empty, is_end is set
                // and the viewer is told the list is finished.
                mVideoView.stopPlayback();
                videoplayViewPager.setCurrentItem(mCurrentItem + 1);
                if (is_end) {
                    ToastUtil.showToast("亲，播放结束，请返回选择更多精彩视频");
                }
            }
        });

        mVideoView.setVideoPath(LocalUrl.getVideoUrl(topicDetailsList.getTopicDetails.get(pos).getResid()));
        // Each clip starts as soon as its page takes the player, so auto-advance keeps playing.
        mVideoView.start();

    }

    /**
     * Adapter over topicDetailsList whose pages are cover-image placeholders identified by
     * position.
     */
    class PagerAdapter extends android.support.v4.view.PagerAdapter {


        public PagerAdapter() {
        }

        @Override
        public int getCount() {
            // The count follows topicDetailsList, so appended clips appear only after
            // notifyDataSetChanged.
            return topicDetailsList.getTopicDetails.size();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page holds only a cover image. The player and controls arrive later, when
            // mRoomContainer is moved onto the page.
            View mRootView = LayoutInflater.from(container.getContext()).inflate(R.layout.video_room_item, null);
            ImageView anchorImg = (ImageView) mRootView.findViewById(R.id.anchor_img);

            LogUtil.i(TAG, "-----position----->" + position + "----pos-->" + mCurrentItem);
            // The page's id is its position. The transformer compares it with mCurrentItem, and
            // destroyItem finds the page by it.
            mRootView.setId(position);
            GlideUtils.displayNetPic(mContext, LocalUrl.getVideoPicUrl(topicDetailsList.getTopicDetails.get(mRootView.getId()).getResid()), R.drawable.bg_room_change, anchorImg);

            container.addView(mRootView);
            return mRootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the page up by the position id set in instantiateItem.
            container.removeView(container.findViewById(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Back returns the current list and page with result code 1003, so the caller can keep the
     * fetched clips and continue paging.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //销毁
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topicList", topicDetailsList);
            bundle.putString("page", "" + page);
            intent.putExtras(bundle);
            setResult(1003, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_play_back:
                //销毁
                Intent intent1 = new Intent();
                // Builds the same result as the hardware back in onKeyDown: the list and page with
                // code 1003.
                Bundle bundle = new Bundle();
                bundle.putSerializable("topicList", topicDetailsList);
                bundle.putString("page", "" + page);
                intent1.putExtras(bundle);
                setResult(1003, intent1);
                finish();
                break;
            case R.id.video_play_record:
                // Opens recording with topicId and topic as last set by initPersontion, then
                // closes the player.
                Intent intent = new Intent(VideoPlayActivity.this, RecordActivity.class);
                intent.putExtra("topic_id", topicId);
                intent.putExtra("content", topic);
                startActivity(intent);
                finish();
                break;
            case R.id.video_play_share:
                //分享
                Meshare();
                break;
            case R.id.video_play_like:
                // No like is sent for a clip that is already liked; the double-tap listener has
                // the same guard.
                if (!topicDetailsList.getTopicDetails.get(mCurrentItem).is_like()) {
                    postFavor();
                }
                break;
            case R.id.video_play_gift:
                showGift();
                break;
            case R.id.video_play_attention:
                //关注的点击事件
                int status = 1;
                // status comes from the state before the click: an uploader already followed sends
                // 1 (REMOVE), one not followed sends 0 (ADD). The icon switches at once, before
                // the reply, and onFail only shows a toast.
                if (type == DETAILSVIDEO) {
                    if (Boolean.parseBoolean(is_favorite)) {
                        video_play_attention.setImageResource(R.mipmap.video_play_attention);
                        status = 1;
                    } else {
                        video_play_attention.setImageResource(R.mipmap.video_play_unattention);
                        status = 0;
                    }
                } else {
                    if (topicDetailsList.getTopicDetails.get(mCurrentItem).is_favorite()) {
                        video_play_attention.setImageResource(R.mipmap.video_play_attention);
                        status = 1;
                    } else {
                        video_play_attention.setImageResource(R.mipmap.video_play_unattention);
                        status = 0;
                    }
                }

                requestLike(status);
                break;
            case R.id.video_play_more:
                showItemsDialog();
                break;
            case R.id.video_play_avatar:
                // Opens the profile of the current clip's uploader.
                NewPersonActivity.startThis(VideoPlayActivity.this, topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id());
                break;
        }
    }

    /**
     * Resumes the audio paused in init, then stops the shared player after the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (!AvRoomHelper.isNull()) {
            AvRoomHelper.resumeAudio();
        }
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    /**
     * Opens GiftPopuWindow as an activity with the uploader's id, but only when BaseApp.isGift or
     * BaseApp.isShowUto is set. Otherwise it shows a notice toast.
     */
    private void showGift() {
        if (BaseApp.isGift || BaseApp.isShowUto) {
            Intent intent = new Intent(this, GiftPopuWindow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("uid", topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id());
            startActivity(intent);

        } else {
            ToastUtil.showToast("功能升级中 敬请期待");
        }
    }

    /**
     * 取消或关注视频主播
     *
     * @param type 0 关注, 1 取消关注
     */
    private void requestLike(final int type) {
        // Follows or unfollows the current clip's uploader by passing type to FavoriteRequest. On
        // success it shows the server's msg and then updates local state.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id());
        FavoriteRequest favoriteRequest = new FavoriteRequest(params, type, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //判定刷新集合
                switch (type) {
                    // Every clip by the same uploader gets the new flag, so paging to their other
                    // clips shows the right icon, and is_favorite is updated for DETAILSVIDEO
                    // lists. If msg fails to parse, only the stack trace is printed and this
                    // update still runs.
                    case ADD:
                        is_favorite = "true";
                        for (int i = 0; i < topicDetailsList.getTopicDetails.size(); i++) {
                            if (topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id().equals(topicDetailsList.getTopicDetails.get(i).getUser_id())) {
                                topicDetailsList.getTopicDetails.get(i).setIs_favorite(true);
                            }
                        }
                        break;
                    case REMOVE:
                        is_favorite = "false";
                        for (int i = 0; i < topicDetailsList.getTopicDetails.size(); i++) {
                            if (topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id().equals(topicDetailsList.getTopicDetails.get(i).getUser_id())) {
                                topicDetailsList.getTopicDetails.get(i).setIs_favorite(false);
                            }
                        }
                        break;
                }

            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }

    /**
     * Likes the current clip on the server, identified by its _id.
     */
    private void postFavor() {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", topicDetailsList.getTopicDetails.get(mCurrentItem).get_id());
        VideoFavorRequest videoFavorRequest = new VideoFavorRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("tag", "点赞--->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object msg = jsonObject.get("msg");
                    // Only a reply whose msg equals "success" marks the clip liked, brightens the
                    // icon, and adds one to favor_count locally. Any other msg shows a miss toast,
                    // and a parse error is only printed.
                    if (msg.equals("success")) {
                        topicDetailsList.getTopicDetails.get(mCurrentItem).setIs_like(true);
                        video_play_like.setImageResource(R.mipmap.video_play_like_bright);
                        topicDetailsList.getTopicDetails.get(mCurrentItem).setFavor_count(topicDetailsList.getTopicDetails.get(mCurrentItem).getFavor_count() + 1);
                        ToastUtil.showToast("谢谢你的点赞呦～");
                    } else {
                        ToastUtil.showToast("诶呦 你没有点中哦");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }

    /**
     * Opens the share dialog with the "video_player" tag and the activity's callbackManager, whose
     * results arrive through onActivityResult.
     */
    private void Meshare() {
        MsShareDialog msShareDialog = new MsShareDialog(this, "video_player", callbackManager);
        msShareDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to callbackManager so the share flow started by Meshare can
        // complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Offers a different item list depending on who owns the clip. Only the first item of each
     * list does anything: delete for the viewer's own clip, report for anyone else's.
     */
    private void showItemsDialog() {
        AlertDialog.Builder dialogList = new AlertDialog.Builder(baseContext);

        if (topicDetailsList.getTopicDetails.get(mCurrentItem).getUser_id().equals(InfoDetail._id)) {
            dialogList.setItems(getResources().getStringArray(R.array.me_more_video_play), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        deleteVideo();

                    }
                }
            });
        } else {
            dialogList.setItems(getResources().getStringArray(R.array.more_video_play), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        //跳转举报页面
                        requestReport();
                    }
                }
            });
        }


        dialogList.setCancelable(true);
        dialogList.create().show();
    }

    private void deleteVideo() {
        //删除视频接口

        Map<String, String> params = new HashMap<>();
        // Deletes the current clip on the server by its _id. The list is changed only after
        // success.
        params.put("_id", topicDetailsList.getTopicDetails.get(mCurrentItem).get_id());
        TopicVideoDeleteRequest topicVideoDeleteRequest = new TopicVideoDeleteRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The clip leaves the list (returned to the caller) and the pager, which is rebuilt.
                topicDetailsList.getTopicDetails.remove(mCurrentItem);
                // An empty list leaves through the back path, returning the empty list and the
                // page to the caller.
                if (topicDetailsList.getTopicDetails.isEmpty()) {
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    return;
                }
                // The clamp keeps the index in range. With 5 clips, deleting index 4 leaves 4
                // clips and mCurrentItem becomes min(4, 3) = 3; deleting index 1 keeps index 1,
                // which is now the next clip.
                mCurrentItem = Math.min(mCurrentItem, topicDetailsList.getTopicDetails.size() - 1);
                // Resetting mRoomId and the adapter rebuilds all pages with fresh position ids.
                // This lets the transformer load the player again, even when the index is
                // unchanged.
                mRoomId = -1;
                videoplayViewPager.setAdapter(mPagerAdapter);
                videoplayViewPager.setCurrentItem(mCurrentItem);
            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }


    /**
     * Fetches more clips from followed users after lastUpdate, with no page parameter. An empty
     * list sets is_end, and a non-empty one is appended and the pager refreshed.
     */
    private void getVideoAttentionList() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", "" + lastUpdate);
        MyFavoriteVideoRequest myFavoriteVideoRequest = new MyFavoriteVideoRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                attentionList = GsonUtil.parse(result, VideoAttentionList.class);
                if (attentionList.getData().getList().size() == 0) {
                    is_end = true;
                }
                if (attentionList != null && !attentionList.getData().getList().isEmpty()) {
                    topicDetailsList.getTopicDetails.addAll(attentionList.getData().getList());
                    mPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }


    /**
     * Fetches the next hot page, sending both lastUpdate and page. The reply's list is appended,
     * and an empty list sets is_end.
     */
    private void getVideoHotList() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", "" + lastUpdate);
        params.put("page", "" + page);
        VideoHotListRequest videoHotListRequest = new VideoHotListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i(TAG, "videohotlist--->" + result);
                hotList = GsonUtil.parse(result, VideoHotList.class);
                if (hotList.getData().getList().size() == 0) {
                    is_end = true;
                }
                if (hotList != null) {
                    topicDetailsList.getTopicDetails.addAll(hotList.getData().getList());
                    mPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }

    /**
     * Follows the same flow as getVideoHotList for the new-video list, and its reply is also
     * parsed as VideoHotList. A failure is only logged, with no toast.
     */
    private void getVideoNewList() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", "" + lastUpdate);
        params.put("page", "" + page);
        VideoNewListRequest videoNewListRequest = new VideoNewListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                hotList = GsonUtil.parse(result, VideoHotList.class);
                if (hotList.getData().getList().size() == 0) {
                    is_end = true;
                }
                if (hotList != null) {
                    topicDetailsList.getTopicDetails.addAll(hotList.getData().getList());
                    mPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String code, String result) {
                LogUtil.i("error", "error-->" + result);
            }
        });

    }


    /**
     * Fetches more clips for the intent's topic_id, sending page and lastUpdate. The reply is
     * parsed as VideoDetailsList and its list appended.
     */
    private void getTopicDetailsList() {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", topic_id);
        params.put("page", "" + page);
        params.put("last_update", "" + lastUpdate);
        TopicVideoListRequest topicVideoListRequest = new TopicVideoListRequest(params, new RetrofitCallback() {

            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i(TAG, "topicvideoListrequest---->" + result);
                videoTopicDetailsList = GsonUtil.parse(result, VideoDetailsList.class);
                if (videoTopicDetailsList.getData().getList().size() == 0) {
                    is_end = true;
                }
                if (videoTopicDetailsList != null) {
                    topicDetailsList.getTopicDetails.addAll(videoTopicDetailsList.getData().getList());
                    mPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }

    private void getMyTopicVideo() {
        // 获取自己的视频列表接口
        Map<String, String> params = new HashMap<>();
        // Fetches more clips by the intent's userId after lastUpdate. In this reply, getData is
        // the list itself rather than an object wrapping it.
        params.put("user_id", userId);
        params.put("last_update", "" + lastUpdate);
        MyTopicVideoRequest myTopicVideoRequest = new MyTopicVideoRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("tag", "-----我获得的视频列表--->" + result);
                myTopicVideoList = GsonUtil.parse(result, MyTopicVideoList.class);
                if (myTopicVideoList.getData().size() == 0) {
                    is_end = true;
                }
                if (myTopicVideoList != null) {
                    topicDetailsList.getTopicDetails.addAll(myTopicVideoList.getData());
                    mPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String code, String result) {
                ToastUtil.showToast(result);
            }
        });

    }


    /**
     * Opens the report screen for the current clip's _id; the player is not finished and stays
     * underneath.
     */
    private void requestReport() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("video_id", topicDetailsList.getTopicDetails.get(mCurrentItem).get_id());
        startActivity(intent);
    }
}
