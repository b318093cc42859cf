/*
 * Shows a paged list of users in a RecyclerView under a BGARefreshLayout, loading it only when
 * InfoDetail.user_level reports level 10 or more. A pull-down resets page to 0 and replaces the
 * list. Load-more increments page and appends the users whose _id is not listed yet. getFreeData
 * sends page through FreeUserRequest, and its callback parses the "data" field with Gson and ends
 * the refresh or load-more animation depending on page. usersList goes to FreeAdapter at creation
 * and again through setData after every change.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.engine.invite.FreeUserRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.FreeAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * 0 means a refresh and a larger value means load-more; it decides how a reply is merged and
     * which animation ends.
     */
    private int page = 0;
    private LinearLayoutManager linearLayoutManager;
    private FreeAdapter freeAdapter;
    @Bind(R.id.free_recy)
    RecyclerView freeRecy;
    public List<UserList.users> usersList;
    @Bind(R.id.bga_refresh)
    BGARefreshLayout mRefreshLayout;


    @Override
    protected int getRootView() {
        return R.layout.fragment_free;
    }

    @Override
    protected void init() {
        usersList = new ArrayList<>();

    }

    @Override
    protected void initData(View rootView) {

        mRefreshLayout.setDelegate(this);
        // The true argument turns on BGARefreshLayout's load-more footer.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);


        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        freeRecy.setLayoutManager(linearLayoutManager);

        freeRecy.setHasFixedSize(true);
        freeAdapter = new FreeAdapter(getContext(), usersList);

        freeRecy.setAdapter(freeAdapter);
        // the free list is only shown from user level 10 on
        if (InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 10) {
            freeRecy.setVisibility(View.VISIBLE);
            getFreeData();
        }else {
            freeRecy.setVisibility(View.GONE);
        }



    }



    @Override
    protected void setListener() {

    }

    @Override
    protected void updateUI() {



    }


    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 0;
        // Uses the same level-10 gate as initData.
        if (InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 10) {
            freeRecy.setVisibility(View.VISIBLE);
            getFreeData();
        }else {
            freeRecy.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is raised before the request and rolled back in onFail. Returning true tells
        // BGARefreshLayout that loading has started, and endLoadingMore ends it.
        page++;
        getFreeData();
        return true;
    }

    private void getFreeData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);

        // Both callbacks read page when the reply arrives, not when it was sent.
        new FreeUserRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                LogUtil.i("getFreeData", "userListRequest" + msg);
                UserList userList = new UserList();
                try {
                    JSONObject job = new JSONObject(msg);
                    // getString throws JSONException when "data" is missing; that exception is
                    // caught below, and the animation still ends.
                    String data = job.getString("data");

                    userList = GsonUtil.parse(data, UserList.class);
                    // A null or empty page leaves the current list as it is.
                    if (userList!=null&&userList.users != null && userList.users.size() > 0) {
                        if (page>0){
                            LogUtil.i("tag","\u9a71\u866b");
                            remove(userList);
                        }else {
                            LogUtil.i("tag","\u7b2c\u4e00\u6b21");
                            // On page 0 the parsed list replaces usersList outright.
                            usersList = userList.users;
                            freeAdapter.setData(usersList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block so the animation ends even when parsing failed.
                if (page>0){
                    mRefreshLayout.endLoadingMore();
                }else {
                    mRefreshLayout.endRefreshing();
                }

            }

            @Override
            public void onFail(String code, String msg) {
                // Both animations are ended because this callback does not check which one is
                // active.
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
                if (page>0){
                    // Rolls back the page counter so the next load-more asks for the same page
                    // again; for example, if page 2 fails, page drops to 1 and the next load-more
                    // requests 2.
                    page--;
                }
                LogUtil.i("getFreeData", "userListRequest" + code+","+msg);
            }
        });
    }


    /**
     * Drops users already in the list from the loaded page, then appends the rest.
     * @param userList
     */
    private void remove(UserList userList){
        List<UserList.users> list = new ArrayList<>();
        if (userList!=null&&userList.users != null && userList.users.size() > 0) {
            if (userList != null) {
                for (int i = 0; i < userList.users.size(); i++) {
                    // Compares by _id in a nested loop, costing list size times page size. For
                    // example, a list holding a and b plus a page of a and c appends only c.
                    for (int j = 0; j < usersList.size(); j++) {
                        if (userList.users.get(i)._id.equals(usersList.get(j)._id)){
                            list.add(userList.users.get(i));
                            Log.i("tag","free\u5220\u9664\u4e86\u4e00\u4e2a--\u300b"+i);
                        }
                    }
                }
                // Matches are collected first and removed afterwards, so the outer loop is not
                // changed while it iterates.
                userList.users.removeAll(list);
            }
        }

        usersList.addAll(userList.users);
        freeAdapter.setData(usersList);
    }
}
