/*
 * Shows a paged three-column grid of clans that the user can pull to refresh or scroll to load
 * more, and opens a clan's chat room when it is tapped. A page counter drives initClanList:
 * refresh resets it to 0, load-more raises it, and a failed load-more lowers it again. Each
 * response is parsed into clanListData. getClanAdapter then either replaces the shown list (page
 * 0) or hands the batch to removeClanData, which drops clans whose ids were in the previous batch
 * and appends the rest. A popup offers creating a clan, after a server request succeeds, or
 * opening a help page.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.SharePreferenceUtil;
import com.EvlaLio.MSchat.domain.ClanList;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.clan.ClanInviteCountRequest;
import com.EvlaLio.MSchat.engine.clan.ClanListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.ClanListAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClanListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        View.OnClickListener,ClanListAdapter.clanListClick{
    RecyclerView          video_record_recy;
    BGARefreshLayout      mRefreshLayout;
    TextView               title;
    ImageView              iv_back;

    /**
     * Zero-based index of the page being requested. It starts at 0, refresh resets it to 0 and
     * load-more raises it.
     */
    private int page;
    private ClanListData clanListData;
    private ClanList clanList;
    private ClanListAdapter clanListAdapter;
    /**
     * The clans from the latest accepted batch, which removeClanData checks for repeats. After
     * page 0 it is the very list shown in the grid.
     */
    private List<ClanListData.DataBean.ClansBean> upClan;
    private PopupWindow popupWindow;
    private Context baseContext;
    private SharePreferenceUtil preferenceUtil;
    @Override
    protected void initData() {
        preferenceUtil = SharePreferenceUtil.getAppConfig(this);
        initTitle();
        initClanList();
        initRefreshLayout();
        initAdapter();

    }
    private  void initTitle(){
        iv_back.setVisibility(View.VISIBLE);
        title.setText("家族列表");
    }
    private void initAdapter(){
        // baseContext is set in init, so init has to run before initData for the grid to get this
        // activity as its context.
        GridLayoutManager manager = new GridLayoutManager(baseContext, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        video_record_recy.setLayoutManager(manager);
        // The grid starts from an empty ClanList. The activity itself is passed as the click
        // callback that reaches onclick.
        clanListAdapter=new ClanListAdapter(this,new ClanList(),this);
        video_record_recy.setAdapter(clanListAdapter);

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_clan;
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportFinishAfterTransition();
            }
        });

    }

    @Override
    protected void init() {
        baseContext = this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
    private void initRefreshLayout(){
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer. Its text is set below, along with the
        // pull-to-refresh texts.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void initClanList(){
        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        map.put("user_id",InfoDetail._id);
        new ClanListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String url, String response) {
                Log.i("tag","家族数据---》"+response);
                clanListData = GsonUtil.parse(response, ClanListData.class);
                getClanAdapter();

            }

            @Override
            public void onFail(String url, String response) {
                ToastUtil.showToast(response);
                // A failed refresh only stops the spinner. A failed load-more also undoes the
                // page++ from onBGARefreshLayoutBeginLoadingMore: if page 2 fails, page drops back
                // to 1, and the next load-more asks for 2 again.
                if (page==0){
                    mRefreshLayout.endRefreshing();
                }else {
                    mRefreshLayout.endLoadingMore();
                    page--;
                }
            }
        });
    }
    private void showPopuWindow() {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popu_clan, null);
        TextView clanCreate= (TextView) view.findViewById(R.id.clan_create);
        TextView clanHelp= (TextView) view.findViewById(R.id.clan_help);

        // These handlers read popupWindow when clicked, which is after the assignment below, so
        // they dismiss the window built here.
        clanCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCreate();
                popupWindow.dismiss();
            }
        });
        clanHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clanHelp();
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    private void isCreate(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id",InfoDetail._id);
        new ClanInviteCountRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String url, String response) {
                Log.i("tag","---创建家族--"+response);
                Intent intent=new Intent(ClanListActivity.this,CreateClanAcitivity.class);
                startActivity(intent);

            }

            @Override
            public void onFail(String url, String response) {
                ToastUtil.showToast(response);

            }
        });

    }
    private void clanHelp(){
        Intent intent = new Intent(this,BannerActivity.class);
        intent.putExtra("id",InfoDetail._id);
        intent.putExtra("url", LocalUrl.getHelpClanUrl());
        intent.putExtra("title",InfoDetail.share.getTitle());//"分享标题"
        intent.putExtra("content",InfoDetail.share.getContent());//"分享内容"
        intent.putExtra("share_url",InfoDetail.share.getShare_url());//"分享链接"
        intent.putExtra("thumbnail",InfoDetail.share.getThumbnail());//"分享缩略图"
        startActivity(intent);
    }



    private void getClanAdapter(){
        // Page 0 stops the refresh spinner and replaces the whole shown list with the response's
        // clans, which also become upClan. Later pages stop the load-more footer and append
        // through removeClanData.
        if (page==0){
            mRefreshLayout.endRefreshing();
            clanList = new ClanList();
            if (clanListData!=null) {
                clanList.getClanList = clanListData.getData().getClans();
                clanListAdapter.setData(clanList);
                upClan=clanList.getClanList;
            }
        }else {
            mRefreshLayout.endLoadingMore();
            // A null or empty later page only shows the no-more toast. page stays raised, so the
            // next load-more asks for the page after it.
            if (clanListData == null || clanListData.getData().getClans().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            }else {

                removeClanData(clanListData.getData().getClans());
            }
        }
    }
    /**
     * Only clans that repeat an id from upClan, the previous batch, are dropped, not repeats of
     * older pages. Example: page 0 brings A, B, C and page 1 brings C, D. C is removed, D is
     * appended and upClan becomes [D], so a C in page 2 would be added again.
     */
    private void removeClanData(List<ClanListData.DataBean.ClansBean> newList){
        List<ClanListData.DataBean.ClansBean> removeMarkets = new ArrayList<>();
            if (page>0 && upClan!=null && newList!=null && upClan.size()>0&& newList.size()>0) {
        for ( int i = 0 ; i<newList.size();i++){
                    for ( int j = 0 ; j<upClan.size();j++) {
                        if ((newList.get(i).get_id().equals(upClan.get(j).get_id()))){
                            removeMarkets.add(newList.get(i));
                            Log.i("detele", "clanList删除了一个--》" + i);

                        }
                    }
            }
                newList.removeAll(removeMarkets);
    }
        upClan=newList;
        // These guards cover a later page arriving when page 0 built no list, for example after
        // page 0 failed. The adapter then gets a fresh empty list before the batch is added.
        if (clanList == null) {
            clanList = new ClanList();
        }
        if (clanList.getClanList == null) {
            clanList.getClanList = new ArrayList<>();
            clanListAdapter.setData(clanList);
        }
        clanList.getClanList.addAll(newList);
        clanListAdapter.notifyDataSetChanged();
    }
    @Override
    public void onclick(int position) {
        // The tapped position indexes clanList.getClanList, and that clan's id opens the chat
        // room.
        if (clanList.getClanList!=null && clanList.getClanList.size() >0) {
            ChatRoomActivity.starChatRoom(false,this,clanList.getClanList.get(position).get_id());
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page=0;
        initClanList();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout that a load is underway, so it waits for endLoadingMore,
        // which getClanAdapter or onFail calls.
        page++;
        initClanList();
        return true;
    }
}
