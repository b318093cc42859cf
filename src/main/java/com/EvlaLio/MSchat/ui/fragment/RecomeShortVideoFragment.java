/*
 * Shows a vertical, paged feed of recommended short videos, plays the video in the first attached
 * RecyclerView child and loads more pages as the user reaches the bottom. Playback needs both
 * visibility flags, an initialised view and the resumed state. setUserVisibleHint, onResume,
 * onPause and onPrepared all go through startVideoView and pauseVideoView to apply that rule. List
 * data goes from requestRecommendList through shortVideoIml to getVideoListSuccess or
 * getVideoListFail, and the page field decides whether the result replaces or appends. A
 * self-reposting handler message keeps the progress bar current, and the like and follow buttons
 * update the views remembered at click time.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.EvlaLio.MSchat.engine.myCenter.FavoriteRequest;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.model.impl.ShortVideoImpl;
import com.EvlaLio.MSchat.myInterface.OnItemMoreBtnListener;
import com.EvlaLio.MSchat.myInterface.OnRecyItemClickListener;
import com.EvlaLio.MSchat.myInterface.VideoViewListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.adapter.ShortVideoAdapter;
import com.EvlaLio.MSchat.ui.view.shortVideo.ShortVideoLayoutManager;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.pili.pldroid.player.PlayerState;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecomeShortVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,VideoPlayCallback,OnRecyItemClickListener, OnItemMoreBtnListener,ShortVideoLikeCallback ,  ShortVideoUICommunication, VideoViewListener.PLVideoViewCallback, VideoListCallback, VideoLikeCallback {
    private static String TAG = "RecomeShortVideoFragment";
    RecyclerView recyclerView;
    private  ShortVideoAdapter adapter;
    private MainActivity activity;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handler code for the progress loop. dealBaseFragmentHanlderMsg matches the literal 6451, so
     * the two must change together.
     */
    private int CALC_VIDEO_PROGRESS = 6451;
    /**
     * Set in init. Every playback method and the first load check it before touching recyclerView.
     */
    private  boolean isInitView = false;
     private  boolean isLoadData=false;
    private  boolean isVisibleToUser = false;
    /**
     * Not assigned anywhere in this class. Both playback and the first load need this flag and
     * isVisibleToUser to be true.
     */
    public  boolean isParentVisibleToUser=false;
    private ShortVideoLayoutManager layoutManager;
    private  boolean isUIResume = false;
    private  List<ShortVideo> list;
    private  ShortVideoController controller=null;
    /**
     * Page of the latest accepted request. A value of 0 makes the response replace the list, and
     * any higher value makes it append.
     */
    private int page = 0;
    /**
     * True from the moment a list request is sent until getVideoListSuccess or getVideoListFail
     * runs, so only one list request is in flight at a time.
     */
    private  boolean isRequestData = false;
    /**
     * Same guard for like requests. It is cleared by getVideoLikeSuccess or getVideoLikeFail.
     */
    private  boolean isLikeRequest = false;
    private ShortVideoIml shortVideoIml;
    private VideoViewListener plVideoViewListener;

    /**
     * When both flags are true, this loads the first page once and starts the current video;
     * otherwise it pauses. For example, a visible parent with this tab hidden leads to
     * pauseVideoView.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisibleToUser = visible;
        if(isVisibleToUser){
            MobclickAgent.onEvent(getActivity(), "LU2_1");
        }
        if(isVisibleToUser&&isParentVisibleToUser){
            if(isInitView&&!isLoadData){
                firstLoadData();
            }
            if(isInitView){
                startVideoView();
            }
        }else{
            pauseVideoView();
        }
        LogUtil.i("ShortVideoActivity","setUserVisibleHint="+isVisibleToUser+"==isParentVisibleToUser=="+isParentVisibleToUser);

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_recommed_short_video;
    }

    @Override
    protected void init() {
        isInitView = true;
        shortVideoIml = new ShortVideoImpl();
        plVideoViewListener = new VideoViewListener(RecomeShortVideoFragment.this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(View rootView) {
        activity = (MainActivity) getActivity();
        list = new ArrayList<>();
        initView();
    }

    @Override
    protected void updateUI() {

    }

    /**
     * Sent with every list request. It is reset to "one" for page 0 and set to "" when a response
     * comes back empty, so later pages send "" until the next page-0 request.
     */
    String  type = "one";
    private void initView() {
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.themePink));
        swipeRefreshLayout.setProgressViewEndTarget(false,UIUtil.dip2px(100));
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new ShortVideoLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        layoutManager.setOnViewPagerListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(0);
        adapter = new ShortVideoAdapter(getActivity(), this, this, this, "recommend");
        adapter.setVisbility(isVisibleToUser && isParentVisibleToUser);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // Loads the first page only if init has already set isInitView and setUserVisibleHint has
        // not loaded yet; a re-created view, whose new adapter is empty, reloads page 0.
        if(isInitView&&!isLoadData){
            firstLoadData();
        }else if(isLoadData){
            requestRecommendList(0);
        }
    }

    /**
     * isLoadData is never cleared, so this runs at most once per fragment instance. It is the only
     * place that starts the progress loop, with a delay of 300 after the first request.
     */
    private  void  firstLoadData(){
        isLoadData = true;
        page = 0;
        requestRecommendList(0);
        sendBaseFragmentHanlderMessage(CALC_VIDEO_PROGRESS,300);
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {
        switch (msg.what){
            case 6451:
                calcProgress();
                break;
            // refresh request for the short video list
            case 6150:{
                // If a request is already in flight, requestRecommendList drops this one. The
                // spinner then stays on until that earlier request's callback turns it off.
                page = 0;
                swipeRefreshLayout.setRefreshing(true);
                requestRecommendList(page);
            }
                break;
        }
    }


    ShortVideo mItem = null;
    int mPos = 0;

    /**
     * Hooks plVideoViewListener to the holder and then starts playback. The player state is read
     * before starting, and only IDLE sets layoutManager.isScroll back to true.
     */
    private  void startPlay(ShortVideoAdapter.ShortVideoHolder holder,ShortVideo item){
        LogUtil.i("ShortVideoActivity","RecomeShortVideoFragment startPlay:");
        if(holder==null||item==null){
            return;
        }
        plVideoViewListener.setPLVideoViewListener(holder);
        PlayerState playerState = holder.videoView.getPlayerState();
        startVideoView();
        if(playerState!=null&&playerState==PlayerState.IDLE){
            layoutManager.isScroll = true;
        }
    }


    /**
     * The page sent becomes the page field. Calls made while a request is in flight are dropped.
     */
    public  void  requestRecommendList(int page){
        // Example: reaching the bottom with page 2 calls this with 3, and the response is
        // appended. page changes only after getRecommendVideoList returns without throwing.
        if(!isRequestData){

            if (page == 0){
                type = "one";
            }
            try {
                shortVideoIml.getRecommendVideoList(type,page, this);
                this.page = page;
                layoutManager.isScroll = false;
                isRequestData = true;
            }catch (NullPointerException e){
                // Leaving the flag false keeps later calls from being blocked after a
                // NullPointerException.
                isRequestData = false;
            }

        }
    }


    @Override
    public void onInitComplete() {
        // Plays only when both visibility flags are set. The item is looked up by the adapter
        // position of the first attached child.
        View itemView = recyclerView.getChildAt(0);
        if (itemView != null && isParentVisibleToUser && isVisibleToUser  ) {
            LogUtil.i("ShortVideoActivity","RecomeShortVideoFragment onInitComplete:");
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
            int pos = recyclerView.getChildAdapterPosition(itemView);
            ShortVideo item = adapter.getItem(pos);
            if(item!=null&&holder!=null){
                startPlay(holder,item);
            }
        }
    }
    @Override
    public void onPageRelease(boolean isNext, int position) {
        // -1 means there is no page to release.
        if(position==-1){
            return;
        }
        adapter.resetParam();
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        // The bounds check keeps adapter.getItem from reading past the end of the current data.
        if(view!=null&&position<adapter.getItemCount()){
            ShortVideo item = adapter.getItem(position);
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(view);
            releaseVideoView(item,holder);
        }
    }


    @Override
    public void onStartPlay(int pos, boolean isBottom) {
        LogUtil.i("ShortVideoActivity","onStartPlay position:"+pos);
        LogUtil.i("ShortVideoActivity","onStartPlay isBottom:"+isBottom);
        View itemView = recyclerView.getChildAt(0);
        ShortVideo item = adapter.getItem(pos);
        // The holder comes from the first attached child while the item comes from pos. startPlay
        // returns early if either is null.
        ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
        startPlay(holder,item);
        if(isBottom){
            // Asks for the next page; the call is dropped while another request is in flight.
            requestRecommendList(page + 1);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.lin_open_video:{
                MobclickAgent.onEvent(getActivity(), "LU2_1_1");
                if(activity!=null){
                    // Passes the owner's id and the item's video_pay to activity.getBalance, with
                    // audio_pay fixed at "0".
                    UserDetail userDetail=new UserDetail();
                    userDetail._id= adapter.getItem(position).user_id;
                    userDetail.video_pay= adapter.getItem(position).video_pay;
                    userDetail.audio_pay="0";
                    LogUtil.i("ShortVideoActivity", "lin_open_video ==" + adapter.getItem(position).video_pay);
                    activity.getBalance(userDetail);
                }
            }
            break;
            case R.id.gift_short_video:{
                if(activity!=null){
                    activity.sendGift(adapter.getItem(position).user_id);
                }
            }
                break;
            default:
                // Playback is toggled only in the PLAYING, PAUSED or BUFFERING states, and a tap
                // in any other state is ignored. pauseVideoView and startVideoView act on the
                // first attached child, not on the clicked view's holder.
                ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(view);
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


    private  void releaseVideoView(ShortVideo item, ShortVideoAdapter.ShortVideoHolder holder){
        String video_url = item.video_url;
        // Stops the released page's player, shows its cover and zeroes the bar, so a page scrolled
        // back to does not show its old position.
        holder.playImg.setVisibility(View.INVISIBLE);
        LogUtil.i("ShortVideoActivity","onPageRelease stopPlayback=="+holder.getLayoutPosition());
        if(holder.videoView!=null){
            holder.videoView.stopPlayback();
        }
        holder.coverImg.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
    }


    public void pauseVideoView() {
        // Needs only isInitView. Unlike startVideoView, it ignores visibility and the resumed
        // state, so any hide can pause.
        if(isInitView){
            View itemView = recyclerView.getChildAt(0);

            if (itemView != null) {
                ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
                holder.videoView.pause();
                holder.playImg.setVisibility(View.VISIBLE);
            }
        }
    }


    public void startVideoView() {

        // All four flags are required. onResume, onPrepared and setUserVisibleHint each call this,
        // so playback begins at whichever event completes the set.
        if (isParentVisibleToUser&&isInitView&&isUIResume&&isVisibleToUser) {
            LogUtil.i("ShortVideoActivity","RecomeShortVideoFragment onPrepared:startVideoView");
            View itemView = recyclerView.getChildAt(0);
            if (itemView != null) {
                ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
                holder.videoView.start();
                holder.playImg.setVisibility(View.INVISIBLE);
            }
        }
    }



    private void exitActivity() {
        // Called from onDestroyView. It stops the first child's player before the adapter is
        // detached.
        View itemView = recyclerView.getChildAt(0);
        if(itemView!=null){
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
            holder.videoView.stopPlayback();
        }
        recyclerView.setAdapter(null);
    }

    /**
     * 计算视频播放进度
     */
    private void calcProgress() {
        View itemView = recyclerView.getChildAt(0);
        // The bar updates only when getDuration is positive. Example: a duration of 15000 and a
        // position of 4500 give max 15000 and progress 4500.
        if (itemView != null) {
            ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
            long duration = holder.videoView.getDuration();
            if(duration>0){
               long curr_pos = holder.videoView.getCurrentPosition();
                holder.progressBar.setMax((int)duration);
                holder.progressBar.setProgress((int)curr_pos);
            }
        }
        // Reposts itself every 50 whether or not a child exists, so once started the loop keeps
        // running.
        sendBaseFragmentHanlderMessage(CALC_VIDEO_PROGRESS,50);
    }

    @Override
    public void onItemBtnClick(int viewType,int index, View... views) {
        ShortVideo item = adapter.getItem(index);
        // views[0] picks the action. The like branch also takes views[1] as the count text.
        switch (views[0].getId()){
            case R.id.iv_follow: {
                ivFollow= (AppCompatImageView) views[0];
                requestLike(item.user_id);
                break;
            }
            case R.id.like_img:{
                if(!isLikeRequest){
                    mItem = item;
                    mPos = index;
                    // Sends the opposite of the current state as a string, so isLike false sends
                    // "true". mItem, mPos and both views are kept for getVideoLikeSuccess.
                    shortVideoIml.onVideoLike(item.videoId,""+!item.isLike,this);
                    ivLike = (AppCompatImageView) views[0];
                    ivLikeCount = (AppCompatTextView) views[1];
                    isLikeRequest = true;
                }
                break;
            }
            default:break;
        }
    }

    @Override
    public void onItemBtnLongClick(int viewType,int btnIndex, View... views) {

    }


    @Override
    public void onRefresh() {
        // page is reset only when no request is in flight. If one is in flight, the call with 0 is
        // then dropped.
        if(!isRequestData){
            page = 0;
        }
        requestRecommendList(0);
    }

    @Override
    public void onShortVideoChange(ShortVideo item) {
        LogUtil.i("ShortVideo","ShortVideoFragment");
        // Forwards the change only once the adapter holds items.
        if(adapter!=null&&adapter.getItemCount()>0){
            updateItemStatus(item);
        }
    }

    @Override
    public void onShortVideoDelete(ShortVideo item) {

    }

    @Override
    public void onCompletion(ShortVideoAdapter.ShortVideoHolder holder) {

    }

    @Override
    public void onImageCaptured(byte[] bytes, ShortVideoAdapter.ShortVideoHolder holder) {

    }

    @Override
    public void onInfo(int what, int extra, ShortVideoAdapter.ShortVideoHolder holder) {

    }

    @Override
    public void onPrepared(int i, ShortVideoAdapter.ShortVideoHolder holder) {
        LogUtil.i("ShortVideoActivity","onPrepared:"+i);
        LogUtil.i("ShortVideoActivity","duration:"+holder.videoView.getDuration());
        // Same update as calcProgress, so the bar is correct before the first loop tick.
        long duration = holder.videoView.getDuration();
        if(duration>0){
            long curr_pos = holder.videoView.getCurrentPosition();
            holder.progressBar.setMax((int)duration);
            holder.progressBar.setProgress((int)curr_pos);
        }
        startVideoView();
    }

    @Override
    public void onPLVideoError(int errorCode, ShortVideoAdapter.ShortVideoHolder holder) {
        // Only code -3 is handled: the path is added to both caches, set again and restarted on
        // the same holder. Other codes are ignored.
        switch(errorCode) {
            case  -3:
                LogUtil.i("ShortVideoActivity","RecomeShortVideoFragment onPLVideoError :----"+holder.mVideoPath);
                holder.videoView.addCache(holder.mVideoPath);
                holder.videoView.addIOCache(holder.mVideoPath);
                holder.videoView.setVideoPath(holder.mVideoPath);
                holder.videoView.start();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before startVideoView so that resuming can start playback.
        isUIResume = true;
        if(isVisibleToUser&&isParentVisibleToUser){
            LogUtil.i("ShortVideoActivity","onResume:isParentVisibleToUser==="+isParentVisibleToUser+"==isVisibleToUser=="+isVisibleToUser);
        }
        LogUtil.i(TAG,"startVideoView==4");
        startVideoView();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("ShortVideoActivity","onPause:");
        // Cleared so that startVideoView does nothing until the next onResume. Pausing happens
        // only if the tab was showing.
        isUIResume = false;
        if(isVisibleToUser&&isParentVisibleToUser){
            pauseVideoView();
        }
    }

    @Override
    public void onDestroyView(){
        // Runs before super.onDestroyView, while recyclerView is still set.
        exitActivity();
        super.onDestroyView();
    }

    private  AppCompatImageView ivLike;
    private  AppCompatTextView ivLikeCount;
    private  AppCompatImageView ivFollow;
    @Override
    public void onLikeSuccess(int position, ShortVideo item, AppCompatImageView ivLike, AppCompatTextView ivLikeCount) {

    }

    @Override
    public void onLikeFail(int position, boolean isLike, String message, AppCompatImageView ivLike) {

    }
    private void updateItemStatus(ShortVideo item) {
        View itemView = recyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }
        int index = recyclerView.getChildAdapterPosition(itemView);
        ShortVideoAdapter.ShortVideoHolder holder = (ShortVideoAdapter.ShortVideoHolder) recyclerView.getChildViewHolder(itemView);
        item = adapter.getItem(index);
    }

    public  int getVideoSize(){
        // Returns 0 until initView has created the adapter.
        if(adapter!=null){
            return  adapter.getItemCount();
        }
        return  0;
    }

    @Override
    public void getVideoListSuccess(String requestCode, List<ShortVideo> videoList) {
        swipeRefreshLayout.setRefreshing(false);
        // A non-null empty list sets type to "". A null list leaves type unchanged.
        if (videoList != null && videoList.size() == 0){
            type = "";
        }
        // Page 0 shows the list for a non-empty result and the placeholders for a null or empty
        // one, then replaces the adapter data. Any other page appends.
        if (page == 0){
            if (videoList != null && videoList.size() > 0){
                LogUtil.i("getVideoListSuccess","----ccc----");
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                ivNoFollow.setVisibility(View.INVISIBLE);
                tvNoFollow.setVisibility(View.INVISIBLE);
            }else {
                LogUtil.i("getVideoListSuccess","--------");
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
                ivNoFollow.setVisibility(View.VISIBLE);
                tvNoFollow.setVisibility(View.VISIBLE);
            }
            adapter.updateData(videoList);

        }else{
            adapter.addData(videoList);
        }
        // Clearing the flag and re-enabling isScroll at the end lets the next request through.
        isRequestData = false;
        layoutManager.isScroll = true;
    }

    @Override
    public void getVideoListFail(String requestCode, String code, String message) {
        ToastUtil.showToast(message);
        swipeRefreshLayout.setRefreshing(false);
        // A failure also releases the guard, so a later refresh or bottom reach can retry.
        isRequestData = false;
        layoutManager.isScroll = true;

    }

    @Override
    public void getVideoLikeSuccess(boolean isLike, int likeCount) {
        // Cleared first so that later like taps are accepted. The icon and the count go to the
        // views stored at click time, and likeCount is formatted by UIUtil.convertClanGold.
        isLikeRequest = false;
        if(mItem!=null){
            mItem.isLike = isLike;
            adapter.releData(mItem,mPos);
        }
        if(isLike){
            ivLike.setImageResource(R.mipmap.ic_like_video);
        }else{
            ivLike.setImageResource(R.mipmap.ic_not_like_video);
        }
        UIUtil.convertClanGold(""+likeCount,ivLikeCount);
    }

    @Override
    public void getVideoLikeFail(String code, String message) {
        isLikeRequest = false;
        ToastUtil.showToast(message);
    }



    /**
     * On success, the button hidden is whatever ivFollow holds when the response arrives, which is
     * the last one tapped. It is hidden before "msg" is parsed, so a JSONException still leaves it
     * hidden. On failure, the raw result is shown.
     */
    private void requestLike(String userId){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        new FavoriteRequest(params, 0, new RetrofitCallback() {
            @Override
            public void onSuccess(String requestCode, String jsonResult) {
                try {
                    ivFollow.setVisibility(View.INVISIBLE);
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    ToastUtil.showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String requestCode, String jsonResult) {
                ToastUtil.showToast(jsonResult);
            }
        });
    }
    /**
     * Bound by the ViewBinder. Shown in place of the list when page 0 comes back empty or null.
     */
    AppCompatImageView ivNoFollow;
    AppCompatTextView tvNoFollow;


}
