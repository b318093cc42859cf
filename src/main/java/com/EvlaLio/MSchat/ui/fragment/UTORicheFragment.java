/*
 * Shows a weekly leaderboard in a pull-to-refresh list, with the viewer's own score, rank and a
 * distance figure above it. The first request waits until the view is built and the page is
 * visible; then getRicheData posts the current page number and setUIData fills the header and the
 * list from the reply. Pull-down resets page to 0 and replaces the list, pull-up raises page and
 * appends, and a popup switches between this week and last week. The isNowLoad flag is shared by
 * every trigger and keeps a second request from starting while one is in flight.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.RankingListData;
import com.EvlaLio.MSchat.domain.RichesBean;
import com.EvlaLio.MSchat.engine.account.RankingListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.RicheAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTORicheFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    BGARefreshLayout bgaRefreshLayout;
    TextView week;
    LinearLayout rankingOpenPopu;
    TextView myRank;
    TextView myPrice;
    RecyclerView recyclerView;
    TextView distance;
    TextView distanceCharPrice;

    private RicheAdapter richeAdapter;

    private PopupWindow popupWindow;
    /**
     * Natural size of the popup content, measured once in initData and used to place the popup
     * above its anchor.
     */
    private int popupHeight, popupWidth;
    //弹窗中的本周/上周选择按钮
    private Button popbt1, popbt2;

    /**
     * Zero-based page number sent to the server; 0 means a fresh list and higher values append,
     * and onFail steps it back after a failed load-more.
     */
    private int page = 0;

    /**
     * Chooses which branch of the reply is read, this_week or last_week; the request itself is
     * identical for both.
     */
    private boolean isThisWeek = true;

    private NewRankingActivity newRankingActivity;

    public void setNewRankingActivity(NewRankingActivity newRankingActivity) {
        this.newRankingActivity = newRankingActivity;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_riche;
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {

    }

    public String msg = "";

    /**
     * Together these three flags gate the first request: view built, fragment visible, not yet
     * loaded. setUserVisibleHint can run before or after initData, so either one may be the call
     * that fires the request.
     */
    private boolean isVisible = false;
    private boolean isLoadData = false;
    private boolean isViewInit = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the check so that firstRequestData sees the new value.
        isVisible = isVisibleToUser;
        if (getUserVisibleHint()) {
            firstRequestData();
        }
    }

    @Override
    protected void initData(View view) {
        // Set first so the firstRequestData call at the end of this method can pass its view
        // check.
        isViewInit = true;
        // 为BGARefreshLayout 设置代理
        bgaRefreshLayout.setDelegate(this);

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        // 设置下拉刷新和上拉加载更多的风格
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 设置下拉刷新可用
        bgaRefreshLayout.setPullDownRefreshEnable(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        richeAdapter = new RicheAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(richeAdapter);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow, null);
        //设置PopupWindow的View
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        //设置焦点
        popupWindow.setFocusable(true);
        //获取弹窗中的按钮
        popbt1 = (Button) contentView.findViewById(R.id.popbt1);
        popbt2 = (Button) contentView.findViewById(R.id.popbt2);

        // Zero specs mean UNSPECIFIED, so the detached content reports its wrap-content size;
        // without this both sizes would be 0 and the popup would open over the anchor instead of
        // above it.
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

        firstRequestData();
    }

    @Override
    protected void setListener() {
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // Puts the popup's bottom edge at the anchor's top and centres it on the
                    // anchor's left edge: an anchor at (300, 800) with a 200 x 120 popup opens at
                    // (200, 680).
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);

                }

            }
        });

        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch made during a load is dropped, but the popup still closes; page returns
                // to 0 so the chosen week replaces the list rather than appending to it.
                if (!isNowLoad) {
                    isThisWeek = true;
                    page = 0;
                    week.setText(R.string.list_time);
                    getRicheData();
                }
                popupWindow.dismiss();
            }
        });
        popbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNowLoad) {
                    isThisWeek = false;
                    page = 0;
                    week.setText(R.string.last_week);
                    getRicheData();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fires at most once per instance, because nothing in this class sets isLoadData back to
     * false.
     */
    private void firstRequestData() {
        if (isViewInit && isVisible && !isLoadData) {
            isLoadData = true;
            getRicheData();
        }
    }

    private RichesBean first = null;
    private RichesBean second = null;
    private RichesBean three = null;

    private boolean isNowLoad = false;//是否正在加载数据，true 加载中，false加载完成

    /**
     * 获取土豪排行榜数据
     */
    private void getRicheData() {
        // Cleared only in the two callbacks; until one of them runs, refresh, load-more and the
        // week switches stay blocked.
        isNowLoad = true;
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        new RankingListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                isNowLoad = false;
                LogUtil.i("tag", "土豪排行榜=" + response);
                // The two branches differ only in the key path handed to GsonUtil: data,
                // this_week, riche_board or data, last_week, riche_board.
                if (isThisWeek) {
                    String[] keys = {"data", "this_week", "riche_board"};
                    RankingListData data = GsonUtil.parse(response, RankingListData.class, keys);
                    setUIData(data);
                } else {
                    String[] keys = {"data", "last_week", "riche_board"};
                    RankingListData data = GsonUtil.parse(response, RankingListData.class, keys);
                    setUIData(data);
                }
            }

            @Override
            public void onFail(String code, String description) {
                isNowLoad = false;
                // A failed load-more rolls page back so the next pull-up asks for the same page
                // again; a failed refresh only stops the header spinner.
                if (page == 0) {
                    bgaRefreshLayout.endRefreshing();
                } else {
                    page--;
                    bgaRefreshLayout.endLoadingMore();
                }
                ToastUtil.showToast(description);
            }
        });

    }

    private void setUIData(RankingListData data) {
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<RichesBean> riches = data.getRiches();

        //设置我的排行
        if (!TextUtils.isEmpty(data.getScore())) {
            String s = data.getScore();
            // Shows only the part before the first dot: "1520.75" becomes "1520".
            myPrice.setText(s.split("\\.")[0]);
        } else {
            myPrice.setText("--");
        }
        if (!TextUtils.isEmpty(data.getRange())) {
            // The server's range is zero-based, so "0" shows as rank 1 with the distance_down text
            // and "4" shows as 5 with distance_up; a non-numeric value throws
            // NumberFormatException.
            int i = Integer.parseInt(data.getRange()) + 1;
            myRank.setText("" + i);
            if (i > 1) {
                distance.setText(getString(R.string.distance_up));
            } else {
                distance.setText(getString(R.string.distance_down));
            }
        } else {
            myRank.setText("--");
            distance.setText(getString(R.string.distance_down));
        }
        if (!TextUtils.isEmpty(data.getDistance())) {
            int distance = Integer.parseInt(data.getDistance());
            // A zero or negative distance shows "--", the same as a missing one.
            if (distance > 0) {
                distanceCharPrice.setText(distance + "");
            } else {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }
        //设置排行榜
        if (page == 0) {
            bgaRefreshLayout.endRefreshing();
            // A null or empty page-0 result clears the adapter's current rows.
            if (riches != null && riches.size() > 0) {
                //设置前三排行榜名次
                List<RichesBean> first3 = new ArrayList<>();
                // Splits off up to three leaders for the adapter's top section: with 5 entries,
                // first3 gets indexes 0 to 2 and riches keeps the last two for the list.
                int size = riches.size();
                if (size == 1) {
                    first3.add(riches.get(0));
                    first = riches.get(0);
                } else if (size == 2) {
                    first3.add(riches.get(0));
                    first3.add(riches.get(1));
                    first = riches.get(0);
                    second = riches.get(1);
                } else {
                    first3.add(riches.get(0));
                    first3.add(riches.get(1));
                    first3.add(riches.get(2));
                    first = riches.get(0);
                    second = riches.get(1);
                    three = riches.get(2);
                }

                // Removing the leaders from riches keeps them from showing twice, once in the top
                // section and again in the list.
                if (first != null) {
                    riches.remove(first);
                }
                if (second != null) {
                    riches.remove(second);
                }
                if (three != null) {
                    riches.remove(three);
                }

                richeAdapter.setData(first3, riches);
            } else {
                richeAdapter.setData(new ArrayList<RichesBean>(), new ArrayList<RichesBean>());
            }
        } else {
            // Later pages are appended as they are, with no top-three split.
            richeAdapter.addData(riches);
            bgaRefreshLayout.endLoadingMore();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh started during a load is ended at once, so the header does not stay in its
        // refreshing state.
        if (!isNowLoad) {
            page = 0;
            getRicheData();
        } else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Paging stops once the adapter reports 97 or more items. Returning false tells the layout
        // that no load began, and the explicit endLoadingMore resets its footer.
        if (richeAdapter.getItemCount() >= 97) {
            ToastUtil.showToast("没有更多数据了");
            bgaRefreshLayout.endLoadingMore();
            return false;
        } else {
            if (!isNowLoad) {
                // Raised before the request so getRicheData sends the next page; onFail undoes the
                // increase.
                page++;
                getRicheData();
                return true;
            } else {
                bgaRefreshLayout.endLoadingMore();
                return false;
            }
        }
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
