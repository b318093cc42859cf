/*
 * Looks up another user by an id typed into a search box, and shows the stored search history
 * while the box is empty. Typing hides the history panel and copies the trimmed text into
 * mishi_id. A keyboard action, a tap on the net panel or a tap on a history row each send the id
 * through exisId. exisId passes only ids of six or more characters that start with "9" on to
 * getIdIsExis. When the server finds the user, the id is saved to history, the list is reloaded
 * and NewPersonActivity opens.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.database.SearchhManage;
import com.EvlaLio.MSchat.domain.ChatRoomUser;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.invite.UserInfoRequest;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.LocalSearchAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seven view fields have no access modifier because the binder in this package assigns them
 * directly. initData relies on them already being set.
 */
public class SearchUserActivity extends BaseActivity implements OnItemClickListener {

    TextView search_btn;
    EditText search_edit;
    LinearLayout local_search_layout;
    RelativeLayout net_search_layout;
    RecyclerView local_search_recy;
    TextView clear_search;
    TextView mishi_id;

    /**
     * Replaced by whatever list SearchhManage returns on each reload, so the adapter is refreshed
     * through setData and not through this reference.
     */
    private List<String> searchs;
    private Context baseContext;
    private LocalSearchAdapter localSearchAdapter;

    @Override
    protected int getRootView() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void init() {
        baseContext = SearchUserActivity.this;
        // Created empty so the adapter built in initData gets a non-null list before history is
        // loaded.
        searchs = new ArrayList<>();
    }

    @Override
    protected void initData() {
        search_edit.requestFocus();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        local_search_recy.setLayoutManager(layoutManager);
        local_search_recy.setHasFixedSize(true);
        localSearchAdapter = new LocalSearchAdapter(this, searchs);
        localSearchAdapter.setOnItemClickListener(this);
        local_search_recy.setAdapter(localSearchAdapter);
        // Runs after the adapter exists, because getAllSearchHistory pushes its result into
        // localSearchAdapter.
        getAllSearchHistory();
    }

    @Override
    protected void setListener() {
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any of these five IME actions counts as a search. Returning true consumes the
                // action, and other codes fall through to default handling.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEND ||
                        i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_NEXT ||
                        i == EditorInfo.IME_ACTION_SEARCH) {
                    //按下搜索按钮要做的事
                    String search = mishi_id.getText().toString().trim();
                    // The id comes from mishi_id, which onTextChanged keeps equal to the trimmed
                    // contents of search_edit.
                    exisId(search);
                    return true;
                }
                return false;
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty. For example, "  " brings back the history
                // panel and clears mishi_id, while " 9123456 " shows the net panel with "9123456".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    local_search_layout.setVisibility(View.GONE);
                    net_search_layout.setVisibility(View.VISIBLE);
                    mishi_id.setText(s.toString().trim());
                } else {
                    mishi_id.setText("");
                    net_search_layout.setVisibility(View.GONE);
                    local_search_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every stored search for InfoDetail._id. The reload then finds none and
                // hides the history panel.
                SearchhManage.getInstance(baseContext).deleteAllHistorySearch(InfoDetail._id);
                getAllSearchHistory();
            }
        });

        net_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String search = mishi_id.getText().toString().trim();
                exisId(search);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tapped history entry goes through the same checks as typed input.
        String id = localSearchAdapter.getItem(position);
        exisId(id);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 检查用户ID是否正确
     *
     * @param search 用户ID
     */
    private void exisId(String search) {
        // Null, empty or shorter-than-six input is rejected without a request. For example,
        // "91234" only shows not_extic.
        if (TextUtils.isEmpty(search) || search.trim().length() < 6) {
            ToastUtil.showToast(R.string.not_extic);
        } else {
            // Only ids whose first character is "9" are looked up, so "812345" is rejected here.
            String nine = search.trim().substring(0, 1);
            if (nine.equals("9")) {
                getIdIsExis(search);
            } else {
                ToastUtil.showToast(R.string.not_extic);
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    /**
     * 获取用户本地的搜索记录
     */
    private void getAllSearchHistory() {
        // The result may be null; the check below treats null the same as an empty history.
        searchs = SearchhManage.getInstance(baseContext).getAllSearch(InfoDetail._id);

        if (searchs != null && searchs.size() > 0) {
            // While the net panel is visible because text is typed, the history panel stays
            // hidden, so a reload after a search does not cover the result panel.
            if (net_search_layout.getVisibility() != View.VISIBLE) {
                local_search_layout.setVisibility(View.VISIBLE);
                net_search_layout.setVisibility(View.GONE);
            }
            localSearchAdapter.setData(searchs);
        } else {
            local_search_layout.setVisibility(View.GONE);
            localSearchAdapter.setData(new ArrayList<String>());
        }
    }

    /**
     * 判断id 是否存在请求数据
     *
     * @param id 用户ID
     */
    public void getIdIsExis(final String id) {
        showProgressDialog(getResources().getString(R.string.searching));
        Map<String, String> map = new HashMap<>();
        map.put("target", "new_search_user");
        // The leading "9" is stripped first. At exactly six characters the rest is parsed as an
        // int, so "900042" sends "[42]" without its leading zeros. Longer ids keep their digits as
        // text, so "90012345" sends "[0012345]".
        if (id.trim().length() == 6) {
            String numId = id.substring(1);
            int userId = Integer.parseInt(numId);
            map.put("user_ids", "[" + userId + "]");
            LogUtil.i("getIdIsExis", "getIdIsExis if " + numId + ",numId=" + userId);
        } else if (id.trim().length() > 6) {
            String numId = id.substring(1);
            map.put("user_ids", "[" + numId + "]");
            LogUtil.i("getIdIsExis", "getIdIsExis else ,numId = " + numId);
        } else {
            // Only reached for ids shorter than six trimmed characters, which exisId already
            // filters out.
            return;
        }
        //朝其服务器发送请求
        UserInfoRequest request = new UserInfoRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msgJson) {
                ChatRoomUser info = new ChatRoomUser();
                info = GsonUtil.parse(msgJson, ChatRoomUser.class);
                dismissProgressDialog();
                // A non-empty users list means the id exists. Only the first user's _id is passed
                // to NewPersonActivity.
                if (info.getData().getUsers() != null && info.getData().getUsers().size() > 0) {
                    // The searched id, still with its leading "9", is stored through
                    // updateAndAddOneSearch. The reload that follows then shows it in the list.
                    SearchhManage.getInstance(baseContext).updateAndAddOneSearch(InfoDetail._id, id);

                    getAllSearchHistory();
                    NewPersonActivity.startThis(baseContext, "" + info.getData().getUsers().get(0).get_id());
                } else {
                    ToastUtil.showToast(R.string.not_extic);
                }
            }

            @Override
            public void onFail(String errCode, String errorMsg) {
                // On failure the server's message is shown as given, and no history is written.
                dismissProgressDialog();
                ToastUtil.showToast(errorMsg);
            }
        });

    }
}
