/*
 * Shows a weekly ranking list with the user's own rank, score and gap to the next place, paged
 * through RankingListRequest. The first load waits until the views are set up in initData and the
 * page is visible, and runs once. After that, pull-down reloads page 0, load-more fetches the next
 * page, and the popup's two buttons switch between this and last week and reload page 0. The
 * isThisWeek flag picks which part of each reply is parsed, and isNowLoad keeps a second request
 * from starting while one is pending.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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

public class RicheFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Override
    protected int getRootView() {
        return R.layout.fragment_riche;
    }

    @Override
    protected void init() {

    }

    private NewRankingActivity newRankingActivity;

    public void setNewRankingActivity(NewRankingActivity activity) {
        this.newRankingActivity = activity;
    }

    /**
     * Last page requested; 0 is a full reload and higher values append. It is shared by the
     * refresh callbacks, the week buttons and both request results.
     */
    private int page = 0;
    BGARefreshLayout bgaRefreshLayout;
    //是否是这周
    private boolean isThisWeek = true;
    TextView week;
    //弹出popuWindow id
    LinearLayout rankingOpenPopu;
    public String msg = "";

    //显示当前排名
    TextView myRank;
    TextView myPrice;
    RecyclerView recyclerView;
    //再超过下一名多少
    TextView distance;
    //超过下一名多少魅力价格
    TextView distanceCharPrice;

    private RichesBean first = null;
    private RichesBean second = null;
    private RichesBean three = null;


    private RicheAdapter richeAdapter;

    private PopupWindow popupWindow;
    private int popupHeight;
    private int popupWidth;

    private Button popbt1;
    private Button popbt2;

    /**
     * Mirrors the latest visibility hint so firstRequestData can test it.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // This can run before the views exist; firstRequestData then returns early and initData
        // repeats the call later.
        if (getUserVisibleHint()) {
            firstRequestData();
        }
    }

    /**
     * isLoadData makes the first load happen once, isViewInit turns true once initData has bound
     * the views, and isNowLoad stays true from the start of a request until its success or failure
     * callback.
     */
    private boolean isLoadData = false;
    private boolean isViewInit = false;
    private boolean isNowLoad = false;

    @Override
    protected void initData(View parentView) {
        // Set first so the firstRequestData call at the end of initData can proceed.
        isViewInit = true;
        //初始化RefreshLayout
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        richeAdapter = new RicheAdapter(getActivity(), new ArrayList<RichesBean>());
        recyclerView.setAdapter(richeAdapter);


        //初始化PopuWindow
        View popuView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow, null);
        // Focusable and touchable outside, so touching elsewhere closes the popup.
        popupWindow = new PopupWindow(popuView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popbt1 = (Button) popuView.findViewById(R.id.popbt1);
        popbt2 = (Button) popuView.findViewById(R.id.popbt2);
        // The popup is measured with unspecified size before it is ever shown, so the click
        // handler can use its width and height to place it.
        popuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = popuView.getMeasuredHeight();
        popupWidth = popuView.getMeasuredWidth();

        firstRequestData();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        //切换榜单按钮
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int xHere[] = new int[2];
                    v.getLocationOnScreen(xHere);
                    // The anchor point is 126 px right of the button's left edge, at its top; the
                    // popup is centred on it horizontally and sits just above it. For a button at
                    // (100, 800) and a 200x150 popup: x = 226, shown at (126, 650). Gravity 0
                    // places it by these raw offsets.
                    int x = xHere[0] + 126;
                    int y = xHere[1];
                    popupWindow.showAtLocation(v, 0, x - (popupWidth / 2), y - popupHeight);
                }
            }
        });
        //弹出框本周按钮
        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a request is pending the week is not switched, but the popup still closes.
                if (!isNowLoad) {
                    isThisWeek = true;
                    page = 0;
                    week.setText(R.string.this_week);
                    getRicheData();
                }
                popupWindow.dismiss();
            }
        });
        //弹出框上周按钮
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

    //第一次进来加载数据
    private void firstRequestData() {
        // Called from both setUserVisibleHint and initData; whichever call comes last with both
        // conditions met starts the load, and isLoadData stops it repeating.
        if (!isViewInit) {
            return;
        }
        if (isVisible) {
            if (!isLoadData) {
                isLoadData = true;
                getRicheData();
            }
        }
    }

    private void getRicheData() {
        isNowLoad = true;
        Map<String, String> map = new HashMap<String, String>();
        // Only the page goes into the request; the week is chosen later, when the reply is parsed.
        map.put("page", page + "");

        new RankingListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                LogUtil.i("tag", "排行榜" + msg);
                isNowLoad = false;
                // The week branch decides which path is read: data, then this_week or last_week,
                // then riche_board.
                if (isThisWeek) {
                    RankingListData rankingListData = GsonUtil.parse(msg, RankingListData.class, "data",
                            "this_week", "riche_board");
                    setUIData(rankingListData);
                } else {
                    RankingListData rankingListData = GsonUtil.parse(msg, RankingListData.class, "data",
                            "last_week", "riche_board");
                    setUIData(rankingListData);
                }
            }

            @Override
            public void onFail(String code, String msg) {

                isNowLoad = false;
                // Undoing the page step makes the next load-more retry it; a failing page 3 leaves
                // page at 2.
                if (page > 0) {
                    page -= 1;
                }
                ToastUtil.showToast(msg);
                bgaRefreshLayout.endRefreshing();
                bgaRefreshLayout.endLoadingMore();
            }
        });

    }

    private void setUIData(RankingListData rankingListData) {
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<RichesBean> richesBeanList = rankingListData.getRiches();

        if (!TextUtils.isEmpty(rankingListData.getScore())) {
            // Keeps the part before the first dot: "1520.75" shows as "1520".
            String[] scores = rankingListData.getScore().split("\\.");
            myPrice.setText(scores[0] + "");
        } else {
            myPrice.setText("--");
        }

        if (!TextUtils.isEmpty(rankingListData.getRange())) {
            // The range is zero-based: "0" shows rank 1 and picks distance_down, "4" shows 5 and
            // picks distance_up. A non-numeric value makes parseInt throw.
            int rangeInt = Integer.parseInt(rankingListData.getRange()) + 1;
            myRank.setText(rangeInt + "");
            if (rangeInt > 1) {
                distance.setText(getString(R.string.distance_up));
            } else {
                distance.setText(getString(R.string.distance_down));
            }
        } else {
            myRank.setText("--");
            distance.setText(getString(R.string.distance_down));
        }

        if (!TextUtils.isEmpty(rankingListData.getDistance())) {
            // Only a positive gap is shown; "0" or a negative value shows "--".
            int distance = Integer.parseInt(rankingListData.getDistance());
            if (distance > 0) {
                distanceCharPrice.setText(distance + "");
            } else {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }


        // On page 0 the first three entries go into a separate list for the adapter and are
        // removed from the rest, so 10 entries give 3 top entries and 7 others. With fewer than
        // three entries, first, second and three keep whatever earlier loads set.
        if (page == 0) {
            bgaRefreshLayout.endRefreshing();
            if (richesBeanList != null) {
                int size = richesBeanList.size();
                List<RichesBean> goBang = new ArrayList<>();
                if (size > 0) {
                    goBang.add(richesBeanList.get(0));
                    first = richesBeanList.get(0);
                }
                if (size > 1) {
                    goBang.add(richesBeanList.get(1));
                    second = richesBeanList.get(1);
                }
                if (size > 2) {
                    goBang.add(richesBeanList.get(2));
                    three = richesBeanList.get(2);
                }
                if (first != null) {
                    richesBeanList.remove(first);
                }
                if (second != null) {
                    richesBeanList.remove(second);
                }
                if (three != null) {
                    richesBeanList.remove(three);
                }
                richeAdapter.setData(goBang, richesBeanList);
            }

        } else {
            if (richesBeanList != null) {
                // Later pages are appended whole, with no top-three split.
                richeAdapter.addData(richesBeanList);
            }
            bgaRefreshLayout.endLoadingMore();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down during a pending request is dropped and its indicator closed at once.
        if (!isNowLoad) {
            page = 0;
            getRicheData();
        } else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is refused once the adapter reports 97 or more items; returning false tells
        // the layout no load started.
        if (richeAdapter.getItemCount() >= 97) {
            ToastUtil.showToast(R.string.no_more_data);
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
        if (!isNowLoad) {
            page += 1;
            getRicheData();
            return true;
        }
        // The same happens when a request is already pending.
        bgaRefreshLayout.endLoadingMore();
        return false;

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
