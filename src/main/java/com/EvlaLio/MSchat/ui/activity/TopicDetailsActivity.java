/*
 * Shows one topic's videos in a two-column grid with a header, paged through a pull-to-refresh
 * layout. The topic id and text come from the launching intent. Each request sends topic_id, page
 * and last_update, and the reply is routed by page: page 0 rebuilds the list and adapter, and
 * later pages append to them. Load-more advances page and takes last_update from the last item's
 * create time, while refresh resets both. Tapping a video opens VideoPlayActivity with the whole
 * list, and a 1003 result sends back a list that replaces this one.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoDetailsList;
import com.EvlaLio.MSchat.engine.video.TopicVideoListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.TopicDetailsAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  话题详情   话题视频列表
 *
 */
public class TopicDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * Holds the most recent parsed reply. Each success overwrites it, and getTopicDetailsAdapter
     * and initRecy read it.
     */
    private VideoDetailsList videoTopicDetailsList;

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView topicDetailsRecy;

    /**
     * Holds the list built up across pages, which is also the adapter's backing list. It stays
     * null until the first successful page-0 reply, and video_reply checks for that.
     */
    private TopicDetailsList topicDetailsList;
    private TopicDetailsAdapter topicDetailsAdapter;
    private ImageView back;
    private TextView tv_video_title_bar;
    private String topic_id;
    private String content;
    /**
     * Zero-based page of the current request; the value 0 selects the rebuild path.
     */
    private int page;
    /**
     * Sent as last_update: the current time for page 0, and the create time of the last loaded
     * item for later pages.
     */
    private long lastUpdate;
    private RelativeLayout video_reply;
    private static final int TO_VIDEO_PLAY = 18;


    @Override
    protected int getRootView() {
        return R.layout.activity_topicdetails;
    }

    @Override
    protected void init() {
       Intent intent=getIntent();
       topic_id=intent.getStringExtra("topic_id");
       content=intent.getStringExtra("content");
       page=0;
       lastUpdate=System.currentTimeMillis();
    }

    @Override
    protected void initData() { topicDetailsRecy=findViewById(R.id.swipe_target);
        mRefreshLayout=findViewById(R.id.Bga_Refresh);
        back=findViewById(R.id.iv_back_title_bar);
        tv_video_title_bar=findViewById(R.id.tv_title_bar);
        video_reply=findViewById(R.id.video_reply);
        getTopicDetailsList();
        initRefreshLayout();




    }
    // 上拉加载和下拉刷新
    private void initRefreshLayout(){
        mRefreshLayout.setDelegate(this);
        // The true argument enables load-more on the holder, so pulling up at the end calls
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder normalRefreshViewHolder=new BGANormalRefreshViewHolder(this,true);
        normalRefreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        normalRefreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        normalRefreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        normalRefreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
    }
    @Override
    protected void setListener() {
        back.setVisibility(View.VISIBLE);
        tv_video_title_bar.setVisibility(View.VISIBLE);
        tv_video_title_bar.setText("话题");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recorder only after a first page has loaded, passing the topic id and
                // text along.
                if(topicDetailsList!=null){
                    Intent intent3 = new Intent(TopicDetailsActivity.this, RecordActivity.class);
                    intent3.putExtra("topic_id", topic_id);
                    intent3.putExtra("content", content);
                    intent3.putExtra("type", 0);
                    startActivity(intent3);

                }
            }
        });
    }
    // 话题详情请求
    private void getTopicDetailsList(){

        // Example: a load-more to page 2 after items ending at create time T sends page "2" and
        // last_update T as strings.
        Map<String,String> map=new HashMap<>();
        map.put("topic_id",topic_id);
        map.put("page",""+page);
        map.put("last_update",""+lastUpdate);

        new TopicVideoListRequest(map,new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
            LogUtil.i("tag","topicvideoListrequest---->"+json);
                videoTopicDetailsList= GsonUtil.parse(json,VideoDetailsList.class);

                //获得数据后把他加入到adapter里面  先判断是上拉还是下拉，下拉时重建数据源
                getTopicDetailsAdapter();
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (page > 0) {
                    page--;
                }
                // Both end calls run whichever action was in progress, so neither indicator is
                // left spinning.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }
    /**
     * Routes a parsed reply by the current page. Page 0 ends the refresh and rebuilds everything,
     * and any other page ends load-more and appends.
     */
    private void getTopicDetailsAdapter(){
        if(page == 0){ //下拉刷新
            mRefreshLayout.endRefreshing();
            //重置数据
            topicDetailsList=new TopicDetailsList();
            // The new holder points at the reply's own list object, and initRecy hands that same
            // list to the adapter.
            topicDetailsList.getTopicDetails = videoTopicDetailsList.getData().getList();

            initRecy();
        }else{
            mRefreshLayout.endLoadingMore();
            // An empty later page only shows the no-more toast. page stays at its advanced value.
            if (videoTopicDetailsList.getData().getList().size() == 0){
                ToastUtil.showToast(R.string.nomore);
            }else{
                //加载下一页的数据
                topicDetailsList.getTopicDetails.addAll(videoTopicDetailsList.getData().getList());
                // notifyDataSetChanged is enough here because the adapter holds the very list that
                // was just appended to.
                topicDetailsAdapter.notifyDataSetChanged();
            }

        }
    }
    private void initRecy(){
        // Grid with two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext,
                2);
        topicDetailsRecy.setLayoutManager(gridLayoutManager);
        List<TopicDetailsList> banner = new ArrayList<>();
        banner.add(topicDetailsList);
        topicDetailsAdapter=new TopicDetailsAdapter(this,topicDetailsList.getTopicDetails);
        //headerview
        topicDetailsAdapter
                .setHeaderView(LayoutInflater.from(baseContext).inflate(R.layout.item_video_topic,
                        topicDetailsRecy, false));

        // The header gets the whole reply, the topic text and the topic_user count.
        topicDetailsAdapter.setBannerList(videoTopicDetailsList,content, videoTopicDetailsList.getData().getTopic_user().getCount());
        topicDetailsAdapter.setOnGoVideo(new TopicDetailsAdapter.onGoPlayVideoListener() {
            @Override
            public void goVideo(int position) {
                Intent intent=new Intent(baseContext, VideoPlayActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("topicList",topicDetailsList);
                bundle.putString("topic",content);
                // position, page and topic_id are passed as strings, and type is passed as "2".
                bundle.putString("position",""+position);
                bundle.putString("page",""+page);
                bundle.putString("topic_id",""+topic_id);
                bundle.putString("type","2");
                bundle.putBoolean("is_anchor",topicDetailsList.getTopicDetails.get(position).is_anchor());

                intent.putExtras(bundle);
                startActivityForResult(intent,TO_VIDEO_PLAY);
            }
        });
        topicDetailsRecy.setAdapter(topicDetailsAdapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // When the player returns 1003, its list replaces the entries in place. That keeps the
        // adapter's list reference valid, so a notify is enough to redraw.
        if (requestCode == TO_VIDEO_PLAY && resultCode == 1003) {
            TopicDetailsList getList = (TopicDetailsList) data.getSerializableExtra("topicList");
            topicDetailsList.getTopicDetails.clear();
            topicDetailsList.getTopicDetails.addAll(getList.getTopicDetails);
            topicDetailsAdapter.notifyDataSetChanged();//刷新列表
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Refresh goes back to page 0 and stamps the current time, so the next reply rebuilds the
        // list.
        page = 0;
        lastUpdate = System.currentTimeMillis();
        getTopicDetailsList();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page rises before the request and onFail takes it back. With 20 loaded items,
        // last_update becomes the create time of item index 19. Returning true keeps the load-more
        // indicator running until endLoadingMore.
        page++;
        if (topicDetailsList!=null&&topicDetailsList.getTopicDetails.size()>0){
            lastUpdate=topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size()-1).getCreate_time();
        }
        getTopicDetailsList();
        return true;
    }
}
