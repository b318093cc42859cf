/*
 * Lists topics in a vertical list with pull-to-refresh, load-more and a floating button that opens
 * PublishTopicActivity. Each request sends page, lastUpdate and bTop to TopicListRequest. Page 0
 * rebuilds topicList and the adapter, and later pages append to them. Load-more takes both
 * cursors, the create time and the bTop flag, from the last held topic, and a failed request steps
 * page back by one. Both callbacks stop early once onDestroyView has unbound the views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.domain.TopicList;
import com.EvlaLio.MSchat.domain.VideoTopList;
import com.EvlaLio.MSchat.engine.video.TopicListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.PublishTopicActivity;
import com.EvlaLio.MSchat.ui.activity.TopicDetailsActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoTopicListAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.melnykov.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

public class VideoTopicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;
    FloatingActionButton video_topic;

    private Context baseContext;
    private VideoTopList videoTopList;
    private int page;
    private VideoTopicListAdapter topicListAdapter;
    private BannerList bannerList;
    /**
     * Sent as "true" or "false". It starts true and is reset to true on pull-down; after a
     * load-more it holds the last topic's isbTop.
     */
    private boolean bTop;
    /**
     * Create time of the last held topic, sent as last_update; 0 for a first page.
     */
    private long lastUpdate;
    /**
     * Backing list for the adapter, and the source that the tap listener and the load-more cursors
     * read from.
     */
    private TopicList topicList;
    private static String TAG="VideoTopicFragment";

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        page=0;
        bTop=true;
    }

    @Override
    protected void initData(View view) {
        baseContext=view.getContext();
        getToPicList();
        // Ties the button to the list's scrolling; the list is passed before any adapter is set on
        // it.
        video_topic.attachToRecyclerView(video_record_recy);
        initRefreshLayout();

    }

    private void initRefreshLayout() {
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
        video_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(baseContext, PublishTopicActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_video_topic;
    }

    private void getToPicList() {
        //获取话题列表
        Map<String,String> map=new HashMap<>();
        map.put("page",page+"");
        map.put("last_update",lastUpdate+"");
        // The boolean is sent as the text "true" or "false".
        map.put("bTop",bTop+"");
        new TopicListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                videoTopList= GsonUtil.parse(response,VideoTopList.class);
                getTopicAdapter();
            }

            @Override
            public void onFail(String code, String response) {
                // Undoes the page increment, so the next load-more asks for the same page again;
                // page 0 stays 0.
                if (page>0){
                    page--;
                }
                // After onDestroyView the bound views are null, so a late callback stops here.
                if (mRefreshLayout==null){
                    return;
                }
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });

    }

    private void getTopicAdapter(){
        if (mRefreshLayout==null){
            return;
        }
        if (page==0){
            mRefreshLayout.endRefreshing();
            topicList=new TopicList();
            // If the first page is missing or empty, topic keeps the value TopicList starts with,
            // and initRecy skips the adapter when that is null.
            if (videoTopList!=null&&videoTopList.getData().getTopics().size()>0){
                topicList.topic=videoTopList.getData().getTopics();
            }
            initRecy();
        }else {
            //作用与上拉加载
            mRefreshLayout.endLoadingMore();
            // An empty later page ends loading with a toast and leaves the list as it is.
            if (videoTopList.getData().getTopics().size()==0){
                ToastUtil.showToast(R.string.nomore);
            }else {
                // Appends to the list the adapter was built over, then redraws the whole list.
                topicList.topic.addAll(videoTopList.getData().getTopics());
                topicListAdapter.notifyDataSetChanged();
            }
        }

    }

    private void initRecy() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(baseContext);
        video_record_recy.setLayoutManager(linearLayoutManager);
        if (topicList!=null&&topicList.topic!=null) {
            topicListAdapter = new VideoTopicListAdapter(baseContext, topicList);
            topicListAdapter.setonClick(new VideoTopicListAdapter.TopicListener() {
                @Override
                public void getTopic(int position) {
                    Intent intent = new Intent(baseContext, TopicDetailsActivity.class);
                    // List indexes sit one below adapter positions, so position 1 reads
                    // topicList.topic.get(0).
                    intent.putExtra("content",topicList.topic.get(position-1).getContent());
                    intent.putExtra("topic_id",topicList.topic.get(position-1).get_id());
                    // The activity is started from the view's context rather than through the
                    // fragment.
                    baseContext.startActivity(intent);
                    //查看话题
                }
            });
            video_record_recy.setAdapter(topicListAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the mRefreshLayout checks in the request callbacks depend on
        // this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page=0;
        // lastUpdate is reset here, so the first-page request carries no cursor.
        lastUpdate=0;
        bTop=true;
        getToPicList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        // If the last topic was created at 1500 and is not pinned, the next request sends
        // last_update=1500 and bTop=false; with no topics both values stay as they were.
        if (topicList!=null&&topicList.topic!=null&&topicList.topic.size()>0){
            lastUpdate=topicList.topic.get(topicList.topic.size()-1).getCreate_time();
            bTop=topicList.topic.get(topicList.topic.size()-1).isbTop();
        }
        getToPicList();
        // Returning true keeps load-more active until a callback ends it.
        return true;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
