/*
 * Shows the newest videos in a two-column staggered grid, with pull-to-refresh and load-more. Each
 * fetch sends page and last_update to VideoNewListRequest. On success, the parsed VideoHotList
 * either rebuilds the backing TopicDetailsList and adapter or is appended to them. Pull-down
 * resets both values to 0, while load-more increments page and takes last_update from the last
 * held item. Tapping an item opens VideoPlayActivity with the whole list, and a 1003 result puts
 * the list it returns in place of the current contents.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoHotList;
import com.EvlaLio.MSchat.engine.video.VideoNewListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.VideoPlayActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoHotAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoNewFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Page index sent with each request; 0 selects the rebuild branch in getHotAdapter, and any
     * higher value selects the append branch.
     */
    private int page;
    /**
     * Cursor sent as last_update: 0 on the first load and after a pull-down, otherwise the create
     * time of the last item held.
     */
    private long last_update;
    /**
     * Taken from the root view in initData and used for the refresh header, the adapter and the
     * play intent.
     */
    private Context baseContext;

    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;
    RelativeLayout error_back;
    /**
     * Latest parsed response, read only by getHotAdapter right after parsing.
     */
    private VideoHotList hotList;
    /**
     * Backing list shared by the adapter, the extras sent to VideoPlayActivity and the load-more
     * cursor.
     */
    private TopicDetailsList topicDetailsList;
    private VideoHotAdapter videoHotAdapter;
    private static final String TAG="VideoHotFragment";
    /**
     * Request code that onActivityResult matches before it reads any returned list.
     */
    private static final int TO_VIDEO_PLAY=0x11;
    private static final int CAMERA_PERMISSION_REQUEST = 0xC8;

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        page=0;
    }

    @Override
    protected void initData(View view) {
        baseContext=view.getContext();
        // Fetches the first page at once; later fetches come only through the delegate callbacks
        // registered in initRefreshLayout.
        getVideoNewList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Routes pull-down and load-more gestures to the two delegate methods at the bottom of
        // this class.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(baseContext, true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_video_new;
    }
    private void getVideoNewList() {
        //获取最新视频列表
        Map<String,String> map=new HashMap<>();
        // Numbers travel as decimal strings; on the first load both parameters are "0".
        map.put("last_update",last_update+"");
        map.put("page",page+"");
        new VideoNewListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("tag","最新视频列表--》"+response);
                // A success hides the error panel that an earlier failure may have shown.
                error_back.setVisibility(View.GONE);
                hotList= GsonUtil.parse(response,VideoHotList.class);
                getHotAdapter();
            }

            @Override
            public void onFail(String code, String response) {
                LogUtil.i("error","error-->"+response);
                // Either a refresh or a load-more may have started this request, so both spinners
                // are stopped.
                error_back.setVisibility(View.VISIBLE);
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }
        });
    }

    //请求接口成功后加载adpter
    private void getHotAdapter(){
        // Page 0 means a first load or a pull-down: the response becomes the whole list, and a new
        // adapter is installed.
        if (page==0){
            //作用与顶部刷新
            mRefreshLayout.endRefreshing();
            topicDetailsList=new TopicDetailsList();
            topicDetailsList.getTopicDetails=hotList.getData().getList();
            initRecy();
        }else {
            //作用与上拉加载
            mRefreshLayout.endLoadingMore();
            // An empty later page only shows a toast; the list on screen stays as it is.
            if (hotList.getData().getList().size()==0){
                ToastUtil.showToast(R.string.nomore);
            }else if (videoHotAdapter==null){
                // No earlier page-0 load built the list, so this page becomes the backing list.
                topicDetailsList=new TopicDetailsList();
                topicDetailsList.getTopicDetails=hotList.getData().getList();
                initRecy();
            }else {
                LogUtil.i("tag","加载数据---");
                // Appends to the list the adapter already holds and redraws it; for example, 10
                // shown items plus 10 new ones gives 20.
                topicDetailsList.getTopicDetails.addAll(hotList.getData().getList());
                videoHotAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds a two-column vertical staggered grid and, when a list is present, a new
     * VideoHotAdapter over it with the current page.
     */
    private void initRecy() {
        //初始化recyclerView
        StaggeredGridLayoutManager linearLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        video_record_recy.setLayoutManager(linearLayoutManager);
        // With a null list or inner list, no adapter is built and videoHotAdapter keeps its
        // previous value.
        if (topicDetailsList!=null&&topicDetailsList.getTopicDetails!=null) {
            videoHotAdapter = new VideoHotAdapter(baseContext, topicDetailsList,page);
            video_record_recy.setAdapter(videoHotAdapter);
            videoHotAdapter.setOnGoVideo(new VideoHotAdapter.GoVideoPlayListener() {
                @Override
                public void goVideo(int position) {
                    // Sends the whole list plus the tapped position, page and topic id as strings,
                    // with type "4", and waits for a TO_VIDEO_PLAY result.
                    Intent intent=new Intent(baseContext,VideoPlayActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("topicList",topicDetailsList);
                    bundle.putString("position",position+"");
                    bundle.putString("page",page+"");
                    bundle.putString("topic_id",topicDetailsList.getTopicDetails.get(position).getTopic_id());
                    bundle.putString("type","4");
                    intent.putExtras(bundle);
                    startActivityForResult(intent,TO_VIDEO_PLAY);
                }
            });
        }
    }
    //获取回传的视频列表数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 from the play screen carries a list back.
        if (requestCode==TO_VIDEO_PLAY&&resultCode==1003){
            TopicDetailsList topicList= (TopicDetailsList) data.getSerializableExtra("topicList");
            // An absent or empty returned list leaves the current one untouched.
            if (topicList!=null&&topicList.getTopicDetails.size()>0){
                //重新赋值数据并展示
                topicDetailsList.getTopicDetails.clear();
                topicDetailsList.getTopicDetails.addAll(topicList.getTopicDetails);
                videoHotAdapter.notifyDataSetChanged();
            }
        }
    }

    //下拉刷新视频数据回调接口
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down starts over: with page 0 the response takes the rebuild branch.
        last_update=0;
        page=0;
        getVideoNewList();
    }
    //上滑加载接口回调接口
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Page is raised before the request, so the response takes the append branch.
        page++;
        if (topicDetailsList!=null&&topicDetailsList.getTopicDetails.size()>0){
            // If the last item was created at 1500, the next request sends last_update=1500; with
            // an empty list the old cursor is kept.
            last_update=topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size()-1).getCreate_time();
        }
        getVideoNewList();
        // Returning true keeps the load-more state active until one of the request callbacks calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
