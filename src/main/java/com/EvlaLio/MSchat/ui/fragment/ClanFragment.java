/*
 * Clan screen that shows a paged, three-column grid of clans loaded from the server, with
 * pull-to-refresh and load-more. One page counter is shared by the refresh callbacks, the request
 * and getClanAdapter. Page 0 replaces the list, later pages are appended, and a failed later page
 * rolls the counter back. The title-bar more icon opens a popup that offers a help screen, or a
 * create screen shown only after an invite-count request succeeds. Tapping a grid cell opens the
 * chat room of the clan at that position in the accumulated list.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.SharePreferenceUtil;
import com.EvlaLio.MSchat.domain.ClanList;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.clan.ClanInviteCountRequest;
import com.EvlaLio.MSchat.engine.clan.ClanListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.BannerActivity;
import com.EvlaLio.MSchat.ui.activity.ChatRoomActivity;
import com.EvlaLio.MSchat.ui.activity.CreateClanAcitivity;
import com.EvlaLio.MSchat.ui.adapter.ClanListAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ClanFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, ClanListAdapter.clanListClick {

    /**
     * Filled in by the generated view binder, so these fields stay package-visible.
     */
    RecyclerView video_record_recy;
    BGARefreshLayout mRefreshLayout;
    ImageView clan_more;
    TextView title;

    /**
     * Zero-based page index. The response handlers read it to choose between replacing and
     * appending, so it must not change while a request is pending.
     */
    private int page;
    private Context baseContext;
    private SharePreferenceUtil preferenceUtil;

    private ClanListAdapter clanListAdapter;
    /**
     * clanListData holds the latest parsed response, while clanList accumulates all pages and is
     * the data handed to the adapter.
     */
    private ClanListData clanListData;
    private ClanList clanList;
    private PopupWindow popupWindow;

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_clan;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(View view) {
        baseContext = view.getContext();
        preferenceUtil = SharePreferenceUtil.getAppConfig(baseContext);
        initTitle();
        // The first request uses page 0 because the field starts at zero.
        initClanList();
        initRefreshLayout();
        initAdapter();
    }

    private void initTitle() {
        clan_more.setVisibility(View.VISIBLE);
        clan_more.setImageResource(R.mipmap.clan_more);
        title.setText("家族");
    }

    private void initAdapter() {
        // Three columns; the adapter starts with an empty ClanList until the first response
        // arrives.
        GridLayoutManager manager = new GridLayoutManager(baseContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        video_record_recy.setLayoutManager(manager);
        clanListAdapter = new ClanListAdapter(baseContext, new ClanList(), this);
        video_record_recy.setAdapter(clanListAdapter);
    }

    @Override
    protected void setListener() {
        clan_more.setOnClickListener(this);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more_title_bar:
                clan_more.setVisibility(View.VISIBLE);
                clan_more.setImageResource(R.mipmap.clan_more);
                showPopuWindow();
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 0 so that getClanAdapter replaces the list instead of appending
        // to it.
        page = 0;
        initClanList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. Both the success and failure handlers
        // call endLoadingMore for pages above 0.
        page++;
        initClanList();
        return true;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(baseContext, true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void initClanList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("user_id", InfoDetail._id);
        new ClanListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonData) {
                Log.i("tag", "家族数据---》" + jsonData);
                clanListData = GsonUtil.parse(jsonData, ClanListData.class);
                getClanAdapter();
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
                // A failed refresh only stops the spinner. A failed load-more also undoes the
                // increment, so if page 2 fails the counter returns to 1 and the next load-more
                // asks for page 2 again.
                if (page == 0) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                    page--;
                }
            }
        });
    }

    private void showPopuWindow() {
        LayoutInflater inflater = (LayoutInflater) baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popu_clan, null);
        TextView clanCreate = (TextView) view.findViewById(R.id.clan_create);
        TextView clanHelp = (TextView) view.findViewById(R.id.clan_help);

        clanCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes right after the request is sent, whether or not that request
                // later succeeds.
                isCreate();
                //创建家族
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
        // A new popup is built on every tap. The background drawable, together with outside touch,
        // lets a tap elsewhere close it.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(clan_more);
    }

    private void isCreate() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        // Any successful response opens the create screen; the response body is only logged. A
        // failure shows the server message.
        new ClanInviteCountRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonData) {
                Log.i("tag", "---创建家族--" + jsonData);
                Intent intent = new Intent(baseContext, CreateClanAcitivity.class);
                startActivity(intent);
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    private void clanHelp() {
        Intent intent = new Intent(baseContext, BannerActivity.class);
        // The share fields come from InfoDetail.share, so it must be loaded before help is tapped.
        intent.putExtra("id", InfoDetail._id);
        intent.putExtra("url", LocalUrl.getHelpClanUrl());
        intent.putExtra("title", InfoDetail.share.getTitle());
        intent.putExtra("content", InfoDetail.share.getContent());
        intent.putExtra("share_url", InfoDetail.share.getShare_url());
        intent.putExtra("thumbnail", InfoDetail.share.getThumbnail());
        baseContext.startActivity(intent);
    }

    private void getClanAdapter() {
        // For page 0 the list is always rebuilt. If parsing gave null, the spinner still stops and
        // the adapter keeps its old data.
        if (page == 0) {
            mRefreshLayout.endRefreshing();
            clanList = new ClanList();
            if (clanListData != null) {
                clanList.getClanList = clanListData.getData().getClans();
                clanListAdapter.setData(clanList);
            }
        } else {
            mRefreshLayout.endLoadingMore();
            // For a later page, an empty result only shows "no more" and leaves the page counter
            // as it is. For example, an empty page 3 leaves page at 3, so the next load-more asks
            // for page 4.
            if (clanListData.getData().getClans().size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else if (clanList == null) {
                clanList = new ClanList();
                clanList.getClanList = clanListData.getData().getClans();
                clanListAdapter.setData(clanList);
            } else {
                // Appends to the list the adapter already holds, so notifyDataSetChanged is enough
                // to show the new items.
                clanList.getClanList.addAll(clanListData.getData().getClans());
                clanListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onclick(int postion) {
        // Taps on an empty list are ignored. Otherwise the grid position indexes the accumulated
        // list to find the clan id passed to the chat room.
        if (clanList.getClanList != null && clanList.getClanList.size() > 0) {
            ChatRoomActivity.starChatRoom(false,baseContext, clanList.getClanList.get(postion).get_id());
        }
    }
}
