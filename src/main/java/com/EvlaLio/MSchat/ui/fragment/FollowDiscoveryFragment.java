/*
 * Lists followed live users in a two-column grid with pull-to-refresh and load-more, fed by
 * ShortVideoImpl.getLiveFollowUserList with a page number. Each request reports back through the
 * LiveUserListCallback methods. They read the page field to decide whether to replace the list
 * (page 0) or append to it. An empty first page hides the refresh layout and shows the empty image
 * and text. Taps on the call button pass a UserDetail to getBalance on the parent
 * NewDiscoveryFragment's activity, and other taps open the user's profile.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.bean.NewDiscoveryBean;
import com.EvlaLio.MSchat.callback.video.LiveUserListCallback;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.model.impl.ShortVideoImpl;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.adapter.NewDiscoveryAdapter;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FollowDiscoveryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, NewDiscoveryAdapter.OnLiveItemClickListener, LiveUserListCallback {
    BGARefreshLayout refreshLayout;
    RecyclerView recyclerView;
    AppCompatImageView ivNot;
    /**
     * Stays null if the parent is not set; onItemClick checks this before using it.
     */
    NewDiscoveryFragment newDiscoveryFragment;
    AppCompatTextView tvNot;
    /**
     * Read by the callbacks to tell a refresh from a load-more, so it must hold the requested page
     * before each request is sent.
     */
    private int page = 0;

    NewDiscoveryAdapter adapter;
    private ShortVideoIml shortVideoIml;


    @Override
    protected int getRootView() {
        return R.layout.fragment_item_discovery;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only on becoming visible: switches to dark status-bar icons and logs an analytics event.
        if (isVisibleToUser){
            //设置状态栏黑色文字、图标，
            setDarkStatusIcon(true);
            MobclickAgent.onEvent(getActivity(),"LU1_2");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init() {
        //获取父的碎片
        newDiscoveryFragment = (NewDiscoveryFragment) getParentFragment();
    }

    @Override
    protected void initData(View view) {
        shortVideoIml = new ShortVideoImpl();
        // The first page is requested as soon as the data source exists.
        shortVideoIml.getLiveFollowUserList(page, this);
        adapter = new NewDiscoveryAdapter(getContext(), new ArrayList<>(), this);
        refreshLayout.setDelegate(this);
        // The second argument enables the loading-more view used by
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }

    // 开始刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // page is reset before the request so the success callback replaces the list.
        this.page = 0;
        shortVideoIml.getLiveFollowUserList(0, this);
    }

    // 开始加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Pre-increments so the callbacks see the new page; on failure getLiveUserListFail steps
        // it back, e.g. page 2 requests 3 and returns to 2 if that fails.
        shortVideoIml.getLiveFollowUserList(++page, this);
        // Returning true keeps the layout in its loading-more state until endLoadingMore is
        // called.
        return true;
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    public void onItemClick(View view, int position, String user_id) {
        // Only the call button starts the call path; any other click target opens the profile.
        if (view.getId() == R.id.iv_call) {
            if (newDiscoveryFragment != null) {
                UserDetail userDetail = new UserDetail();
                userDetail._id = adapter.getItem(position).getUser_id();
                userDetail.video_pay = adapter.getItem(position).getVideo_pay();
                // Audio price is fixed to "0"; only the video price comes from the list item.
                userDetail.audio_pay = "0";
                newDiscoveryFragment.activity.getBalance(userDetail);
            }
        } else {
            NewPersonActivity.startThis(getActivity(), user_id);
        }
    }

    @Override
    public void getLiveUserListSuccess(List<NewDiscoveryBean> list) {
        // Page 0 means the result came from a refresh, the first load or a resume.
        if (page == 0) {
            refreshLayout.endRefreshing();
            // 刷新
            if (list.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                tvNot.setVisibility(View.GONE);
                ivNot.setVisibility(View.GONE);
                adapter.setData(list);
            } else {
                // An empty first page hides the list and shows the empty-state image and text.
                refreshLayout.setVisibility(View.GONE);
                tvNot.setVisibility(View.VISIBLE);
                ivNot.setVisibility(View.VISIBLE);
            }
        } else {
            // 加载更多
            adapter.addData(list);
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void getLiveUserListFail(String code, String message) {
        ToastUtil.showToast(message);
        // Rolls back the failed page so the next load-more asks for the same page again.
        if (page > 0) {
            page--;
        }
        // Both end calls are made so the layout leaves whichever state it was in.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the first page on every resume (replacing the list); shortVideoIml is null
        // until initData has run.
        if (shortVideoIml != null) {
            shortVideoIml.getLiveFollowUserList(page = 0, this);
        }
    }
}
