/*
 * Shows the current user's videos in a two-column grid, with pull-to-refresh and load-more through
 * BGARefreshLayout. getMyVideo sends the user id, the page and a last_update cursor. getRefresh
 * then rebuilds the grid for page 0 or appends for later pages. A refresh resets the cursor to now
 * and the page to 0, while loading more advances the page and moves the cursor to the last item's
 * create time. refreshCount marks each refresh, so replies to earlier requests are dropped.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MyTopicVideoList;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.engine.personaldetails.MyTopicVideoRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.VideoPlayActivity;
import com.EvlaLio.MSchat.ui.adapter.DetailsVideoAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyVideoFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;

    private DetailsVideoAdapter detailsVideoAdapter;
    private MyTopicVideoList myTopicVideoList;
    private TopicDetailsList topicDetailsList;
    private GridLayoutManager manager;
    /**
     * page is 0 for the first batch, and each load-more adds one.
     */
    private int lastVisibleItem, page;
    private Context baseContext;
    /**
     * Paging cursor sent with every request: the current time on first load and on refresh, and
     * the last item's create time when loading more.
     */
    private long last_update;
    /**
     * Incremented on each refresh; a reply whose snapshot differs is discarded.
     */
    private int refreshCount;

    @Override
    protected int getRootView() {
        return R.layout.activity_myvideo;
    }

    @Override
    protected void init() {
        last_update = System.currentTimeMillis();
    }

    @Override
    protected void initData(View mRootView) {
        baseContext = mRootView.getContext();
        getMyVideo();
        initRefreshLayout();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    // 初始化刷新控制
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(baseContext, true);
        normalRefreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        normalRefreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        normalRefreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        normalRefreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
    }


    private void getMyVideo() {

        Map map = new HashMap();
        map.put("user_id", InfoDetail._id);
        map.put("last_update", last_update + "");
        map.put("page", page + "");
        // Snapshot of refreshCount. If a refresh starts while this request runs, say count 2
        // becomes 3, the reply carrying 2 is dropped and only the load-more state is ended, so
        // stale items are never appended.
        final int requestRefresh = refreshCount;
        new MyTopicVideoRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("tag", "-----我获得的视频列表--->" + result);
                // Replies that arrive after the activity is gone or finishing are ignored.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (requestRefresh != refreshCount) {
                        mRefreshLayout.endLoadingMore();
                        return;
                    }
                    myTopicVideoList = GsonUtil.parse(result, MyTopicVideoList.class);
                    getRefresh();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });

    }

    private void getRefresh() {
        // Page 0 ends the pull spinner and rebuilds the adapter over a new TopicDetailsList that
        // wraps the reply's data.
        if (page == 0) {
            mRefreshLayout.endRefreshing();
            if (myTopicVideoList != null) {
                topicDetailsList = new TopicDetailsList();
                topicDetailsList.getTopicDetails = myTopicVideoList.getData();
                initRecy();
            }
        } else {
            // Later pages rely on topicDetailsList and detailsVideoAdapter already existing. That
            // holds because loading more is refused until a first page is shown. An empty page
            // shows the nomore toast.
            mRefreshLayout.endLoadingMore();
            if (myTopicVideoList.getData().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else {
                topicDetailsList.getTopicDetails.addAll(myTopicVideoList.getData());
                detailsVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new two-column layout manager each time page 0 arrives. Without data, the grid gets
     * no adapter and no click listener.
     */
    private void initRecy() {
        manager = new GridLayoutManager(baseContext, 2);
        video_record_recy.setLayoutManager(manager);
        if (topicDetailsList != null && topicDetailsList.getTopicDetails != null) {
            detailsVideoAdapter = new DetailsVideoAdapter(baseContext, topicDetailsList, page);
            video_record_recy.setAdapter(detailsVideoAdapter);
        } else {
            return;
        }

        detailsVideoAdapter.setOnGoVideo(new DetailsVideoAdapter.GoVideoPlayListener() {
            @Override
            public void goVideo(int position) {
                // Passes the whole loaded list, the tapped position, the current page, type "3"
                // and that item's user id to VideoPlayActivity.
                Intent video_intent = new Intent(baseContext, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("topicList", topicDetailsList);
                bundle.putString("position", position + "");
                bundle.putString("page", page + "");
                bundle.putString("type", "3");
                bundle.putString("userId",topicDetailsList.getTopicDetails.get(position).getUser_id());
                video_intent.putExtras(bundle);
                startActivity(video_intent);
            }
        });
    }

    /**
     * Resets paging so the next reply replaces the grid. It also increments refreshCount, so any
     * load-more reply still in flight is discarded.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        last_update = System.currentTimeMillis();
        page = 0;
        ++refreshCount;
        getMyVideo();
    }

    /**
     * Returns false, refusing load-more, until at least one video is shown. Returning true tells
     * the layout that loading has begun, so endLoadingMore has to follow.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (topicDetailsList == null || topicDetailsList.getTopicDetails == null || topicDetailsList.getTopicDetails.isEmpty()) {
            return false;
        }
        ++page;
        last_update = topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size() - 1).getCreate_time();
        getMyVideo();
        return true;
    }
}
