/*
 * Lists the users found in the to_me part of a FavoriteList. The first list arrives as an EventBus
 * event, which builds userList and the adapter; scrolling to the bottom then requests further
 * pages through FriendsListRequest and appends them to that same list. A long press asks for
 * confirmation and sends a FavoriteRequest in removal mode, which drops the user from the list on
 * success. The fragment subscribes to EventBus in init and unsubscribes in onDestroy.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.FavoriteList;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.engine.myCenter.FavoriteRequest;
import com.EvlaLio.MSchat.engine.myCenter.FriendsListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.adapter.RvFriendsAdapter;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;


public class MeFollowFragment extends BaseFragment {

    /**
     * Mode value passed to FavoriteRequest for the removal request.
     */
    private static final int REMOVE = 1;
    RecyclerView rl_me_fallow;
    private LinearLayoutManager linearLayoutManager;
    private RvFriendsAdapter rvFriendsAdapter;
    /**
     * Page of the last load-more request; raised before each request and lowered when a page comes
     * back empty or fails.
     */
    private int page = 0;
    private Map<String, String> paramsMap;
    private UserList userList;
    /**
     * Adapter position of the last visible row, refreshed on every scroll so that the idle check
     * can compare it with the item count.
     */
    private int lastVisibleItem;

    @Override
    protected int getRootView() {
        return R.layout.fragment_mefollow;
    }

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy; without registering, onEventMes never runs.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMes(FavoriteList favoriteList) {
        // Each event replaces userList and builds a fresh adapter around its users list, so later
        // pages append to this list; the page counter is not reset here.
        userList=new UserList();
        userList.users=favoriteList.getData().getUsers().getTo_me();
        initRecyclerView(userList);
    }


    @Override
    protected void initData(View view) {
    }

    @Override
    protected void setListener() {
        // rvFriendsAdapter and linearLayoutManager are set only by initRecyclerView, so this
        // listener relies on a FavoriteList event having arrived before the list is scrolled.
        rl_me_fallow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops on the last item
                if ( newState == RecyclerView.SCROLL_STATE_IDLE &&lastVisibleItem + 1 == rvFriendsAdapter.getItemCount() ) {
                    Log.i("tag","执行加页--->"+page+"------>"+lastVisibleItem);
                    page++;
                    requestFavoriteList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Appends the response's to_me users to userList.users, the same list the adapter holds, so
     * notifyDataSetChanged shows them. An empty page or a failure shows a toast and steps page back.
     */
    private void requestFavoriteList() {
        // A new map on each call carries only the page number.
        paramsMap = new HashMap<>();
        paramsMap.put("page",page+"");
        new FriendsListRequest(paramsMap, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                FavoriteList favoriteList2=new FavoriteList();
                LogUtil.d("FriendsListActivity", "response:" + response);
                favoriteList2 = GsonUtil.parse(response, FavoriteList.class);
                if (userList == null) {
                    userList = new UserList();
                }
                if (favoriteList2.getData().getUsers().getTo_me().size() == 0) {
                    page--;
                    ToastUtil.showToast(R.string.nomore);
                } else {
                    userList.users.addAll(favoriteList2.getData().getUsers().getTo_me());
                    rvFriendsAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFail(String code, String msg) {
                page--;
                ToastUtil.showToast(msg);
            }
        });
    }
    /**
     * The parameter shadows the field, and the listeners below capture it; when called from
     * onEventMes it is the same object as the field, so appended pages are reachable by position.
     */
    private void initRecyclerView(final UserList userList) {
        rvFriendsAdapter = new RvFriendsAdapter(getContext(), userList.users);
        rvFriendsAdapter.setOnItemClickListener(new RvFriendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewPersonActivity.startThis(getContext(),userList.users.get(position)._id);
            }
        });
        rvFriendsAdapter.setOnLongClickListener(new RvFriendsAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(final int position) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(getContext(), new MyAlertDialog.OnPositiveAlterListener() {
                    @Override
                    public void onAlter() {
                        // Removal is sent only after the dialog's positive button is pressed.
                        requestRemoveFavorite(position, userList.users.get(position)._id, userList);
                    }
                });
                myAlertDialog.setTitle(getString(R.string.notify));
                myAlertDialog.setMessage(getString(R.string.ensure_to_remove));
                myAlertDialog.show();
            }
        });
        rl_me_fallow.setAdapter(rvFriendsAdapter);
        // Kept in a field because onScrolled queries it for the last visible position.
        linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rl_me_fallow.setLayoutManager(linearLayoutManager);
    }

    private void requestRemoveFavorite(final int position, String user_id, final UserList userList) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        final UserList.users removedUser = userList.users.get(position);
        new FavoriteRequest(params, REMOVE, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply that fails to parse only skips the toast; the user is still removed
                    // below.
                    ToastUtil.showToast(object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Removes the user captured when the request was sent, even if the list shifted
                // in the meantime. notifyDataSetChanged redraws the whole list.
                userList.users.remove(removedUser);
                rvFriendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {
                // On failure the list and adapter stay unchanged.
                ToastUtil.showToast(msg);
            }
        });

    }



    @Override
    protected void updateUI() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
