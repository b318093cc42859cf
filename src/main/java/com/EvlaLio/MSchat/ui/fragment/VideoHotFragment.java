/*
 * Shows the popular videos in a two-column staggered grid with pull-to-refresh, load-more and a
 * floating button that opens the recording screen. Each fetch sends both the page number and a
 * last_update cursor to VideoHotListRequest; on success page 0 replaces the list and rebuilds the
 * adapter, while later pages are appended. A refresh resets the cursor to 0, and load-more uses
 * the last item's create time. Tapping an item opens VideoPlayActivity with the full list, and the
 * list and page it returns replace the local ones.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoHotList;
import com.EvlaLio.MSchat.engine.video.VideoHotListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.RecordActivity;
import com.EvlaLio.MSchat.ui.activity.VideoPlayActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoHotAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.melnykov.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：热门页
 */

public class VideoHotFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "VideoHotFragment";
    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;
    FloatingActionButton record_video;
    /**
     * Request code under which the player's result is matched in onActivityResult.
     */
    private static final int TO_VIDEO_PLAY = 17;
    private static final int CAMERA_PERMISSION_REQUEST = 200;
    private Context baseContext;
    private VideoHotAdapter videoHotAdapter;
    private VideoHotList hotList;
    /**
     * Starts as 0 because nothing sets it before the first fetch, the same value a refresh uses.
     */
    private long last_update;
    private int page;
    private TopicDetailsList topicDetailsList;


    @Override
    protected int getRootView() {
        return R.layout.fragment_video_hot;
    }

    @Override
    protected void init() {
        // The hosting activity serves as the context for intents and the refresh header, so init
        // must run while the fragment is attached.
        baseContext = getActivity();
        page = 0;
    }

    @Override
    protected void initData(View v) {
        getVideoHotList();
        // Links the floating button to the list's scrolling.
        record_video.attachToRecyclerView(video_record_recy);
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

    @Override
    protected void setListener() {
        record_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(baseContext, RecordActivity.class);
                startActivity(it);
            }
        });
    }


    /**
     * 获取热门视频列表
     */
    private void getVideoHotList() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", "" + last_update);
        // Unlike the attention list, the page number is sent along with the cursor.
        params.put("page", "" + page);
        new VideoHotListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("tag","热门视频列表--》"+result);
                // A response arriving once the activity is gone or finishing is ignored, so no
                // views are touched.
                if (getActivity()==null|| getActivity().isFinishing())
                    return;
                hotList = GsonUtil.parse(result, VideoHotList.class);
                getHotAdapter();
            }

            @Override
            public void onFail(String code, String message) {
                // A failure stops both indicators without showing a toast.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    /**
     * 下载成功后，则把数据集添加
     */
    private void getHotAdapter() {
        // Example: a refresh sets page 0, so the response becomes the whole data set; the third
        // load-more arrives with page 3 and is appended.
        if (page == 0) {
            mRefreshLayout.endRefreshing();
            topicDetailsList = new TopicDetailsList();
            topicDetailsList.getTopicDetails = hotList.getData().getList();
            initRecy();
        } else {
            mRefreshLayout.endLoadingMore();
            // An empty later page shows the nomore toast and changes nothing.
            if (hotList.getData().getList().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else {
                LogUtil.i("tag","加载数据---");
                topicDetailsList.getTopicDetails.addAll(hotList.getData().getList());
                videoHotAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecy() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        video_record_recy.setLayoutManager(manager);
        // Fixed size tells the RecyclerView that item changes do not alter its own dimensions,
        // sparing a relayout of its parent.
        video_record_recy.setHasFixedSize(true);
        if (topicDetailsList != null && topicDetailsList.getTopicDetails != null) {
            // Reached only from the page-0 branch, so the adapter is created with page 0.
            videoHotAdapter = new VideoHotAdapter(baseContext, topicDetailsList, page);
            video_record_recy.setAdapter(videoHotAdapter);
            videoHotAdapter.setOnGoVideo(new VideoHotAdapter.GoVideoPlayListener() {
                @Override
                public void goVideo(int position) {
                    Intent intent = new Intent(baseContext, VideoPlayActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("topicList", topicDetailsList);
                    b.putString("position", "" + position);
                    b.putString("page", "" + page);
                    b.putString("topic_id", topicDetailsList.getTopicDetails.get(position).getTopic_id());
                    // Type "1" sets this list apart from the attention list's "0"; position and
                    // page travel as strings.
                    b.putString("type", "1");
                    b.putBoolean("is_anchor", topicDetailsList.getTopicDetails.get(position).is_anchor());
                    intent.putExtras(b);
                    startActivityForResult(intent, TO_VIDEO_PLAY);
                }
            });
        }
    }


    @Override
    protected void updateUI() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TO_VIDEO_PLAY && resultCode == 1003) {
            TopicDetailsList topicList = (TopicDetailsList) data.getSerializableExtra("topicList");
            // The player's page string is parsed back into page, so the next load-more continues
            // from the page the player reached; a missing or non-numeric value throws
            // NumberFormatException.
            page = Integer.parseInt(data.getStringExtra("page"));
            // The existing list object is emptied and refilled rather than replaced, keeping the
            // instance the adapter was given.
            topicDetailsList.getTopicDetails.clear();
            Log.i("test", "集合的长度--》" + topicDetailsList.getTopicDetails.size());
            topicDetailsList.getTopicDetails.addAll(topicList.getTopicDetails);
            Log.i("test", "集合的长度--222222--》" + topicDetailsList.getTopicDetails.size());
            videoHotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Both the cursor and page restart at 0, so the grid is rebuilt from the first page.
        last_update = 0;
        page = 0;
        getVideoHotList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        page += 1;

        // With an empty or absent list the cursor is left unchanged while page still increases.
        if (topicDetailsList != null && topicDetailsList.getTopicDetails.size() > 0) {
            last_update = topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size() - 1).getCreate_time();
            LogUtil.i("tag","videoHot--->"+last_update);
        }
        getVideoHotList();
        // Returning true lets the refresh layout enter its loading-more state until endLoadingMore
        // is called.
        return true;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message message) {

    }


}
