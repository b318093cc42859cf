/*
 * Shows a paged list of hot topics fetched through HotTopicListRequest, with pull-down refresh,
 * load-more and a floating button that opens topic publishing. Each request sends the current
 * page, last_update and bTop; refresh resets them, while load-more takes the creation time and
 * bTop flag of the last loaded topic. A successful response is parsed into videoTopList, and
 * getTopicAdapter either rebuilds the list and adapter for page 0 or appends to the existing list
 * for later pages. The callbacks check error_back for null because the views are unbound in
 * onDestroyView, and a response that comes after that must not touch them.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.domain.TopicList;
import com.EvlaLio.MSchat.domain.VideoTopList;
import com.EvlaLio.MSchat.engine.video.HotTopicListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.PublishTopicActivity;
import com.EvlaLio.MSchat.ui.activity.TopicDetailsActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoTopicListAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.melnykov.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

public class HotTopicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private static String TAG = "VideoTopicFragment";
    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;
    FloatingActionButton video_topic;
    RelativeLayout error_back;
    /**
     * Zero for the first page; load-more raises it by one and a failed later page lowers it again.
     */
    private int page;
    private VideoTopicListAdapter topicListAdapter;
    private TopicList topicList;
    private Context baseContext;
    private BannerList bannerList;
    /**
     * Creation time of the last loaded topic, sent as last_update; zero until the first load-more.
     */
    private long lastUpdate;
    /**
     * Flag copied from the last loaded topic and sent as bTop; true for a fresh list.
     */
    private boolean bTop;
    private VideoTopList videoTopList;


    @Override
    protected int getRootView() {
        return R.layout.fragment_video_topic;
    }

    @Override
    protected void init() {
        // lastUpdate keeps its default of zero, so the first request sends page=0, last_update=0,
        // bTop=true.
        page = 0;
        bTop=true;
    }

    @Override
    protected void initData(View view) {
        baseContext = view.getContext();
        getToPicList();
        // Ties the button to the list's scrolling, so it can hide and show as the list moves.
        video_topic.attachToRecyclerView(video_record_recy);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which leads to
        // onBGARefreshLayoutBeginLoadingMore.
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
            public void onClick(View view) {
                Intent intent = new Intent(baseContext, PublishTopicActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getToPicList() {

        Map<String, String> params = new HashMap<>();
        // All values go as strings; for example, a load-more after a last topic created at 1500
        // with bTop false sends page=1, last_update=1500, bTop=false.
        params.put("page", "" + page);
        params.put("last_update", "" + lastUpdate);
        params.put("bTop", "" + bTop);
        LogUtil.i("hotListFragment", "热门话题列表上传的值--》" + page);
        new HotTopicListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("tag", "热门话题列表的数据---》" + response);
                // ButterKnife.unbind nulls the views once the view is destroyed, so a response
                // after that is dropped.
                if (error_back == null) {
                    return;
                }
                if (videoTopList == null) {
                    videoTopList = new VideoTopList();
                }
                // The parsed response replaces videoTopList whole; getTopicAdapter reads its
                // topics.
                videoTopList = GsonUtil.parse(response, VideoTopList.class);
                error_back.setVisibility(View.GONE);
                getTopicAdapter();
            }

            @Override
            public void onFail(String code, String msg) {
                // Steps back the page raised by load-more so a retry asks for the same page; page
                // 0 stays at zero.
                if (page > 0) {
                    page--;
                }
                if (error_back == null) {
                    return;
                }
                error_back.setVisibility(View.VISIBLE);
                // Both indicators are ended because this handler does not know whether a refresh
                // or a load-more started the request.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    private void getTopicAdapter() {
        // Page 0 is a fresh list: a non-empty response builds a new TopicList and adapter, while
        // an empty one leaves the current list on screen.
        if (page == 0) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            if (videoTopList != null && videoTopList.getData().getTopics() != null && videoTopList.getData().getTopics().size() != 0) {
                topicList = new TopicList();
                topicList.topic = videoTopList.getData().getTopics();
                initRecy();

            }
        } else {
            mRefreshLayout.endLoadingMore();
            // An empty later page only shows a toast; page stays at the raised value.
            if (videoTopList.getData().getTopics().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else {
                // Topics are appended to the same TopicList object that was given to the adapter,
                // and then the whole list is redrawn.
                topicList.topic.addAll(videoTopList.getData().getTopics());
                topicListAdapter.notifyDataSetChanged();
            }
        }

    }

    private void initRecy() {
        // Runs on every non-empty first-page load, so a refresh installs a new layout manager and
        // adapter rather than updating the old ones.
        video_record_recy.setLayoutManager(new LinearLayoutManager(baseContext));
        if (topicList != null && topicList.topic != null) {
            topicListAdapter = new VideoTopicListAdapter(baseContext, topicList);
            topicListAdapter.setonClick(new VideoTopicListAdapter.TopicListener() {
                @Override
                public void getTopic(int position) {
                    Intent intent = new Intent(baseContext, TopicDetailsActivity.class);
                    intent.putExtra("content", topicList.topic.get(position).getContent());
                    intent.putExtra("topic_id", topicList.topic.get(position).get_id());

                    baseContext.startActivity(intent);
                }
            });
            video_record_recy.setAdapter(topicListAdapter);
        }
    }


    @Override
    protected void updateUI() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the request callbacks rely on this through their error_back
        // null check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Refresh restores the first-page parameters set in init, with lastUpdate back to zero.
        page = 0;
        bTop=true;
        lastUpdate = 0;
        getToPicList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Paging continues from the last loaded topic
        if (topicList!=null){
            // With no list loaded yet this block is skipped, and the request repeats the current
            // parameters.
            page = page + 1;
            lastUpdate = topicList.topic.get(topicList.topic.size() - 1).getCreate_time();
            bTop=topicList.topic.get(topicList.topic.size() - 1).isbTop();
        }
        getToPicList();
        // Returning true keeps the footer in its loading state until a callback calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
