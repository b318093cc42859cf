/*
 * Shows a paged ranking board, with the user's own score, rank and gap in a header, and lets the
 * user switch between this week and last week through a popup. Loading waits until the view is
 * built and the fragment is visible. firstRequestData is called from both setUserVisibleHint and
 * initData, so whichever comes last starts the first request. page, isThisWeek and isNowLoad are
 * shared by the popup buttons, the refresh callbacks and the network callback. isNowLoad stops
 * overlapping requests, page 0 replaces the list and higher pages append to it. Each reply is
 * parsed under a week-specific JSON path and passed to setUIData.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.RankingListData;
import com.EvlaLio.MSchat.domain.RichesUTOBean;
import com.EvlaLio.MSchat.engine.account.UTORankingListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.RicheUTOAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RicheUTOFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Zero-based page of the request in flight or last loaded. Load more increments it, and a
     * failed request rolls it back.
     */
    private int page = 0;
    private boolean isThisWeek = true; //是否是本周排行
    BGARefreshLayout bgaRefreshLayout;
    TextView week;
    LinearLayout rankingOpenPopu;
    TextView myRank;
    TextView myPrice;
    RecyclerView recyclerView;
    TextView distance;
    TextView distanceCharPrice;
    private PopupWindow popupWindow;
    private Button popbt1, popbt2;
    private RicheUTOAdapter richeUTOAdapter;
    // 弹窗的宽度
    private int popupWidth;
    // 弹窗的高度
    private int popupHeight;
    private NewRankingActivity newRankingActivity;
    public String msg = "";

    /**
     * Top three entries of the latest page-0 reply. They are kept so the same objects can be
     * removed from the list before the rest goes to the adapter.
     */
    private RichesUTOBean first = null, second = null, three = null;//前三名
    private boolean isVisible = false;// fragment是否可见
    private boolean isLoadData = false;// 是否已加载过数据
    private boolean isViewInit = false;// View是否初始化完成
    /**
     * True from the start of a request until onSuccess or onFail runs. Refresh, load more and the
     * week switch all check it.
     */
    private boolean isNowLoad = false;

    public void setNewRankingActivity(NewRankingActivity newRankingActivity) {
        this.newRankingActivity = newRankingActivity;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_riche_uto;
    }

    @Override
    protected void init() {

    }

    /**
     * This can run before the view exists. firstRequestData checks isViewInit, so in that case the
     * load waits for initData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (getUserVisibleHint()) {
            firstRequestData();
        }
    }

    @Override
    protected void initData(View view) {
        // Set before the firstRequestData call at the end of this method, so that call can pass
        // its check.
        isViewInit = true;
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        viewHolder.setRefreshingText(getString(R.string.update_loading));
        viewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        viewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        viewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(viewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled only by setUIData.
        richeUTOAdapter = new RicheUTOAdapter(getActivity(), new ArrayList<RichesUTOBean>());
        recyclerView.setAdapter(richeUTOAdapter);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow, null);
        popupWindow = new PopupWindow(view1, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popbt1 = (Button) view1.findViewById(R.id.popbt1);
        popbt2 = (Button) view1.findViewById(R.id.popbt2);

        // Measuring with UNSPECIFIED before the popup is shown gives its natural size, which the
        // click handler needs to place it above the anchor.
        view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获取弹窗的高度值
        popupHeight = view1.getMeasuredHeight();
        // 获取弹窗的宽度值
        popupWidth = view1.getMeasuredWidth();
        firstRequestData();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int[] location = new int[2];//屏幕自己的坐标
                    view.getLocationOnScreen(location);
                    // The anchor's screen x is shifted by a fixed 126 px before the popup is
                    // centred on it. For example, anchor at (100, 800) with a 200×150 popup: x =
                    // 226 − 100 = 126 and y = 800 − 150 = 650, so the popup's bottom edge meets
                    // the anchor's top.
                    location[0] += 126;
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                            // x = 屏幕x - 弹窗宽度的一半  正好在x弹窗的中间
                            location[0] - popupWidth / 2,
                            location[1] - popupHeight
                    );
                }

            }
        });
        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a request is running the switch is ignored, but the popup still closes.
                if (!isNowLoad) {
                    isThisWeek = true;
                    // Switching week restarts at page 0, so the reply replaces the list instead of
                    // appending to it.
                    page = 0;
                    week.setText("本周排行");
                    getUTORicheData();
                }
                popupWindow.dismiss();
            }
        });
        popbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNowLoad) {
                    isThisWeek = false;
                    page = 0;
                    week.setText("上周排行");
                    getUTORicheData();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 首次加载数据
     */
    private void firstRequestData() {
        // isLoadData lets this start a load only once per instance. Later loads come from refresh,
        // load more or the week buttons.
        if (isViewInit && isVisible && !isLoadData) {
            isLoadData = true;
            getUTORicheData();
        }
    }

    private void getUTORicheData() {
        Map<String, String> params = new HashMap<>();
        // Only the page is sent. Which week is shown is decided when the reply is parsed, by
        // isThisWeek.
        params.put("page", "" + page);
        isNowLoad = true;
        new UTORankingListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                isNowLoad = false;
                LogUtil.i("tag", "土豪排行榜=" + json);
                //解析数据
                if (isThisWeek) {
                    // Key path followed through the JSON to reach this week's board object.
                    String[] strings = {"data", "this_week", "distinction_board"};
                    RankingListData mine = GsonUtil.parse(json, RankingListData.class, strings);
                    setUIData(mine);
                } else {
                    String[] strings = {"data", "last_week", "distinction_board"};
                    RankingListData last_week = GsonUtil.parse(json, RankingListData.class, strings);
                    setUIData(last_week);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                isNowLoad = false;
                // Undoes the failed attempt. Page 0 just ends the pull-down spinner. Otherwise
                // page goes back one, so a failed page 2 leaves page at 1 and the next load more
                // asks for 2 again.
                if (page == 0) {
                    bgaRefreshLayout.endRefreshing();
                } else {
                    page -= 1;
                    bgaRefreshLayout.endLoadingMore();
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    private void setUIData(RankingListData mineMsg) {
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<RichesUTOBean> distionctions = mineMsg.getDistionctions();
        if (!TextUtils.isEmpty(mineMsg.getScore())) {
            String score = mineMsg.getScore();
            // Keeps only the integer part of the score: "1234.56" shows as 1234.
            myPrice.setText(score.split("\\.")[0]);
        } else {
            myPrice.setText("--");
        }
        if (!TextUtils.isEmpty(mineMsg.getRange())) {
            // The range is zero-based, so "0" shows as rank 1 with distance_down, and "4" shows as
            // 5 with distance_up. A value that is not numeric makes parseInt throw
            // NumberFormatException.
            int val = Integer.parseInt(mineMsg.getRange());
            val = val + 1;
            myRank.setText(val + "");//我的排名
            if (val > 1) {
                distance.setText(getString(R.string.distance_up));
            } else {
                distance.setText(getString(R.string.distance_down));
            }
        } else {
            myRank.setText("--");
            distance.setText(getString(R.string.distance_down));
        }
        if (!TextUtils.isEmpty(mineMsg.getDistance())) {
            int charmP = Integer.parseInt(mineMsg.getDistance());
            // A gap of zero or less shows as "--", the same as a missing one.
            if (charmP > 0) {
                distanceCharPrice.setText(charmP + "");
            } else {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }

        // Page 0 ends the pull-down refresh and resets the adapter. Any other page is appended
        // below.
        if (page == 0) {
            bgaRefreshLayout.endRefreshing();//收起下拉刷新
            if (distionctions != null) {
                int size = distionctions.size();
                List<RichesUTOBean> first_three = new ArrayList<>();
                // The size checks allow replies with fewer than three entries. Two entries set
                // only first and second.
                if (size > 0) {
                    first_three.add(distionctions.get(0));
                    this.first = distionctions.get(0);
                }
                if (size > 1) {
                    first_three.add(distionctions.get(1));
                    this.second = distionctions.get(1);
                }
                if (size > 2) {
                    first_three.add(distionctions.get(2));
                    this.three = distionctions.get(2);
                }
                // Removes the top entries from the list by equals, so the list given to the
                // adapter starts at the fourth entry and the top three are passed separately.
                if (first != null) {
                    distionctions.remove(first);
                }
                if (second != null) {
                    distionctions.remove(second);
                }
                if (three != null) {
                    distionctions.remove(three);
                }
                richeUTOAdapter.setData(first_three, distionctions);
            }
        } else {
            //加载更多
            richeUTOAdapter.addData(distionctions);
            // Appends the page and closes the load-more footer. The header fields were already
            // updated from the same reply.
            bgaRefreshLayout.endLoadingMore();
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down during a running request is closed at once instead of starting a second
        // request.
        if (!isNowLoad) {
            page = 0;
            getUTORicheData();
        } else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        int itemCount = richeUTOAdapter.getItemCount();
        // Load more stops once the adapter reports 97 or more items. Returning false tells
        // BGARefreshLayout that no load has started.
        if (itemCount >= 97) {
            ToastUtil.showToast("没有更多数据了");
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
        if (!isNowLoad) {
            // page is raised before the request is sent. onFail lowers it again if the request
            // fails.
            page += 1;
            getUTORicheData();
            return true;
        } else {
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
