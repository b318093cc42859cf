/*
 * Lists the topics of the user whose id InfoDetail holds, with pull-to-refresh and load-more at
 * the end of the list. Each request sends that id and last_update as a time cursor. The page
 * counter only tells the response handler whether to replace the list (page 0) or append to it,
 * while isLoading and noMore gate load-more.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.TopicList;
import com.EvlaLio.MSchat.domain.UserTopicList;
import com.EvlaLio.MSchat.engine.personaldetails.UserTopicRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.TopicDetailsActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoTopicListAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MytopicFragment extends BaseFragment {


    RecyclerView myTopicRecy;
    private UserTopicList userTopicList;
    private int page;
    private Context baseContext;
    private TopicList topicList;
    /**
     * Last visible row position, updated on every scroll and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem;
    private VideoTopicListAdapter TopicListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Time cursor for the next request: the current time in milliseconds, or the create time of
     * the last loaded topic.
     */
    private long last_update;
    /**
     * Set only when a load-more starts and cleared by either callback, so one load-more runs at a
     * time.
     */
    private boolean isLoading;
    /**
     * Set when a later page comes back empty; only a pull-to-refresh clears it.
     */
    private boolean noMore;
    SwipeRefreshLayout srl_topic;

    @Override
    protected int getRootView() {
        return R.layout.activity_mytopic;
    }

    @Override
    protected void init() {
        last_update=System.currentTimeMillis();
    }

    @Override
    protected void initData(View rootView) {
        baseContext = rootView.getContext();
        last_update = System.currentTimeMillis();
        getTopic();

    }

    @Override
    protected void setListener() {
        srl_topic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 0 makes the response replace the list rather than append to
                // it.
                last_update = System.currentTimeMillis();
                page = 0;
                noMore = false;
                getTopic();
            }
        });
        myTopicRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // E.g. with 20 rows loaded, scrolling must stop with position 19 visible, no load
                // running and the end not yet reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == TopicListAdapter.getItemCount()
                        && !isLoading && !noMore) {
                    isLoading = true;
                    page = page + 1;
                    // The next page continues from the create time of the last topic already in
                    // the list.
                    last_update = topicList.topic.get(topicList.topic.size() - 1).getCreate_time();
                    getTopic();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void updateUI() {

    }

    private void getTopic() {
        Map map = new HashMap();
        map.put("user_id", InfoDetail._id);
        map.put("last_update", last_update + "");
        new UserTopicRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String info) {
                LogUtil.i("tag", "usertopicrequest--->" + info);
                // Cleared before the early return so the flag resets even when the result is
                // dropped.
                isLoading = false;
                // Drops the result when the hosting activity is gone or finishing, before any view
                // is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                srl_topic.setRefreshing(false);
                userTopicList = GsonUtil.parse(info, UserTopicList.class);
                getRefresh();
            }

            @Override
            public void onFail(String code, String info) {
                isLoading = false;
                ToastUtil.showToast(info);
                srl_topic.setRefreshing(false);

            }
        });
    }

    /**
     * Page 0 replaces the whole list. Later pages append to it. An empty later page shows the nomore
     * toast, leaves the list as it is and stops load-more until the next refresh.
     */
    private void getRefresh() {
        if (page == 0) {
            // A null parse result on page 0 leaves the current list and adapter in place.
            if (userTopicList != null) {
                topicList = new TopicList();
                topicList.topic = userTopicList.getData().getTopics();
                initRecy();
            }
        } else {
            if (userTopicList.getData().getTopics().size() == 0) {
                noMore = true;
                ToastUtil.showLongToast(R.string.nomore);
                return;
            } else {
                // Appends to the same topic list handed to the adapter in initRecy, then asks the
                // adapter to redraw.
                topicList.topic.addAll(userTopicList.getData().getTopics());
                TopicListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecy() {
        // The layout manager is set before the null check so the recycler has one even when there
        // is no data.
        linearLayoutManager = new LinearLayoutManager(baseContext);
        myTopicRecy.setLayoutManager(linearLayoutManager);
        if (topicList == null || topicList.topic == null) {
            return;
        }
        TopicListAdapter = new VideoTopicListAdapter(baseContext, topicList);
        TopicListAdapter.setonClick(new VideoTopicListAdapter.TopicListener() {
            @Override
            public void getTopic(int position) {
                Intent intent = new Intent(baseContext, TopicDetailsActivity.class);
                // The topic is looked up by position at click time, so rows appended by later
                // pages resolve too.
                intent.putExtra("content", topicList.topic.get(position).getContent());
                intent.putExtra("topic_id", topicList.topic.get(position).get_id());
                baseContext.startActivity(intent);
            }
        });
        myTopicRecy.setAdapter(TopicListAdapter);
    }



    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

}
