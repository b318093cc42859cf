/*
 * Lists the topics posted by one user and loads more pages when the list is scrolled to its end.
 * The user id comes from the host PersonActivity in init or from setUserData, which also triggers
 * a request. Each request sends the user id and a last_update timestamp. While page is 0, a
 * response rebuilds the list and adapter; on later pages it appends to the same TopicList and
 * notifies the adapter. The loading flag blocks a new scroll-triggered request while one is still
 * in flight.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.TopicList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.domain.UserTopicList;
import com.EvlaLio.MSchat.engine.personaldetails.UserTopicRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.activity.TopicDetailsActivity;
import com.EvlaLio.MSchat.ui.adapter.VideoTopicListAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class DetailsTopicFragment extends BaseFragment {
    PersonActivity newPersonalDetailsActivity;
    private VideoTopicListAdapter TopicListAdapter;
    /**
     * Cursor sent to the server. It starts at the current time and later becomes the create time
     * of the last loaded topic.
     */
    private long last_update;
    private TopicList topicList;
    private Context baseContext;
    /**
     * Stays 0 until the first scroll-triggered load; getRefresh replaces the list at 0 and appends
     * on any other value.
     */
    private int page;
    /**
     * Updated on every scroll, so the idle check knows whether the final item is on screen.
     */
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView topic_recy;
    private UserTopicList userTopicList;
    private String userId;
    /**
     * Set when a request starts and cleared in both callbacks.
     */
    private boolean loading;

    @Override
    protected void setListener() {
        topic_recy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滑动到底部加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == TopicListAdapter.getItemCount()) {
                    //当topic不为空的情况下才刷新
                    if (topicList != null && !topicList.topic.isEmpty() && !loading) {
                        // Reached only when scrolling stops with the final item visible, at least
                        // one topic loaded and no request in flight. For example, with an item
                        // count of 20 the check passes when lastVisibleItem is 19.
                        page++;
                        // The next page is requested from the create time of the last topic
                        // currently held.
                        last_update = (topicList.topic.get(topicList.topic.size() - 1).getCreate_time());
                        getMyTopic();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // linearLayoutManager is only assigned in initRecy, which runs after a page-0
                // response that contains topics.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            }
        });

    }

    @Override
    protected void init() {
        newPersonalDetailsActivity = (PersonActivity) getActivity();
        // The first request asks for topics up to the present moment.
        last_update = System.currentTimeMillis();
        page = 0;
        // If the host has no detail yet, userId stays null until setUserData supplies one.
        if (newPersonalDetailsActivity.getUserDetail() != null)
            userId = newPersonalDetailsActivity.getUserDetail()._id;
    }

    @Override
    protected void initData(View view) {

        baseContext = view.getContext();
        topic_recy = (RecyclerView) view.findViewById(R.id.details_topic_recy);
        topic_recy.setNestedScrollingEnabled(true);
    }

    /**
     * 当更新userdetail
     *
     * @param userDetail userDetail
     */
    public void setUserData(UserDetail userDetail) {
        // A null or empty id keeps the previous userId, but a request is made either way.
        if (userDetail != null && !TextUtils.isEmpty(userDetail._id))
            userId = userDetail._id;
        getMyTopic();
    }


    private void getMyTopic() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("last_update", "" + last_update);
        // Set before the request is issued, so the scroll listener cannot start a second request
        // while this one is pending.
        loading = true;
        new UserTopicRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                // Clearing the flag before parsing means paging is not blocked even if parsing or
                // refreshing fails.
                loading = false;
                LogUtil.i("tag", "usertopicrequest--->" + msg);
                userTopicList = GsonUtil.parse(msg, UserTopicList.class);
                getRefresh();
            }

            @Override
            public void onFail(String code, String msg) {
                loading = false;
                ToastUtil.showToast(msg);
            }
        });
    }


    /**
     * 刷新数据
     */
    private void getRefresh() {

        // While page is 0, each response rebuilds the list and the adapter, so setUserData calls
        // made before any scrolling replace what is shown.
        if (page == 0) {//更新
            if (userTopicList != null && userTopicList.getData().getTopics() != null){
                topicList=new TopicList();
                topicList.topic = userTopicList.getData().getTopics();
                initRecy();
            }

        } else {//加载更多
            // On later pages, a response without data or topics is dropped without notice.
            if (userTopicList == null || userTopicList.getData() == null || userTopicList.getData().getTopics() == null) {
                return;
            }
            // An empty page means nothing more came back; a toast says so and the list is
            // unchanged.
            if (userTopicList.getData().getTopics().size() == 0) {
                ToastUtil.showLongToast(R.string.nomore);
                return;
            }
            // topicList.topic is also the list the click handler indexes, so appended topics open
            // at their new positions.
            topicList.topic.addAll(userTopicList.getData().getTopics());
            TopicListAdapter.notifyDataSetChanged();
        }
    }

    private void initRecy() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        topic_recy.setLayoutManager(linearLayoutManager);
        topic_recy.setHasFixedSize(true);
        topic_recy.setNestedScrollingEnabled(true);
        if (topicList != null && topicList.topic != null) {
            // Each page-0 response with topics creates a fresh adapter that replaces the earlier
            // one.
            TopicListAdapter = new VideoTopicListAdapter(baseContext, topicList);
            TopicListAdapter.setonClick(new VideoTopicListAdapter.TopicListener() {

                @Override
                public void getTopic(int topic) {
                    Intent intent = new Intent(baseContext, TopicDetailsActivity.class);
                    intent.putExtra("content", topicList.topic.get(topic).getContent());
                    intent.putExtra("topic_id", topicList.topic.get(topic).get_id());
                    // Started from the view's context rather than from the fragment, so no result
                    // is returned here.
                    baseContext.startActivity(intent);
                }
            });
            topic_recy.setAdapter(TopicListAdapter);
        }

    }


    @Override
    protected void updateUI() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_details_topic;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
