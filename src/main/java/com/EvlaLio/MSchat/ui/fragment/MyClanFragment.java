/*
 * Shows the user's clan page as three grids: the user's own clan plus a create slot, dedicated
 * service clans, and clans visited before. ClanSpecailRequest fills the own and service grids. For
 * history, GetHistoryTask first reads stored ids on a background thread, then ClanBatchRequest
 * turns them into full clan records, and entries that come back named 404 are dropped. Lists are
 * built in init, adapters in initData and click handlers in setListener, so each step depends on
 * the one before. Both loads run on every onResume and on pull-to-refresh, and only the history
 * path stops the refresh spinner.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.database.HistoryClanManage;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.clan.ClanBatchRequest;
import com.EvlaLio.MSchat.engine.clan.ClanInviteCountRequest;
import com.EvlaLio.MSchat.engine.clan.ClanSpecailRequest;
import com.EvlaLio.MSchat.myInterface.ResultCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChatRoomActivity;
import com.EvlaLio.MSchat.ui.activity.ClanListActivity;
import com.EvlaLio.MSchat.ui.activity.CreateClanAcitivity;
import com.EvlaLio.MSchat.ui.adapter.HistoryClanListAdapter;
import com.EvlaLio.MSchat.ui.adapter.MyClanListAdapter;
import com.EvlaLio.MSchat.ui.adapter.ServiceClanListAdapter;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示群的页面
 */

public class MyClanFragment extends BaseFragment {
    /**
     * View fields are not private because the view binder assigns them directly; they stay null
     * until binding.
     */
    LinearLayout no_clan_layout;
    RecyclerView me_clan_recy;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backs the own-clan grid. After a successful load it holds the user's clan followed by a
     * placeholder whose _id is "create"; otherwise it is empty.
     */
    private List<ClanListData.DataBean.ClansBean> myClanList;
    private MyClanListAdapter myClanListAdapter;

    /**
     * Replaced wholesale by the filtered history result, and both the adapter and the click
     * handler read the newest list through this field.
     */
    private List<ClanListData.DataBean.ClansBean> historyClanList;
    private HistoryClanListAdapter historyClanListAdapter;

    /**
     * Replaced by the server's service list only when that list is non-empty; an empty reply keeps
     * the previous entries.
     */
    private List<ClanListData.DataBean.ClansBean> serviceClanList;
    private ServiceClanListAdapter serviceClanListAdapter;

    AppCompatTextView look_all_clan_btn;
    AppCompatTextView join_clan_btn;
    // 创建邀约
    AppCompatTextView create_clan_btn;
    // 历史邀约
    RecyclerView history_clan_recy;
    // 专属秘讯
    RecyclerView service_clan_recy;
    AppCompatTextView no_history_text;

    @Override
    protected void init() {
        // Created here because initData hands these lists to the adapters.
        myClanList = new ArrayList<>();
        historyClanList = new ArrayList<>();
        serviceClanList = new ArrayList<>();
    }

    @Override
    protected int getRootView() {
        return R.layout.me_clan_fragment;
    }

    @Override
    protected void initData(View mRootView) {
        // Each of the three grids uses three columns, a fixed size and no nested scrolling of its
        // own, so the grid does not run a separate scroll inside its parent.
        GridLayoutManager clanLayoutManager = new GridLayoutManager(getContext(), 3);
        clanLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        me_clan_recy.setHasFixedSize(true);
        me_clan_recy.setLayoutManager(clanLayoutManager);
        me_clan_recy.setNestedScrollingEnabled(false);
        myClanListAdapter = new MyClanListAdapter(getContext(), myClanList);
        me_clan_recy.setAdapter(myClanListAdapter);

        // 我的历史邀约
        GridLayoutManager historyClanLayoutManager = new GridLayoutManager(getContext(), 3);
        historyClanLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        history_clan_recy.setHasFixedSize(true);
        history_clan_recy.setLayoutManager(historyClanLayoutManager);
        history_clan_recy.setNestedScrollingEnabled(false);
        historyClanListAdapter = new HistoryClanListAdapter(getContext(), historyClanList);
        history_clan_recy.setAdapter(historyClanListAdapter);

        // 专属秘讯
        GridLayoutManager serviceClanLayoutManager = new GridLayoutManager(getContext(), 3);
        serviceClanLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        service_clan_recy.setHasFixedSize(true);
        service_clan_recy.setLayoutManager(serviceClanLayoutManager);
        service_clan_recy.setNestedScrollingEnabled(false);
        serviceClanListAdapter = new ServiceClanListAdapter(getContext(), serviceClanList);
        service_clan_recy.setAdapter(serviceClanListAdapter);

        // 刷新初始化
        swipeRefreshLayout.setNestedScrollingEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.themePink);
    }

    @Override
    protected void setListener() {
        // A pull re-runs both loads. The spinner keeps turning until the history path finishes,
        // since getSpecailClan never stops it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新刷新数据
                getSpecailClan();
                new GetHistoryTask().execute(InfoDetail._id);
            }
        });

        // 查看更多
        look_all_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startClanActivity();
            }
        });

        // Joining and "look all" both open the same clan list screen.
        join_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startClanActivity();
            }
        });

        // The create screen opens only after isCreate's server check succeeds.
        create_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCreate();
            }
        });

        // Taps on items with an empty _id are ignored. The adapter's create callback only shows
        // the toast_exis_clan_text toast.
        myClanListAdapter.setClanListClick(new MyClanListAdapter.clanListClick() {
            @Override
            public void onclick(int position) {
                ClanListData.DataBean.ClansBean bean = myClanList.get(position);
                if (!TextUtils.isEmpty(bean.get_id())) {
                    startChatRoom(bean.get_id(), bean.getName()); // 进入聊天室
                }
            }

            @Override
            public void onCreateClan() {
                ToastUtil.showToast(getString(R.string.toast_exis_clan_text));
            }
        });

        historyClanListAdapter.setClanListClick(new HistoryClanListAdapter.clanListClick() {
            @Override
            public void onclick(int position) {
                ClanListData.DataBean.ClansBean bean = historyClanList.get(position);
                if (!TextUtils.isEmpty(bean.get_id())) {
                    startChatRoom(bean.get_id(), bean.getName()); // 进入聊天室
                }

            }
        });

        serviceClanListAdapter.setClanListClick(new ServiceClanListAdapter.clanListClick() {
            @Override
            public void onclick(int position) {
                ClanListData.DataBean.ClansBean bean = serviceClanList.get(position);
                if (!TextUtils.isEmpty(bean.get_id())) {
                    startChatRoom(bean.get_id(), bean.getName()); // 进入聊天室
                }
            }
        });
    }


    /**
     * Shows no_clan_layout when the own-clan adapter has zero items, and the grid otherwise. For
     * example, a successful load gives a count of 2 (the clan plus the create slot), so the grid
     * shows.
     */
    private void isShowNoClanLayout() {
        if (myClanListAdapter.getItemCount() > 0) {
            if (no_clan_layout != null)
                no_clan_layout.setVisibility(View.GONE);
            me_clan_recy.setVisibility(View.VISIBLE);
        } else {
            if (no_clan_layout != null)
                no_clan_layout.setVisibility(View.VISIBLE);
            me_clan_recy.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule for history: zero adapter items shows no_history_text and hides the grid.
     */
    private void isShowNoHistoryClanLayout() {
        if (historyClanListAdapter.getItemCount() > 0) {
            if (no_history_text != null)
                no_history_text.setVisibility(View.GONE);
            history_clan_recy.setVisibility(View.VISIBLE);
        } else {
            if (no_history_text != null)
                no_history_text.setVisibility(View.VISIBLE);
            history_clan_recy.setVisibility(View.GONE);
        }
    }

    private void startClanActivity() {
        Intent intent = new Intent(getContext(), ClanListActivity.class);
        ActivityCompat.startActivity(getContext(), intent, null);
    }

    private void startCreateClanActivity() {
        Intent intent = new Intent(getContext(), CreateClanAcitivity.class);
        ActivityCompat.startActivity(getContext(), intent, null);
    }

    private void startChatRoom(String clanId, String clanName) {
        ChatRoomActivity.starChatRoom(false, getContext(), clanId);
    }

    /**
     * Reloads on every resume, so changes made in other screens appear on return. History is read
     * only when a user id is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSpecailClan();
        LogUtil.i("onResume", "onResume start");
        // 查询本地记录信息
        if (!TextUtils.isEmpty(InfoDetail._id))
            new GetHistoryTask().execute(InfoDetail._id);

    }


    /**
     * On success, obj[0] is read as the user's clan and obj[1] as the service list.
     */
    private void getSpecailClan() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        new ClanSpecailRequest(map, new ResultCallback() {
            @Override
            public void onSuccess(String code, Object... obj) {
                ClanListData.DataBean.ClansBean generalBean = (ClanListData.DataBean.ClansBean) obj[0];
                // A clan with a non-empty _id gives a two-item list: the clan, then a blank bean
                // with _id "create". Anything else leaves the grid empty and shows no_clan_layout.
                if (generalBean != null && !TextUtils.isEmpty(generalBean.get_id())) {
                    myClanList.clear(); // 刷新，清空列表
                    myClanList.add(generalBean);
                    ClanListData.DataBean.ClansBean clansBean = new ClanListData.DataBean.ClansBean();
                    clansBean.set_id("create");
                    myClanList.add(clansBean);
                } else {
                    // The field is replaced rather than cleared, so the adapter and the click
                    // handler move to the new empty list together.
                    myClanList = new ArrayList<>();
                }
                myClanListAdapter.setData(myClanList);

                isShowNoClanLayout(); // ui 判断
                List<ClanListData.DataBean.ClansBean> services = (List<ClanListData.DataBean.ClansBean>) obj[1];
                if (services != null && services.size() > 0) {
                    serviceClanList = services;
                    serviceClanListAdapter.setData(serviceClanList);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Takes the comma-joined ids from getClanId and fetches the clan records. The result goes
     * through checkClanList before reaching the history grid. Both success and error stop the
     * spinner.
     */
    private void getClanByClanId(String clanid) {

        Map<String, String> map = new HashMap<>();
        map.put("clan_ids", clanid);
        new ClanBatchRequest(map, new ResultCallback() {
            @Override
            public void onSuccess(String code, Object... obj) {
                List<ClanListData.DataBean.ClansBean> histories = (List<ClanListData.DataBean.ClansBean>) obj[0];
                histories = checkClanList(histories);
                // The adapter gets the list only when something remains. When every entry was
                // dropped, the adapter keeps what it held before, and the visibility check counts
                // that.
                if (histories != null && histories.size() > 0) {
                    historyClanList = histories;
                    historyClanListAdapter.setData(historyClanList);
                }
                isShowNoHistoryClanLayout();
                swipeRefreshLayout.setRefreshing(false); // 停止刷新
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
                swipeRefreshLayout.setRefreshing(false); // 停止刷新
            }
        });
    }

    /**
     * Removes, in place, each clan named 404 and deletes it from the current user's stored
     * history, so it is not read again. Stepping i back after a removal makes the loop check the
     * element that moved into slot i. For [A, 404, B], i=1 removes the middle entry, i drops to 0,
     * then 1 checks B. Returns the same list, including null or empty input unchanged.
     */
    private List<ClanListData.DataBean.ClansBean> checkClanList(List<ClanListData.DataBean.ClansBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ClanListData.DataBean.ClansBean bean_h = list.get(i);
                if (bean_h.getName().equalsIgnoreCase("404")) {
                    // 删除
                    HistoryClanManage.getInstance(getContext()).deleteOneHistoryClan(InfoDetail._id, bean_h.get_id());
                    list.remove(bean_h);
                    i--;
                }
            }

        }
        return list;
    }

    /**
     * Reads the stored history for the user id in params[0] off the main thread and passes it to
     * onPostExecute on the main thread. With no argument it returns null, which onPostExecute
     * treats as no history.
     */
    private class GetHistoryTask extends AsyncTask<String, Void, List> {

        @Override
        protected List doInBackground(String... params) {
            List list = null;
            if (params.length > 0)
                list = HistoryClanManage.getInstance(getContext()).getAllHistoryClan(params[0]);
            return list;
        }

        @Override
        protected void onPostExecute(List s) {
            super.onPostExecute(s);
            // A non-empty history goes to the server, and that callback stops the spinner. An
            // empty one updates the empty state and stops the spinner here.
            if (s != null && s.size() > 0) { // 本地有讨论历史列表记录
                String clandId = getClanId(s); // 获取所有讨论的id拼接
                getClanByClanId(clandId);
            } else {
                isShowNoHistoryClanLayout();
                swipeRefreshLayout.setRefreshing(false); // 停止刷新
            }


        }
    }


    /**
     * Sends the user id to ClanInviteCountRequest. Success opens the create screen; failure shows
     * the returned message instead.
     */
    private void isCreate() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);

        new ClanInviteCountRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                startCreateClanActivity();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Joins the ids with commas and no trailing comma. Ids a, b, c give "a,b,c"; a single id gives
     * just that id; an empty list gives an empty string. It is only called here with a non-empty
     * list.
     */
    public String getClanId(List<ClanListData.DataBean.ClansBean> list) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < list.size(); j++) {
            ClanListData.DataBean.ClansBean bean = list.get(j);
            if (j == list.size() - 1) // 判断是否是最后一个
                sb.append(bean.get_id());
            else
                sb.append(bean.get_id() + ",");
        }
        return sb.toString();
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    protected void updateUI() {

    }
}
