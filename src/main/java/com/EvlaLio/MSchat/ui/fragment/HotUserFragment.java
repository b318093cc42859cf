/*
 * Shows hot users in a two-column grid beneath a banner, with pull-down refresh and load-more. The
 * adapter is created empty in init, with this fragment as its item-click listener, and initData
 * wires the refresh layout and grid to it before fetching the banner and the first page. Banner
 * data reaches the adapter through setBannerData; user pages replace the adapter's data for page 0
 * and are appended for later pages. The page field tracks load-more progress, is stepped back when
 * a page fails and is reset to zero by refresh.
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
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.domain.HotUserInfo;
import com.EvlaLio.MSchat.engine.invite.HotListRequest;
import com.EvlaLio.MSchat.engine.myCenter.BannerRequest;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.adapter.HotChatUserAdapter;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotUserFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OnItemClickListener {

    BGARefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Highest page asked for by load-more; the request method takes its own page argument and
     * compares it with this field only on failure.
     */
    private int page = 0;

    private HotChatUserAdapter hotChatUserAdapter;

    @Override
    protected int getRootView() {
        return R.layout.fragment_hot_user;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        // Created before initData so the grid gets an adapter at once; data arrives later through
        // setData and addData.
        hotChatUserAdapter = new HotChatUserAdapter(getContext(), new ArrayList<HotUserInfo>(), this);
    }

    @Override
    protected void initData(View view) {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));

        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));

        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(true);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(hotChatUserAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        getBanneRequest();
        getHotListRequest(0);
    }

    @Override
    protected void setListener() {

    }

    private void getBanneRequest() {
        // The app's channel string is sent as the banner name.
        String channelString = ActivityUtil.getChannelString(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("name", channelString);
        new BannerRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("Banner", "Banner=" + response);
                try {
                    BannerList bannerList = new BannerList();
                    JSONObject obj = new JSONObject(response);
                    // The banner list sits under the response's data key, so it is pulled out as a
                    // string before Gson parsing; a JSONException is only printed and the banner
                    // stays as it was.
                    String object = obj.getString("data");
                    bannerList = GsonUtil.parse(object, BannerList.class);
                    if (bannerList != null && bannerList.getBanner() != null) {
                        hotChatUserAdapter.setBannerData(bannerList.getBanner(), true);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    /**
     * The page argument shadows the field, so the callbacks act on the page that was sent, not on
     * the field's current value.
     */
    private void getHotListRequest(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", "user");
        new HotListRequest(false, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("tag", "getHotListRequest------>" + response);
                HotUserInfo userInfo = new HotUserInfo();
                String key[] = {"data"};
                userInfo = GsonUtil.parse(response, HotUserInfo.class, key);
                // Any page above zero came from load-more, so its users are appended and the
                // footer is closed; page 0 replaces the data and ends the refresh.
                if (page > 0) {
                    hotChatUserAdapter.addData(userInfo.getList());
                    refreshLayout.endLoadingMore();
                } else {
                    hotChatUserAdapter.setData(userInfo.getList());
                    refreshLayout.endRefreshing();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
                if (page > 0) {
                    // Steps the field back only if no later call has changed it: a failed page 3
                    // with the field at 3 sets it to 2, but if a refresh has reset it to 0, it
                    // stays 0.
                    if (HotUserFragment.this.page == page) {
                        HotUserFragment.this.page = page - 1;
                    }
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
            }
        });
    }


    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The profile is opened with the _id of the item the adapter returns for the clicked
        // position.
        HotUserInfo userInfo = hotChatUserAdapter.getItem(position);
        NewPersonActivity.startThis(getContext(), userInfo.get_id());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Refresh reloads the banner as well as the first page and resets the load-more counter.
        page = 0;
        getBanneRequest();
        getHotListRequest(0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Pre-increment means the first load-more asks for page 1. The counter is advanced before
        // the request and is stepped back if the request fails.
        getHotListRequest(++page);
        // Returning true keeps the footer in its loading state until a callback calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
