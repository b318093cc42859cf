/*
 * Shows a user's videos in a two-column grid inside PersonActivity, fetching them with
 * MyTopicVideoRequest keyed by the user id and a last_update timestamp. The first load starts only
 * when setUserData receives a user with a non-empty id. getMyTopicVideo sends the request, and
 * getRefresh then either builds a new list and adapter (page 0) or appends to the shared
 * topicDetailsList. The scroll listener advances page and moves last_update to the create time of
 * the last loaded item when the grid stops on its last row. Tapping a video opens
 * VideoPlayActivity for a result that can replace the whole list.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.MyTopicVideoList;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.personaldetails.MyTopicVideoRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.activity.VideoPlayActivity;
import com.EvlaLio.MSchat.ui.adapter.DetailsVideoAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class DetailsVideoFragment extends BaseFragment{
    private RecyclerView video_recy;
    /**
     * Refreshed on every scroll from the grid manager and compared with the adapter count to
     * detect that the bottom is reached.
     */
    private int lastVisibleItem;
    /**
     * getRefresh only checks whether this is 0 or not; the request never sends it, and paging is
     * done through last_update. It is also handed to the adapter and to VideoPlayActivity.
     */
    private int page;
    private UserDetail userDetail;
    /**
     * Starts at the current time so the first request asks for videos up to now; later set to the
     * create time of the last loaded item.
     */
    private long last_update;
    private MyTopicVideoList myTopicVideoList;
    private DetailsVideoAdapter detailsVideoAdapter;
    private GridLayoutManager manager;
    private Context baseContext;
    private PersonActivity newPersonalDetailsActivity;
    private TopicDetailsList topicDetailsList;
    /**
     * Request code used to start VideoPlayActivity and matched again in onActivityResult.
     */
    private static final int TO_VIDEO_PLAY = 20;
    /**
     * True while a request is in flight and cleared in both callbacks, so the scroll listener does
     * not start a second page load meanwhile.
     */
    private boolean loading;

    @Override
    protected int getRootView() {
        return R.layout.fragment_details_video;
    }

    @Override
    protected void init() {
        // The cast requires the host to be PersonActivity; any other host throws
        // ClassCastException here.
        newPersonalDetailsActivity = (PersonActivity) getActivity();
        // With page 0 the next response is treated as a fresh list rather than an append.
        last_update = System.currentTimeMillis();
        page = 0;
        userDetail = newPersonalDetailsActivity.getUserDetail();
    }

    @Override
    protected void initData(View view) {
        baseContext = view.getContext();
        video_recy = (RecyclerView) view.findViewById(R.id.details_video_recy);
        video_recy.setHasFixedSize(true);
        video_recy.setNestedScrollingEnabled(true);
    }

    /**
     * Ignores a null user or one with an empty id; otherwise it reloads using the current page and
     * last_update, which it does not reset.
     */
    public void setUserData(UserDetail userDetail) {
        if (userDetail != null && !TextUtils.isEmpty(userDetail._id)) {
            this.userDetail = userDetail;
            getMyTopicVideo();
        }
    }

    @Override
    protected void setListener() {
        video_recy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling comes to rest with the last item visible, e.g. with 10
                // items lastVisibleItem must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == detailsVideoAdapter.getItemCount()) {
                    // No new load while one is running, and none before a first page has filled
                    // topicDetailsList with at least one item.
                    if (!loading && !TextUtils.isEmpty(userDetail._id) && topicDetailsList != null && !topicDetailsList.getTopicDetails.isEmpty()) {
                        page++;
                        // The next request's last_update is the create time of the last item
                        // shown, so the server continues from that point.
                        last_update = topicDetailsList.getTopicDetails.get((topicDetailsList.getTopicDetails.size()) - 1).getCreate_time();
                        getMyTopicVideo();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }


    private void getMyTopicVideo() {
        loading = true;
        // Both values go as strings; last_update is turned into its decimal text by concatenation.
        Map map = new HashMap<>();
        map.put("user_id", userDetail._id);
        map.put("last_update", last_update + "");
        new MyTopicVideoRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("tag","-----我获得的视频列表--->"+ json);
                // Cleared before parsing so a later scroll can load again whatever getRefresh
                // does.
                loading = false;
                myTopicVideoList = GsonUtil.parse(json, MyTopicVideoList.class);
                getRefresh();
            }

            @Override
            public void onFail(String code, String message) {
                // Clearing loading lets the next scroll to the bottom try again, and last_update
                // is then recomputed from the current last item.
                loading = false;
                ToastUtil.showToast(message);
            }
        });
    }

    private void getRefresh() {
        // Page 0 builds a new TopicDetailsList and adapter; any other page appends to the existing
        // list.
        if (page == 0) {
            //下拉刷新
            if (myTopicVideoList == null)
                return;
            // This object is shared by the adapter, the scroll listener, the play intent and
            // onActivityResult.
            topicDetailsList = new TopicDetailsList();
            topicDetailsList.getTopicDetails = myTopicVideoList.getData();
            initRecy();
        } else {
            // An empty later page only shows the "no more" toast and leaves the list as it is.
            if (myTopicVideoList.getData().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else {
                // Appends in place; the adapter was built from this same TopicDetailsList object,
                // so notifyDataSetChanged redraws it.
                topicDetailsList.getTopicDetails.addAll(myTopicVideoList.getData());
                detailsVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecy() {
        // A new two-column manager and adapter are created each time a page-0 result arrives.
        manager = new GridLayoutManager(baseContext, 2);
        video_recy.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        video_recy.setLayoutManager(manager);
        video_recy.setHasFixedSize(true);
        video_recy.setNestedScrollingEnabled(true);

        if (topicDetailsList != null && topicDetailsList.getTopicDetails != null) {
            detailsVideoAdapter = new DetailsVideoAdapter(baseContext, topicDetailsList, page);
            video_recy.setAdapter(detailsVideoAdapter);
            detailsVideoAdapter.setOnGoVideo(new DetailsVideoAdapter.GoVideoPlayListener() {
                @Override
                public void goVideo(int position) {
                    //点击视频跳转到播放的页面
                    Intent intent = new Intent(baseContext, VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole list, the tapped position and the page are passed so the player
                    // can show and move through the same videos.
                    bundle.putSerializable("topicList", topicDetailsList);
                    bundle.putString("position", position + "");
                    bundle.putString("page", page + "");
                    bundle.putString("type", "3");
                    bundle.putString("is_favorite", userDetail.is_favorite);//是否关注
                    bundle.putString("userId", topicDetailsList.getTopicDetails.get(position).getUser_id());
                    bundle.putBoolean("is_anchor",userDetail.is_anchor);
                    intent.putExtras(bundle);
                    // Started for a result so onActivityResult can take back a changed list.
                    startActivityForResult(intent, TO_VIDEO_PLAY);
                }
            });
        }
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 from the player carries a replacement list under "topicList".
        if (requestCode == TO_VIDEO_PLAY) {
            if (requestCode == TO_VIDEO_PLAY && resultCode == 1003) {
                TopicDetailsList topicList = (TopicDetailsList) data.getSerializableExtra("topicList");
                // Replaces the contents in place so the adapter's list object stays the same.
                topicDetailsList.getTopicDetails.clear();
                topicDetailsList.getTopicDetails.addAll(topicList.getTopicDetails);
                detailsVideoAdapter.notifyDataSetChanged();
                // Copies the favorite state of the first item into userDetail as text, so the next
                // launch of the player passes the updated value.
                userDetail.is_favorite = String.valueOf(topicDetailsList.getTopicDetails.get(0).is_favorite());
            }
        }
    }
}
