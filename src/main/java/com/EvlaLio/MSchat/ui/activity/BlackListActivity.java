/*
 * Shows the user's blacklist in a swipe list and lets them remove one entry or all entries.
 * initData sets up the title bar and then sends MyBlackListRequest, whose success callback parses
 * the JSON, keeps the user list in blackList and builds the adapter. blackList and
 * blackListAdapter therefore stay null until that reply arrives. Swiping a row offers a remove
 * action that sends a BlackListRequest, and the title bar's right text opens a confirmation dialog
 * that sends a batch removal of every listed id. Both success paths change blackList in place and
 * then notify the shared adapter, and tapping a row opens PersonActivity for that user.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.MyBlackList;
import com.EvlaLio.MSchat.engine.myCenter.BlackListRequest;
import com.EvlaLio.MSchat.engine.myCenter.MyBlackListRequest;
import com.EvlaLio.MSchat.engine.myCenter.RemoveBlackListBatch;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.BlackListAdapter;
import com.EvlaLio.MSchat.ui.dialog.AlertDialog;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单列表页面
 */

public class BlackListActivity extends BaseActivity {
    SwipeMenuListView menuList;
    TextView tv_title_bar;
    ImageView back;
    TextView title_right;
    /**
     * The same list object is handed to the adapter, so both remove paths edit it directly and
     * then call notifyDataSetChanged.
     */
    private List<MyBlackList.DataBean.UsersBean> blackList;
    private BlackListAdapter blackListAdapter;
    private MyBlackList myBlackList;
    /**
     * Passed as the first argument to BlackListRequest when a single user is removed.
     */
    private static final int REMOVE = 0x01;

    @Override
    protected int getRootView() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // The title bar is filled at once, while the list rows come later through the network
        // callback in initList.
        initTitle();
        initList();
    }

    /**
     * 初始化列表数据
     */
    private void initList() {
        // Each successful reply replaces both blackList and the adapter, so removals made against
        // an older list object are not carried over.
        new MyBlackListRequest(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("tag", "黑名单列表--->" + result);
                myBlackList = GsonUtil.parse(result, MyBlackList.class);
                blackList = myBlackList.getData().getUsers();
                blackListAdapter = new BlackListAdapter(baseContext, blackList);
                menuList.setAdapter(blackListAdapter);
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
        // Gives every row the same swipe menu with one item, which is therefore index 0 in
        // onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "remove" item
                SwipeMenuItem removeItem = new SwipeMenuItem(baseContext);
                // Red background built from the RGB components 0xEA, 0x4e, 0x3d.
                removeItem.setBackground(new ColorDrawable(Color.rgb(0xEA, 0x4e, 0x3d)));
                // dip2px turns 67 dp into a pixel width for the device's screen density.
                removeItem.setWidth(UIUtil.dip2px(67));
                removeItem.setTitle(getString(R.string.remove));
                removeItem.setTitleSize(13);
                removeItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(removeItem);
            }
        };
        menuList.setMenuCreator(creator);

    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        tv_title_bar.setText(getString(R.string.backlist));
        title_right.setText(getString(R.string.onemove));
        title_right.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setListener() {
        // Rows exist only once the adapter is set, so blackList is already filled here and
        // position indexes it directly.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(baseContext, PersonActivity.class);
                intent.putExtra("user_id", blackList.get(position).get_id());
                startActivity(intent);
            }
        });
        // listener menu item click event
        menuList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // index is the item's place within the swipe menu, and the creator adds only item
                // 0.
                switch (index) {
                    case 0:
                        Map<String, String> param = new HashMap<>();
                        // The row's user is captured so the callback removes the same user it sent,
                        // even if the list shifted in the meantime.
                        final MyBlackList.DataBean.UsersBean removedUser = blackList.get(position);
                        param.put("user_id", removedUser.get_id());
                        // On success the reply's msg field is shown and the captured user is
                        // removed. If the body is not valid JSON, the exception is caught and the
                        // list stays unchanged.
                        new BlackListRequest(REMOVE, param, new RetrofitCallback() {
                            @Override
                            public void onSuccess(String code, String result) {
                                LogUtil.i("tag", "移除黑名单--->" + result);
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    ToastUtil.showLongToast(obj.optString("msg"));
                                    blackList.remove(removedUser);
                                    blackListAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String code, String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                            }
                        });

                        break;

                }
                // Returning false lets SwipeMenuListView close the open menu after the click.
                return false;
            }
        });
        // Removal of every user happens only after the user confirms in the dialog, through
        // onfunction.
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
                    @Override
                    public void onfunction() {
                        ToastUtil.showToast(R.string.onemove);
                        // Nothing is sent while the list is still null or already empty, though
                        // the toast above is shown either way.
                        if (blackList != null && blackList.size() > 0) {
                            // With users a, b and c this yields "a,b,c", which is sent under the
                            // user_ids key.
                            String user_ids = getBlackList();
                            LogUtil.i("tag","user_ids--->"+user_ids);
                            Map<String, String> m = new HashMap<String, String>();
                            m.put("user_ids", user_ids);
                            new RemoveBlackListBatch(m, new RetrofitCallback() {
                                @Override
                                public void onSuccess(String code, String result) {
                                    LogUtil.i("tag", "批量移除--->" + result);
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        ToastUtil.showLongToast(obj.optString("msg"));
                                        // After the server confirms, the local list is emptied
                                        // rather than fetched again, so the page shows no rows.
                                        blackList.clear();
                                        blackListAdapter.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFail(String code, String errorMsg) {
                                    // On failure the list is left unchanged and only the error
                                    // text is shown.
                                    ToastUtil.showToast(errorMsg);
                                }
                            });
                        }
                    }
                });

                dialog.setContent(getString(R.string.moveall), getString(R.string.cancel), getString(R.string.confirm), getString(R.string.onemoveback));
                dialog.show();
            }
        });
    }

    /**
     * 获取以逗号拼接的用户id字符串
     */
    public String getBlackList() {

        // Joins the user ids with commas and leaves no trailing comma: for one user "a" the result
        // is "a", and for an empty list it is the empty string. blackList must be non-null, which
        // the guard in onfunction ensures before this is called.
        StringBuffer buffer = new StringBuffer();
        for (int x = 0; x < blackList.size(); x++) {
            MyBlackList.DataBean.UsersBean currentBean = blackList.get(x);
            // The last element is appended without a separator, so the comma goes only between
            // ids.
            if (x == blackList.size() - 1) {
                buffer.append(currentBean.get_id());
            } else {
                buffer.append(currentBean.get_id() + ",");
            }
        }
        return buffer.toString();
    }

}
