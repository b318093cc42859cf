/*
 * Shows a charm ranking list with the user's own score, rank and gap, fetched page by page from a
 * ranking request. Data loads lazily the first time only when the view has been set up in initData
 * and the fragment is visible. After that it loads again on pull-down refresh, on load-more, or
 * when a week is picked from a popup. Each load goes through getCharmData, whose callback parses
 * the chosen week's section and hands it to setUIData. Page zero replaces the list and splits off
 * the top three entries as a header, while later pages are appended. The isNowLoad flag keeps a
 * second request from starting while one is in flight.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.CharmsBean;
import com.EvlaLio.MSchat.domain.RankingListData;
import com.EvlaLio.MSchat.engine.account.RankingListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.CharmAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CharmFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Filled by the generated view binder and set to null on unbind, so these are null outside
     * that span.
     */
    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;

    @Bind(R.id.week)
    TextView week;
    @Bind(R.id.ranking_open_popu)
    LinearLayout rankingOpenPopu;
    @Bind(R.id.my_rank)
    TextView myRank;
    @Bind(R.id.my_price)
    TextView myPrice;
    @Bind(R.id.recylcer_view)
    RecyclerView recyclerView;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.distance_charm_price)
    TextView distanceCharPrice;

    private CharmAdapter charmAdapter;
    /**
     * Zero-based page number sent with each request. Zero means a fresh first page that replaces
     * the list, and above zero means the results are appended. It is raised before a load-more
     * request and rolled back on failure.
     */
    private int page = 0;
    //查询本周还是上周的数据
    private boolean isThisWeek = true;

    private PopupWindow popupWindow;

    /**
     * Set from the data.desc field of each successful response.
     */
    public String msg = "";

    /**
     * The this-week and last-week buttons inside the popup, looked up once in initData.
     */
    private Button popbt1,popbt2;

    /**
     * Popup size, measured once in initData before it is ever shown and used to place it above the
     * anchor.
     */
    private int popupHeight;
    private int popupWidth;

    /**
     * Top three entries of a first-page load. They are shown in the header and removed from the
     * body list.
     */
    private CharmsBean first = null;
    private CharmsBean second = null;
    private CharmsBean three = null;

    private NewRankingActivity newRankingActivity;

    public void setNewRankingActivity(NewRankingActivity newRankingActivity) {
        this.newRankingActivity = newRankingActivity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_charm;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message message) {

    }

    /**
     * Lazy-load state: firstRequestData fetches only when isViewInit and isVisible are both true
     * and isLoadData is still false. It then sets isLoadData, so the automatic first fetch happens
     * just once.
     */
    private boolean isVisible = false; //是否可见
    private boolean isLoadData = false;//是否已经加载过数据
    private boolean isViewInit = false;//View是否初始化完成
    /**
     * True from the start of getCharmData until its callback runs; refresh, load-more and the week
     * buttons check it so requests do not overlap.
     */
    private boolean isNowLoad = false;//当前是否在加载

    /**
     * Visibility can be reported before or after the view is built. Both this method and initData
     * call firstRequestData, and whichever runs second triggers the fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if(getUserVisibleHint()){
            firstRequestData();
        }
    }

    @Override
    protected void initData(View view) {
        // Must be set before the firstRequestData call at the end of this method, which otherwise
        // returns without loading.
        isViewInit = true;
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bgaNormalRefreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        bgaNormalRefreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        bgaNormalRefreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        bgaNormalRefreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);
        /**
         * 加载排行
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        charmAdapter = new CharmAdapter(getActivity(), new ArrayList<CharmsBean>());
        recyclerView.setAdapter(charmAdapter);

        //PopupWindow
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow,null);
        popupWindow = new PopupWindow(view1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popbt1 = (Button) view1.findViewById(R.id.popbt1);
        popbt2 = (Button) view1.findViewById(R.id.popbt2);

        // Measuring with UNSPECIFIED gives the popup's natural size before it has been shown,
        // which the click handler needs in order to place it.
        view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view1.getMeasuredHeight();
        popupWidth = view1.getMeasuredWidth();

        firstRequestData();
    }

    @Override
    protected void setListener() {
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    // Places the popup so its bottom edge sits at the anchor's top and its centre
                    // is 126 pixels right of the anchor's left edge. For an anchor at (40, 800)
                    // and a 200x120 popup, it appears at (66, 680).
                    int[] in = new int[2];
                    v.getLocationOnScreen(in);
                    in[0] += 126;
                    popupWindow.showAtLocation(v,Gravity.NO_GRAVITY,in[0] - popupWidth / 2,
                            in[1] - popupHeight);

                }
            }
        });

        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a load runs, the choice is ignored but the popup still closes. Otherwise
                // the week flag and label change and the list reloads from page zero.
                if(!isNowLoad) {
                    isThisWeek = true;
                    page = 0;
                    week.setText(R.string.this_week);
                    getCharmData();
                }
                popupWindow.dismiss();
            }
        });

        popbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isNowLoad) {
                    isThisWeek = false;
                    page = 0;
                    week.setText(R.string.last_week);
                    getCharmData();
                }
                popupWindow.dismiss();
            }
        });
    }

    private void firstRequestData() {
        if(isViewInit){
            if(!isVisible){
                return;
            }
            if(isLoadData){
                return;
            }
            isLoadData = true;
            getCharmData();
        }
    }

    private void getCharmData() {
        // Only the page is sent. The week choice does not go into the request; it only decides
        // which keys the response is parsed from.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        isNowLoad = true;
        new RankingListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                //魅力排行榜
                isNowLoad = false;
                LogUtil.i("tag", "魅力排行榜" + msg);
                RankingListData rankingListData = null;
                String[] strings = null;
                JSONObject body = new JSONObject(msg);
                JSONObject data = body.optJSONObject("data");
                CharmFragment.this.msg = data.optString("desc");
                // The two branches differ only in the key pair passed to GsonUtil.parse: this_week
                // or last_week, followed by charm_board.
                if(isThisWeek){
                    strings = new String[]{"this_week", "charm_board"};
                    rankingListData = GsonUtil.parse(data, RankingListData.class, strings);
                    setUIData(rankingListData);
                }else{
                    strings = new String[]{"last_week", "charm_board"};
                    rankingListData = GsonUtil.parse(data, RankingListData.class, strings);
                    setUIData(rankingListData);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                isNowLoad = false;
                // A failed load-more rolls page back to the page that last loaded, for example
                // from 3 back to 2, while page zero stays zero. Both refresh indicators are ended
                // because either may be active.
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
        List<CharmsBean> charms = rankingListData.getCharms();

        if(!TextUtils.isEmpty(rankingListData.getScore())){
            String score = rankingListData.getScore();
            // Only the part before the first dot is shown, so a score of 123.45 displays as 123.
            myPrice.setText(score.split("\\.")[0]);
        }else {
            myPrice.setText("--");
        }
        if(!TextUtils.isEmpty(rankingListData.getRange())){
            // The server rank is zero-based. A rank of 0 shows as 1 with the distance_down text,
            // and 4 shows as 5 with distance_up. An empty rank shows -- with distance_down.
            int range = Integer.parseInt(rankingListData.getRange());
            range += 1;
            myRank.setText("" + range);

            if(range > 1) {
                distance.setText(getString(R.string.distance_up));
            }else{
                distance.setText(getString(R.string.distance_down));
            }

        }else {
            distance.setText(getString(R.string.distance_down));
            myRank.setText("--");
        }

        if(!TextUtils.isEmpty(rankingListData.getDistance())){
            int distance = Integer.parseInt(rankingListData.getDistance());
            // A gap of zero or below shows -- just like a missing one.
            if(distance > 0){
                distanceCharPrice.setText("" + distance);
            }else {
                distanceCharPrice.setText("--");
            }
        }else {
            distanceCharPrice.setText("--");
        }

        // On page zero the first three entries become the header and are removed, as objects, from
        // the body list. With five entries the header gets three and the body gets two.
        if(page == 0){
            bgaRefreshLayout.endRefreshing();
            if(charms != null) {
                int size = charms.size();
                List<CharmsBean> header = new ArrayList<>();
                if(size > 0){
                    header.add(charms.get(0));
                    first = charms.get(0);
                }
                if(size > 1){
                    header.add(charms.get(1));
                    second = charms.get(1);
                }
                if(size > 2){
                    header.add(charms.get(2));
                    three = charms.get(2);
                }
                if(first != null){
                    charms.remove(first);
                }
                if(second != null){
                    charms.remove(second);
                }
                if(three != null){
                    charms.remove(three);
                }
                charmAdapter.setData(header,charms);
            }
        }else{
            // Later pages are appended as they arrive, with no header split.
            if (charms != null) {
                charmAdapter.addData(charms);
            }
            bgaRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh while a load is in flight is dropped and the spinner closed at once. Otherwise
        // the list restarts from page zero.
        if(!isNowLoad){
            page = 0;
            getCharmData();
        }else{
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once the adapter holds 97 or more items, load-more stops with a no-more-data toast.
        // Returning false tells the layout that no load started.
        if(charmAdapter.getItemCount() >= 97){
            ToastUtil.showToast(R.string.no_more_data);
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
        if(!isNowLoad){
            // page is raised before the request, so setUIData sees a nonzero page and appends;
            // onFail undoes the increment.
            page = page + 1;
            getCharmData();
            return true;
        }else{
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
    }

    @Override
    protected void updateUI() {

    }
}
