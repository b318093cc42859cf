/*
 * Chats tab that hosts the Rong IM conversation list as a child fragment, plus the title-bar
 * actions around it. initChatList points the embedded list at a conversation-list URI. The
 * fragment registers itself so that tapping a conversation opens that chat after the extension
 * module is set. The other controls either clear private chats after a confirm dialog, open the
 * friends screen, allow search only at user level 10 or above, send a paid or VIP group call, or
 * start a video call. A video call first fetches a live user id and then hands it to the host
 * MainActivity. The host activity and the click listeners share state through mainActivity and the
 * ivCall enabled flag.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.callback.video.LiveUserIdCallback;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.media.GroupCallRequest;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.model.impl.ShortVideoImpl;
import com.EvlaLio.MSchat.plugin.AcountExtensionModule;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.activity.FriendsListActivity;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.SearchUserActivity;
import com.EvlaLio.MSchat.ui.activity.VipActivity;
import com.EvlaLio.MSchat.ui.dialog.GroupCallDialog;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.dialog.MyMessageDialog;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.melnykov.fab.FloatingActionButton;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class ChatsListFragment extends BaseFragment implements RongIM.ConversationListBehaviorListener, LiveUserIdCallback {
    /**
     * Assigned and cleared by the generated view binder, so these fields must stay visible within
     * the package.
     */
    ImageView delete_news;
    ImageView friend_title_bar;
    RelativeLayout search_layout;
    /**
     * Set in init by casting the host activity, so this fragment must be hosted by a MainActivity
     * or the cast throws.
     */
    private MainActivity mainActivity;

    FloatingActionButton fabSend;

    AppCompatImageView ivCall;

    /**
     * Created in initData and used only when ivCall is tapped. This object reports back through
     * the LiveUserIdCallback methods at the end of the class.
     */
    private ShortVideoIml shortVideoIml;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The status-bar icons are only switched to dark when the page becomes visible; hiding the
        // page leaves them unchanged.
        if (isVisibleToUser) {
            setDarkStatusIcon(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_chats_list;
    }

    @Override
    protected void init() {
        mainActivity = (MainActivity) getActivity();
        // This registration is what routes conversation clicks to onConversationClick and the
        // other list callbacks below.
        RongIM.setConversationListBehaviorListener(this);
    }

    @Override
    protected void initData(View view) {
        shortVideoIml = new ShortVideoImpl();
        setImmerseLayoutColor(view.findViewById(R.id.chats_listtitle_bar),getActivity());
        initChatList();
        // Only the exact string "en" selects the English group-send artwork; every other language
        // value gets the default image.
        String language = baseApp.getAppLanguage(getActivity());

        if (language.equals("en")) {
            fabSend.setImageResource(R.mipmap.group_send_en);
        } else {
            fabSend.setImageResource(R.mipmap.group_send);
        }
    }

    private void initChatList() {

        // The child fragment is declared in this fragment's layout, so it is looked up by id in
        // the child fragment manager rather than created here.
        ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.fm_chat_list_fragment);
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();

        fragment.setUri(uri);

    }

    @Override
    protected void setListener() {
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot send several id requests. A failure
                // re-enables it through setEnabled, and on success it stays disabled until
                // setEnabled is called.
                ivCall.setEnabled(false);
                shortVideoIml.getLiveUserId(ChatsListFragment.this);
            }
        });
        fabSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GroupCallDialog(getContext(), new GroupCallDialog.OnGroupClickListener() {
                    @Override
                    public void onGoldClick(String country) {           //500钻
                        // Gold path: a balance of 500 sends the call with num "500", while a
                        // balance of 499 shows a toast and opens the charge screen. The value
                        // passed in as country is sent under the key "gender".
                        if (BaseApp.getGoldCount()>=500){
                            Map<String,String> map=new HashMap<>();
                            map.put("gender",country);
                            map.put("num","500");
                            groupCall(map);
                        }else {
                            ToastUtil.showToast(getString(R.string.remain_not_enough));
                            Intent intent=new Intent(getContext(),ChargeActivity.class);
                            getContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void onVipBtnClick(String country) {
                        // VIP path: the call is sent with num "0". Non-VIP users are sent to the
                        // VIP screen with request code 3.
                        if (InfoDetail.isChatVip){                        //vip
                            Map<String,String> map=new HashMap<>();
                            map.put("gender",country);
                            map.put("num","0");
                            groupCall(map);
                        }else {
                            ToastUtil.showToast(getString(R.string.you_are_not_vip));
                            Intent intent=new Intent(getContext(),VipActivity.class);
                            startActivityForResult(intent,3);
                        }
                    }
                }, new GroupCallDialog.onCashBtnListener() {
                    // Left empty, so this listener does nothing when the dialog reports onfinish.
                    @Override
                    public void onfinish() {

                    }
                }).show();
            }
        });
        delete_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delChatList();
            }
        });

        friend_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FriendsListActivity.class);
                startActivity(intent);
            }
        });
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search requires a loaded user level of at least 10. A null user_level, or a
                // level of 9, only shows the toast.
                if (InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 10) {
                    Intent intent = new Intent(getContext(), SearchUserActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getString(R.string.user_send_image_text_10));
                }
            }
        });


    }

    @Override
    protected void updateUI() {

    }

    /**
     * 清楚聊天列表数据
     */
    private void delChatList() {
        // The conversations are cleared only when the user confirms in the alert dialog.
        MyAlertDialog myAlertDialog = new MyAlertDialog(getContext(), new MyAlertDialog.OnPositiveAlterListener() {
            @Override
            public void onAlter() {
                LogUtil.i("tag", "执行清除代码");
                // Only PRIVATE conversations are cleared. On success MainActivity re-creates its
                // unread listener so the count reflects the emptied list, and an error is only
                // logged.
                RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.i("tag", "--onsuccess--" + o);
                        mainActivity.initRongIMUnReadListener();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtil.i("tag", "--onerror--" + errorCode);
                    }
                }, Conversation.ConversationType.PRIVATE);

            }
        });
        myAlertDialog.setTitle(getString(R.string.log_out_title));
        myAlertDialog.setMessage(getString(R.string.are_you_sure_del_chat_list));
        myAlertDialog.show();
    }

    private void groupCall(Map<String, String> map) {
        // The request gets the map and a callback only. A success shows a message dialog, and a
        // failure shows the server's error message as a toast.
        new GroupCallRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonData) {
                MyMessageDialog dialog=new MyMessageDialog(getContext(),getString(R.string.log_out_title),getString(R.string.default_meet));
                dialog.show();
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 4 reloads the user info, whatever the request code, so it is not limited
        // to the VIP screen started with request code 3.
        if (resultCode==4){
            Log.i("tag","执行一次 vip");
            baseApp.getUserInfo(false,null);
        }
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        String targetId = uiConversation.getConversationTargetId();
        String title = uiConversation.getUIConversationTitle();
        // The normal extension module is installed before every chat is opened, replacing whatever
        // module was set before.
        baseApp.setMyExtensionModule(new AcountExtensionModule.NormalCountExtensionModule());
        RongIM.getInstance().startConversation(getContext(), uiConversation.getConversationType(), targetId, title);
        // Returning true tells Rong IM that the click is handled, so the conversation is opened
        // only by the call above.
        return true;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        // Long clicks and portrait clicks return false, leaving them to the library's own
        // handling.
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    /**
     * Passing true shows the call button and passing false removes it from the layout. A null
     * button, such as before binding or after unbind, is ignored.
     */
    public void setVister(boolean isGone) {
        if (ivCall == null) return;
        ivCall.setVisibility(isGone ? View.VISIBLE : View.GONE);
    }

    /**
     * Re-enables the call button after it was disabled on tap. Like setVister, it does nothing
     * while the view is not bound.
     */
    public void setEnabled() {
        if (ivCall == null) return;
        ivCall.setEnabled(true);
    }


    @Override
    public void getLiveUserIdSuccess(String id, String jsonData) {
        // The fetched id is passed to MainActivity to start the video call. ivCall is not
        // re-enabled here.
        if (mainActivity != null)
            mainActivity.callVideo(id);
    }

    @Override
    public void getLiveUserIdFail(String errorCode, String msg) {
        // A failed lookup only re-enables the button; the error code and message are not shown to
        // the user.
        setEnabled();
    }
}
