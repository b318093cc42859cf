/*
 * Shows the videos of followed users in a two-column staggered grid with pull-to-refresh and
 * load-more. Each fetch sends only a last_update cursor to MyFavoriteVideoRequest, and on success
 * the page counter decides the outcome: page 0 replaces the list and rebuilds the adapter, and any
 * later page is appended. A refresh restarts the cursor at the current time, while load-more uses
 * the create time of the last shown item. Tapping an item opens VideoPlayActivity with the whole
 * list, and the list it sends back replaces the shown one.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoAttentionList;
import com.EvlaLio.MSchat.engine.video.MyFavoriteVideoRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.VideoPlayActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoAttentionAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：关注页
 */

public class VideoAttentionFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;
    private static final int TO_VIDEO_PLAY = 19;
    /**
     * Cursor sent to the server: the current time on init and refresh, or the last item's create
     * time on load-more.
     */
    private long last_update;
    /**
     * 0 means the next response replaces the list; any higher value means it is appended.
     */
    private int page;
    private Context baseContext;
    private VideoAttentionAdapter attentionAdapter;
    private VideoAttentionList attentionList;
    /**
     * Created anew for each first page, then grown in place by later pages and refilled by results
     * from the player.
     */
    private TopicDetailsList topicDetailsList;

    @Override
    protected int getRootView() {
        return R.layout.fragment_video_attention;
    }

    @Override
    protected void init() {
        last_update = System.currentTimeMillis();
        page = 0;

    }

    @Override
    protected void initData(View v) {
        baseContext = v.getContext();
        getVideoAttentionList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        //设置RefreshLayout的公开方法
        mRefreshLayout.setDelegate(this);

        //RefreshView的初始化
        BGANormalRefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(baseContext, true);
        mRefreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        mRefreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        mRefreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        mRefreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        //设置bingo刷新样式
        mRefreshLayout.setRefreshViewHolder(mRefreshViewHolder);
    }

    /**
     * 获取关注视频列表
     */
    private void getVideoAttentionList() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", "" + last_update);
        new MyFavoriteVideoRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                // A response that arrives after the fragment is detached is dropped, so no views
                // are touched.
                if (isDetached()) return;
                attentionList = GsonUtil.parse(result, VideoAttentionList.class);
                getAttentionAdapter();
            }

            @Override
            public void onFail(String code, String message) {
                // Both indicators are stopped, whichever one was running, so the layout does not
                // stay in a loading state.
                ToastUtil.showToast(message);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });

    }

    /**
     * 下载成功后，则把数据集添加
     */
    private void getAttentionAdapter() {
        // Example: after a refresh page is 0, so the server list becomes the whole data set; after
        // two load-mores page is 2 and the new items go at the end.
        if (page == 0) {
            mRefreshLayout.endRefreshing();
            topicDetailsList = new TopicDetailsList();
            topicDetailsList.getTopicDetails = attentionList.getData().getList();
            initRecy();
        } else {
            mRefreshLayout.endLoadingMore();
            // An empty later page only shows the nomore toast and leaves the list as it is.
            if (attentionList.getData().getList().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else {
                topicDetailsList.getTopicDetails.addAll(attentionList.getData().getList());
                attentionAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecy() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        video_record_recy.setLayoutManager(manager);
        if (topicDetailsList != null && topicDetailsList.getTopicDetails != null) {
            // initRecy runs only from the page-0 branch, so the adapter always receives page 0
            // here.
            attentionAdapter = new VideoAttentionAdapter(baseContext, topicDetailsList, page);
            video_record_recy.setAdapter(attentionAdapter);
            attentionAdapter.setOnGoVideo(new VideoAttentionAdapter.GoVideoPlayListener() {
                @Override
                public void goVideo(int position) {
                    Intent intent = new Intent(baseContext, VideoPlayActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("topicList", topicDetailsList);
                    // Position and page travel as strings, and type "0" sets this list apart from
                    // the hot list, which sends "1".
                    b.putString("position", "" + position);
                    b.putString("page", "" + page);
                    b.putString("topic_id", topicDetailsList.getTopicDetails.get(position).getTopic_id());
                    b.putString("type", "0");
                    b.putBoolean("is_anchor", topicDetailsList.getTopicDetails.get(position).is_anchor());
                    intent.putExtras(b);
                    startActivityForResult(intent, TO_VIDEO_PLAY);
                }
            });
        }
    }


    @Override
    protected void setListener() {


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("test", "attentionFragment-->requestcode-->" + requestCode);
        // Only result code 1003 from the player is handled; the returned items replace the
        // contents of the existing list object, the one the adapter was given, before the grid is
        // redrawn.
        if (requestCode == TO_VIDEO_PLAY && resultCode == 1003) {
            TopicDetailsList topicList = (TopicDetailsList) data.getSerializableExtra("topicList");
            topicDetailsList.getTopicDetails.clear();
            topicDetailsList.getTopicDetails.addAll(topicList.getTopicDetails);
            attentionAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void updateUI() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // The cursor resets to now and page to 0, so the next success rebuilds the grid from
        // scratch.
        last_update = System.currentTimeMillis();
        page = 0;
        getVideoAttentionList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        page += 1;

        // When nothing is shown yet, last_update keeps its previous value but page still rises, so
        // the response is treated as an appended page.
        if (topicDetailsList != null && topicDetailsList.getTopicDetails.size() > 0) {
            last_update = topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size() - 1).getCreate_time();
            LogUtil.i("tag", "查看下拉加载后  attention的lastupdate的--》" + last_update);
        }
        getVideoAttentionList();
        // Returning true tells the refresh layout that loading has begun; it shows its footer
        // until endLoadingMore is called.
        return true;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message message) {

    }
}
