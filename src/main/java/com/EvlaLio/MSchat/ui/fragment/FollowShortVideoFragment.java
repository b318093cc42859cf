/*
 * Shows a vertically paged list of short videos fetched through getFollowVideoList, plays the page
 * sitting at child 0 of the RecyclerView, and sends likes. A load starts from firstLoadData, a
 * pull refresh, handler message 6150 or reaching the bottom, and it goes through
 * requestRecommendList. The reply arrives in getVideoListSuccess or getVideoListFail, which
 * replace or append adapter data and unlock scrolling again. Playback starts only while four flags
 * all hold: isParentVisibleToUser, isInitView, isUIResume and isVisibleToUser. Layout-manager
 * callbacks start and release pages, and a self-rescheduling handler message moves the progress
 * bar.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.bean.ShortVideo;
import com.EvlaLio.MSchat.callback.shortVideo.ShortVideoLikeCallback;
import com.EvlaLio.MSchat.callback.shortVideo.ShortVideoUICommunication;
import com.EvlaLio.MSchat.callback.shortVideo.VideoPlayCallback;
import com.EvlaLio.MSchat.callback.video.VideoLikeCallback;
import com.EvlaLio.MSchat.callback.video.VideoListCallback;
import com.EvlaLio.MSchat.controller.ShortVideoController;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.model.impl.ShortVideoImpl;
import com.EvlaLio.MSchat.myInterface.OnItemMoreBtnListener;
import com.EvlaLio.MSchat.myInterface.OnRecyItemClickListener;
import com.EvlaLio.MSchat.myInterface.VideoViewListener;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.adapter.ShortVideoAdapter;
import com.EvlaLio.MSchat.ui.view.shortVideo.ShortVideoLayoutManager;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.pili.pldroid.player.PlayerState;

import java.util.ArrayList;
import java.util.List;

public class FollowShortVideoFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        VideoPlayCallback, OnRecyItemClickListener,
        OnItemMoreBtnListener,
        ShortVideoLikeCallback,
        ShortVideoUICommunication,
        VideoViewListener.PLVideoViewCallback, VideoListCallback, VideoLikeCallback {

    private static String TAG = "ShortVideoFragment";

    @Bind(R.id.recy_view)
    RecyclerView recyclerView;


    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.iv_no_follow)
    AppCompatImageView ivNoFollow;

    @Bind(R.id.tv_no_follow)
    AppCompatTextView tvNoFollow;


    private ShortVideoLayoutManager layoutManager;

    private ShortVideoAdapter adapter;

    private VideoViewListener plVideoViewListener;

    private MainActivity activity;

    /**
     * dealBaseFragmentHanlderMsg matches the literal 6451, so this value and that case label must
     * stay equal.
     */
    private int CALC_VIDEO_PROGRESS = 6451;

    /**
     * Set in init and never reset; until then visibility changes do not touch the list or the
     * players.
     */
    private boolean isInitView = false;

    /**
     * Makes firstLoadData run at most once; it is set there and never cleared.
     */
    private boolean isLoadData = false;

    private boolean isVisibleToUser = false;
    /**
     * Public and never assigned in this class; while it stays false, startVideoView does nothing.
     */
    public boolean isParentVisibleToUser = false;

    /**
     * True between onResume and onPause; it is one of the four flags startVideoView requires.
     */
    private boolean isUIResume = false;

    private ShortVideoController controller = null;

    /**
     * Index of the last requested page; 0 makes getVideoListSuccess replace the data and toggle
     * the empty state, any other value appends.
     */
    private int page = 0;

    private List<ShortVideo> list;

    private ShortVideoIml shortVideoIml;

    /**
     * Blocks overlapping list requests; cleared in both getVideoListSuccess and getVideoListFail.
     */
    private boolean isRequestData = false;

    /**
     * Allows one like request at a time; cleared by both like callbacks.
     */
    private boolean isLikeRequest = false;

    /**
     * Sent with every list request. Page 0 resets it to "one", and an empty later page sets it to
     * "", which the following pages then send.
     */
    String type = "one";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The adapter is null until initView runs, so the flag is only forwarded once it exists.
        if (adapter != null) {
            adapter.setVisbility(isVisibleToUser);
        }
        if (isVisibleToUser) {

            // The first time the page becomes visible after init, this loads page 0 unless
            // initView already did.
            if (isInitView && !isLoadData) {
                firstLoadData();
            }
            if (isInitView) {
                startVideoView();
            }

        } else {
            // pauseVideoView checks isInitView itself, so hiding the page before init is harmless.
            pauseVideoView();
        }

    }


    @Override
    protected int getRootView() {
        return R.layout.fragment_follow_short_video;
    }

    @Override
    protected void init() {
        isInitView = true;

        // This fragment is passed in as the PLVideoViewCallback, so player events attached through
        // startPlay come back to onPrepared, onPLVideoError and the other callbacks.
        plVideoViewListener = new VideoViewListener(this);
    }

    @Override
    protected void initData(View rootView) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();

        // shortVideoIml must exist before initView, because initView may start the first request.
        shortVideoIml = new ShortVideoImpl();
        list = new ArrayList<>();
        initView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void updateUI() {


    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {
        switch (msg.what) {
            // The progress tick; calcProgress schedules the next one itself.
            case 6451:
                calcProgress();
                break;
            // Restarts from page 0 with the spinner showing; if a request is already running,
            // requestRecommendList drops this one and that earlier reply clears the spinner.
            case 6150:
                page = 0;
                swipeRefreshLayout.setRefreshing(true);
                requestRecommendList(page);
                break;
        }
    }

    /**
     * Returns 0 before initView has created the adapter.
     */
    public int getVideoSize() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }


    @SuppressLint("ResourceAsColor")
    private void initView() {
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.themePink));
        // The spinner's end offset is given in dp and converted to pixels.
        swipeRefreshLayout.setProgressViewEndTarget(false, UIUtil.dip2px(100));
        swipeRefreshLayout.setOnRefreshListener(this);


        layoutManager = new ShortVideoLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        layoutManager.setOnViewPagerListener(this);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setItemViewCacheSize(0);


        adapter = new ShortVideoAdapter(getActivity(), this, this, this, "follow");
        recyclerView.setAdapter(adapter);
        // setUserVisibleHint may have run before the adapter existed, so the current flag is
        // applied now.
        adapter.setVisbility(isVisibleToUser);
        recyclerView.setNestedScrollingEnabled(true);

        swipeRefreshLayout.setRefreshing(false);

        // Loads regardless of visibility unless a load already ran.
        if (isInitView && !isLoadData) {
            firstLoadData();
        }

    }


    private void firstLoadData() {
        isLoadData = true;
        page = 0;
        requestRecommendList(page);
        // Starts the progress loop with a 300 ms delay.
        sendBaseFragmentHanlderMessage(CALC_VIDEO_PROGRESS, 300L);
    }


    private void startPlay(ShortVideoAdapter.ShortVideoHolder holder, ShortVideo item) {
        if (holder != null && item != null) {
            // Routes this holder's player events to this fragment before starting; startVideoView
            // still needs all four flags.
            plVideoViewListener.setPLVideoViewListener(holder);
            holder.videoView.getPlayerState();
            startVideoView();
        }
    }

    public void requestRecommendList(final int page) {
        // While a request is running, the call is dropped completely and page is not updated. For
        // example, reaching the bottom twice during one request asks for the next page only once.
        if (!isRequestData) {
            if (page == 0)
                type = "one";
            shortVideoIml.getFollowVideoList(type,page, this);
            this.page = page;
            // Paging in the layout manager stays locked until the reply or the failure sets
            // isScroll back to true.
            layoutManager.isScroll = false;
            isRequestData = true;
        }
    }


    @Override
    public void onInitComplete() {
        View next = recyclerView.getChildAt(0);
        if (next != null) {
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(next);
            int position = recyclerView.getChildAdapterPosition(next);
            ShortVideo item = adapter.getItem(position);
            if (item != null) {
                if (holder != null) {
                    startPlay(holder, item);
                }
            }
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // A position of -1 means there is no page to release.
        if (position == -1) {
            return;
        }
        adapter.resetParam();
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        if (child != null) {
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(child);
            // Guards against a position past the end after the data changed.
            if (position < adapter.getItemCount()) {
                ShortVideo item = adapter.getItem(position);
                releaseVideoView(item, holder);
            }
        }
    }

    @Override
    public void onStartPlay(int itemCount, boolean isBottom) {
        View child = recyclerView.getChildAt(0);
        ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(child);
        ShortVideo item = adapter.getItem(itemCount);
        startPlay(holder, item);
        if (isBottom) {
            requestRecommendList(page + 1);
        }
    }

    @Override
    public void onItemClick(View view, int itemCount) {
        ShortVideoAdapter.ShortVideoHolder holder;
        switch (view.getId()) {
            // Builds a UserDetail from the item's user_id and video_pay, with audio_pay fixed to
            // "0", and hands it to MainActivity.getBalance.
            case R.id.lin_open_video:
                if (activity != null) {
                    UserDetail match1 = new UserDetail();
                    match1._id = adapter.getItem(itemCount).user_id;
                    match1.video_pay = adapter.getItem(itemCount).video_pay;
                    match1.audio_pay = "0";
                    activity.getBalance(match1);
                }
                break;
            case R.id.gift_short_video:
                if (activity != null)
                    activity.sendGift(adapter.getItem(itemCount).user_id);
                break;
            default:
                // getChildViewHolder needs view to be a direct child of the RecyclerView, which
                // means the item view itself.
                holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(view);
                // Toggles only while the player is playing, paused or buffering; taps in any other
                // state are ignored.
                if (holder.videoView.getPlayerState() == PlayerState.PLAYING || holder.videoView.getPlayerState() == PlayerState.PAUSED || holder.videoView.getPlayerState() == PlayerState.BUFFERING) {
                    if (holder.videoView.isPlaying()) {
                        pauseVideoView();
                    } else {
                        startVideoView();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void releaseVideoView(ShortVideo item, ShortVideoAdapter.ShortVideoHolder holder) {
        String video_url = item.video_url;
            // Stops playback, shows the cover again and zeroes the progress bar, so a page
            // scrolled back into view starts out unplayed.
            holder.playImg.setVisibility(View.INVISIBLE);
            if (holder.videoView != null){
                holder.videoView.stopPlayback();
            }
            holder.coverImg.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0);
    }

    public void pauseVideoView() {
        if (isInitView) {
            View next = recyclerView.getChildAt(0);
            if (next != null) {
                ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(next);
                // Unlike startVideoView this checks no visibility flags, so a pause always goes
                // through once the view exists.
                holder.videoView.pause();
                holder.playImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public void startVideoView() {
        // For example, if the fragment is visible and resumed but isParentVisibleToUser is false,
        // nothing starts.
        if (isParentVisibleToUser && isInitView && isUIResume && isVisibleToUser) {
            View next = recyclerView.getChildAt(0);
            if (next != null) {
                ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(next);
                holder.videoView.start();
                holder.playImg.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void exitActivity() {
        View next = recyclerView.getChildAt(0);
        if (next != null) {
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(next);
            holder.videoView.stopPlayback();
        }

        // Detaching the adapter here is what stops calcProgress from rescheduling itself.
        recyclerView.setAdapter(null);
    }


    /**
     * Once started, this polls every 50 ms, even while paused or hidden. While no page is attached
     * it keeps polling until the adapter is detached, and only firstLoadData starts it. Example: duration
     * 15000 ms and position 4500 ms give max 15000 and progress 4500.
     */
    private void calcProgress() {

        View next = recyclerView.getChildAt(0);
        if (next == null) {
            if (recyclerView.getAdapter() != null) {
                sendBaseFragmentHanlderMessage(CALC_VIDEO_PROGRESS, 50L);
            }
            return;
        }
        ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(next);
        long total = holder.videoView.getDuration();
        if (total > 0) {
            long progress = holder.videoView.getCurrentPosition();
            // The (int) casts fit durations up to Integer.MAX_VALUE ms, roughly 24.8 days.
            holder.progressBar.setMax((int) total);
            holder.progressBar.setProgress((int) progress);
        }
        sendBaseFragmentHanlderMessage(CALC_VIDEO_PROGRESS, 50L);

    }

    @Override
    public void onItemBtnClick(int position, int itemCount, View... childs) {
        if (!isLikeRequest) {
            ShortVideo item = adapter.getItem(itemCount);
            mItem = item;
            mPos = itemCount;
            shortVideoIml.onVideoLike(item.videoId, "" + !item.isLike, this);
            ivLike = (AppCompatImageView) childs[0];
            ivLikeCount = (AppCompatTextView) childs[1];
            isLikeRequest = true;
        }
    }

    @Override
    public void onItemBtnLongClick(int position, int itemCount, View... childs) {

    }


    @Override
    public void onRefresh() {
        // Always asks for page 0; if a request is running, that call is dropped and the earlier
        // reply stops the spinner.
        if (!isRequestData) {
            page = 0;
        }
        requestRecommendList(0);
    }

    @Override
    public void onShortVideoChange(ShortVideo item) {
        // Skipped while the adapter is empty.
        if (adapter != null && adapter.getItemCount() > 0) {
            updateItemStatus(item);
        }
    }

    @Override
    public void onPrepared(int mp, ShortVideoAdapter.ShortVideoHolder holder) {
        // Sizes the bar as soon as the player is prepared rather than waiting for the next 50 ms
        // tick, then starts only if all four flags hold.
        long total = holder.videoView.getDuration();
        if (total > 0) {
            long progress = holder.videoView.getCurrentPosition();
            holder.progressBar.setMax((int) total);
            holder.progressBar.setProgress((int) progress);
        }
        startVideoView();
    }


    @Override
    public void onInfo(int what, int extra, ShortVideoAdapter.ShortVideoHolder holder) {

    }

    @Override
    public void onCompletion(ShortVideoAdapter.ShortVideoHolder holder) {
    }

    @Override
    public void onPLVideoError(int errorCode, ShortVideoAdapter.ShortVideoHolder holder) {
        // on this error code, reload the same path through the caches and restart
        if (errorCode == -3) {
            holder.videoView.addCache(holder.mVideoPath);
            holder.videoView.addIOCache(holder.mVideoPath);
            holder.videoView.setVideoPath(holder.mVideoPath);
            holder.videoView.start();
        }
    }

    @Override
    public void onImageCaptured(byte[] bytes, ShortVideoAdapter.ShortVideoHolder holder) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before startVideoView because that method requires it.
        isUIResume = true;
        if (isVisibleToUser && isParentVisibleToUser) {
            startVideoView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing so nothing can restart until the next onResume.
        isUIResume = false;
        if (isVisibleToUser && isParentVisibleToUser) {
            pauseVideoView();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the top player and detaches the adapter before super.onDestroyView.
        exitActivity();
        super.onDestroyView();
    }


    private void updateItemStatus(ShortVideo item) {
        View next = recyclerView.getChildAt(0);
        if (next != null) {
            int adapterPosition = recyclerView.getChildAdapterPosition(next);
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(next);
            ShortVideo itemVideo = adapter.getItem(adapterPosition);
        }
    }

    @Override
    public void getVideoListSuccess(String tag, List<ShortVideo> data) {
        swipeRefreshLayout.setRefreshing(false);

        // An empty later page switches type to "". For example, if page 3 returns 0 items, page 4
        // is requested with type "".
        if (page != 0 && data != null && data.size() == 0) {
            type = "";
        }

        if (page == 0) {
            // On page 0, any data shows the list; null or empty data hides it and shows ivNoFollow
            // and tvNoFollow instead.
            if (data != null && data.size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                ivNoFollow.setVisibility(View.INVISIBLE);
                tvNoFollow.setVisibility(View.INVISIBLE);
            } else {
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                ivNoFollow.setVisibility(View.VISIBLE);
                tvNoFollow.setVisibility(View.VISIBLE);
            }

            adapter.updateData(data);
        } else {
            adapter.addData(data);
        }
        // Unlocks requests and paging only after the adapter has been updated.
        isRequestData = false;
        layoutManager.isScroll = true;
    }

    @Override
    public void getVideoListFail(String tag, String code, String message) {
        // Unlocks requests and paging, shows the server message and stops the spinner; page keeps
        // the value that was requested.
        isRequestData = false;
        ToastUtil.showToast(message);
        swipeRefreshLayout.setRefreshing(false);
        layoutManager.isScroll = true;
    }

    /**
     * Like state for the request in flight: set in onItemBtnClick and read in getVideoLikeSuccess.
     */
    private AppCompatImageView ivLike;
    private AppCompatTextView ivLikeCount;
    ShortVideo mItem = null;
    int mPos = 0;

    @Override
    public void onLikeSuccess(int position, ShortVideo data, AppCompatImageView childs, AppCompatTextView ivLikeCount) {

    }

    @Override
    public void onLikeFail(int position, boolean isAdd, String message, AppCompatImageView childs) {
    }

    @Override
    public void getVideoLikeSuccess(boolean isLike, int likeCount) {
        // Stores the server's isLike on the saved item and pushes it to the adapter at mPos. It
        // then sets the icon and count from the reply; for example, true and 12 give ic_like_video
        // and "12".
        isLikeRequest = false;
        if (mItem != null) {
            mItem.isLike = isLike;
            adapter.releData(mItem, mPos);
        }
        if (isLike) {
            ivLike.setImageResource(R.mipmap.ic_like_video);
        } else {
            ivLike.setImageResource(R.mipmap.ic_not_like_video);
        }
        ivLikeCount.setText("" + likeCount);
    }

    @Override
    public void getVideoLikeFail(String tag, String message) {
        // Only unlocks further likes and shows the message; the icon and count stay as they were.
        isLikeRequest = false;
        ToastUtil.showToast(message);
    }

    @Override
    public void onShortVideoDelete(ShortVideo item) {

    }
}
