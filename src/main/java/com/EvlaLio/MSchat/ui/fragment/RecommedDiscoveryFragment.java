/*
 * Shows a two-column grid of live users, loaded page by page from ShortVideoImpl with this
 * fragment as the callback. The page field is shared by the pull-down, load-more and result
 * callbacks: pull-down resets it to 0, load-more increments it, and a result for page 0 replaces
 * the list while any other page appends. Tapping the call button hands a balance check to the
 * parent fragment's activity; any other tap opens the user's profile.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Message;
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

public class RecommedDiscoveryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, NewDiscoveryAdapter.OnLiveItemClickListener, LiveUserListCallback {
    @Override
    protected int getRootView() {
        return R.layout.fragment_item_discovery;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only on becoming visible does it switch to dark status-bar icons and log the analytics
        // event; hiding the page goes straight to the super call.
        if (isVisibleToUser) {
            setDarkStatusIcon(true);
            MobclickAgent.onEvent(getActivity(), "LU1_1");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init() {
        // The parent must be a NewDiscoveryFragment or this cast throws; it is kept for the
        // call-button path in onItemClick, which checks it for null.
        newDiscoveryFragment = (NewDiscoveryFragment) getParentFragment();
    }

    @Override
    protected void initData(View parentView) {
        shortVideoIml = new ShortVideoImpl();
        // The first request goes out here with page still 0, so its result takes the replace
        // branch of getLiveUserListSuccess.
        shortVideoIml.getLiveUserList(page, this);

        adapter = new NewDiscoveryAdapter(getContext(), new ArrayList<NewDiscoveryBean>(), this);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bgaNormalRefreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        bgaNormalRefreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        bgaNormalRefreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        bgaNormalRefreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        refreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {
    }

    NewDiscoveryAdapter adapter;

    /**
     * Index of the most recently requested page; the success and failure callbacks read it to tell
     * a refresh from a load-more.
     */
    private int page = 0;
    private ShortVideoIml shortVideoIml;
    NewDiscoveryFragment newDiscoveryFragment;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 0;
        shortVideoIml.getLiveUserList(page, this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page += 1;
        shortVideoIml.getLiveUserList(page, this);
        // Returning true tells the refresh layout a load is under way; endLoadingMore in either
        // result callback closes it.
        return true;
    }

    BGARefreshLayout refreshLayout;

    RecyclerView recyclerView;

    @Override
    public void onItemClick(View view, int position, String id) {
        switch (view.getId()) {
            case R.id.iv_call:
                if (newDiscoveryFragment != null) {
                    UserDetail userDetail = new UserDetail();
                    // Item fields come from the adapter at the tapped position, while the id
                    // parameter is used only by the profile branch.
                    userDetail._id = adapter.getItem(position).getUser_id();

                    userDetail.video_pay = adapter.getItem(position).getVideo_pay();
                    // The audio price is set to "0" here; only the video price is copied from the
                    // item.
                    userDetail.audio_pay = "0";

                    newDiscoveryFragment.activity.getBalance(userDetail);
                }
                MobclickAgent.onEvent(getActivity(), "LU1_1_2");
                break;
            default:
                MobclickAgent.onEvent(getActivity(), "LU1_1_1");
                NewPersonActivity.startThis(getActivity(), id);
                break;
        }
    }

    @Override
    public void getLiveUserListSuccess(List<NewDiscoveryBean> lives) {
        // Page 0 means the first load or a pull-down, so the list is replaced and the pull-down
        // indicator stopped; any other page is appended and the load-more indicator stopped.
        if (page == 0) {
            refreshLayout.endRefreshing();
            adapter.setData(lives);
        } else {
            adapter.addData(lives);
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void getLiveUserListFail(String code, String msg) {
        // A failure shows the message and closes both refresh indicators.
        ToastUtil.showToast(msg);
        // Rolling the page back makes the next load-more ask for it again: a failed request for
        // page 2 leaves page at 1, and the next load-more requests 2. Page 0 stays 0.
        if (page > 0) {
            page -= 1;
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }
}
