/*
 * Shows a full-screen popup about one chat-room member: name, age, level badge, gender-based
 * colours, avatar and a sideways photo album, plus a row of moderation buttons. The constructor
 * inflates the layout, binds its views, wires click handlers and fills the profile from the
 * UserDetail. setConfig then stores the member's state and both users' permission values, and from
 * them decides which buttons are shown and how they are labelled. Moderation taps are forwarded to
 * a ChatRoomPopBtnListener with the member, index and clanId, while gift and avatar taps are
 * handled here and close the popup.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.myInterface.ChatRoomPopBtnListener;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.adapter.UserAblumAdapter;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.ui.view.LoadingImage;
import com.EvlaLio.MSchat.utils.GlideUtils;

/**
 * Callers are expected to construct it, call setConfig and setChatRoomPopBtnListener, then call
 * show; dismissal goes through the inherited PopupWindow methods.
 */
public class ClickMemberStateWindow extends PopupWindow {

    /**
     * ctx and activity hold the same object. The constructor casts the context to Activity, so a
     * context that is not an Activity fails with ClassCastException at construction.
     */
    private Context ctx;
    private Activity activity;
    @Bind(R.id.send_gift_btn)
    LoadingImage sendGiftBtn;

    @Bind(R.id.ban_mic_img)
    ImageView banMicImg;
    @Bind(R.id.close_mic_img)
    ImageView closeMicImg;


    @Bind(R.id.help_up_mic_text)
    TextView help_up_mic_text;
    @Bind(R.id.ban_speak_img)
    ImageView banSpeakImg;

    @Bind(R.id.user_age_gender_layout)
    LinearLayout userAgeGenderLayout;
    @Bind(R.id.user_detail)
    CircleImageView userImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_gender)
    ImageView genderImg;
    @Bind(R.id.user_age)
    TextView userAge;
    @Bind(R.id.user_photo_recy)
    RecyclerView photoRecy;
    @Bind(R.id.operation_layout)
    LinearLayout operationLayout;
    @Bind(R.id.ban_speak_btn)
    LinearLayout banSpeakBtn;
    @Bind(R.id.help_up_mic_btn)
    LinearLayout help_up_mic_btn;
    @Bind(R.id.down_mic_listener_btn)
    LinearLayout downMicBtn;
    @Bind(R.id.close_mic_btn)
    LinearLayout closeMicBtn;
    @Bind(R.id.ban_mic_btn)
    LinearLayout banMicBtn;
    @Bind(R.id.out_room_btn)
    LinearLayout outRoomBtn;
    @Bind(R.id.down_mic_listener_text)
    TextView downMicText;
    @Bind(R.id.ban_speak_text)
    TextView banSpeakText;
    @Bind(R.id.ban_mic_text)
    TextView banMicText;
    @Bind(R.id.close_mic_text)
    TextView closeMicText;

    @Bind(R.id.cancelBtn)
    ImageView cancelBtn;
    @Bind(R.id.popu_user_level_tv)
    TextView popu_user_level_tv;

    /**
     * Root of the inflated chat_room_click_user_pop layout. It serves as the content view, as the
     * anchor for showAtLocation, and as the touch target for outside-tap dismissal.
     */
    private View mMenuView;

    /**
     * Set once in the constructor and passed unchanged to every listener callback and to the gift
     * and profile handlers.
     */
    private UserDetail userDetail;

    /**
     * These flags are read only inside the branches chosen by isCurrentState, after setConfig
     * overwrites them. Their defaults matter only if setConfig is never called.
     */
    private boolean isMySelf = false;
    private boolean isBanSpeak = false;
    private boolean isUpMic = false;
    private boolean isRoomUser = true;
    private boolean isBanMic = false;//是否被禁麦（禁表情）
    private boolean micPositionIsClose = false;//麦位是否关闭

    /**
     * Compared with operationUserPermission to decide whether the moderation row is shown. The
     * value 10 hides the row outright, and 117, 1020, 116 and 11 each pick a button set.
     */
    private int currentUserPermission = 0;//当前用戶的權限
    private int operationUserPermission = 0;//被操作用户权限

    private UserAblumAdapter userAblumAdapter;

    private ChatRoomPopBtnListener chatRoomPopBtnListener;

    /**
     * Passed to every listener callback; it stays -1, and clanId stays null, until setConfig runs.
     */
    private int index = -1;
    private String clanId;

    /**
     * userDetail must be non-null, because initUserInfo reads its fields before the constructor
     * returns.
     */
    public ClickMemberStateWindow(Context context, UserDetail mChatRoomUser) {
        super(context);
        this.ctx = context;
        activity = (Activity) ctx;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.chat_room_click_user_pop, null);
        // Must run before any listener below is set, since this call is what fills the @Bind
        // fields.
        ButterKnife.bind(this, mMenuView);
        this.userDetail = mChatRoomUser;

        // 设置按钮监听
        banSpeakBtn.setOnClickListener(onitemClickListener);
        // sendGiftBtn and userImg get the shared listener here, but setListener replaces both,
        // because a view keeps only its last click listener. Their taps therefore reach sendGif
        // and lookUserDetail, not the switch.
        sendGiftBtn.setOnClickListener(onitemClickListener);
        downMicBtn.setOnClickListener(onitemClickListener);
        outRoomBtn.setOnClickListener(onitemClickListener);
        help_up_mic_btn.setOnClickListener(onitemClickListener);
        banMicBtn.setOnClickListener(onitemClickListener);
        closeMicBtn.setOnClickListener(onitemClickListener);
        cancelBtn.setOnClickListener(onitemClickListener);
        userImg.setOnClickListener(onitemClickListener);
        setContentView(mMenuView);

        // 设置弹出窗口的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The colour has alpha 0, so only the layout's own backgrounds are visible around the
        // card.
        setBackgroundDrawable(dw);
        // setListener must come after the setOnClickListener calls above so that its handlers are
        // the ones kept.
        setListener();
        initUserInfo();
        // The window fills the screen, so taps outside the card still land on mMenuView. On
        // release, the touch y is compared with pop_layout's top and bottom. For example, with top
        // 800 and bottom 1600, a release at y 500 or 1700 dismisses the popup and one at 1200 does
        // not. Only the vertical bound is checked.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ih = mMenuView.findViewById(R.id.pop_layout)
                        .getTop();
                int ihb = mMenuView.findViewById(R.id.pop_layout)
                        .getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < ih || y > ihb ) {
                        // Skips dismiss while the hosting activity is finishing.
                        if (!((Activity) ctx).isFinishing()) {
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                    return true;
                }
                // Returning true for DOWN and MOVE as well claims the whole gesture, so the
                // matching ACTION_UP is delivered to this listener.
                return true;
            }
        });
    }

    /**
     * Maps each button id to one ChatRoomPopBtnListener method, passing userDetail, index and
     * clanId. Every case does nothing while no listener is set. None of them dismisses the popup,
     * so closing after an action is up to the listener.
     */
    private View.OnClickListener onitemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //关闭弹框
                case R.id.cancelBtn:
                    // The close button only notifies onClosePopListener; the popup stays open
                    // unless the listener dismisses it.
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onClosePopListener();
                    }
                    break;
                //踢出房间
                case R.id.out_room_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onOutRoomListener(userDetail, index, clanId);
                    }
                    break;
                case R.id.down_mic_listener_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onDownMicListener(userDetail, index, clanId);
                    }
                    break;
                //禁言
                case R.id.ban_speak_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onBanSpeakListener(userDetail, index, clanId);
                    }
                    break;
                //帮上麦
                case R.id.help_up_mic_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onHelpMicListener(userDetail, index, clanId);
                    }
                    break;
                //上麦操作
                case R.id.up_mic_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onUpMicListener(userDetail, index, clanId);
                    }
                    break;
                case R.id.help_member_up_mic_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onHelpMemberMicListener(userDetail, index, clanId);
                    }
                    break;
                //禁麦
                case R.id.ban_mic_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onBanMicListener(userDetail, index, clanId);
                    }
                    break;
                //关麦
                case R.id.close_mic_btn:
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onCloseMicListener(userDetail, index, clanId);
                    }
                    break;
            }

        }
    };

    /**
     * Both handlers read userDetail at click time and end by dismissing the popup.
     */
    private void setListener() {
        sendGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGif(userDetail._id, userDetail.nick_name, clanId);
            }
        });
        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lookUserDetail(userDetail._id);
            }
        });
    }

    /**
     * Until this is called, every button routed through onitemClickListener does nothing.
     */
    public void setChatRoomPopBtnListener(ChatRoomPopBtnListener chatRoomPopBtnListener) {
        this.chatRoomPopBtnListener = chatRoomPopBtnListener;
    }

    public void show() {
        // With Gravity.BOTTOM, the y offset of 1000 is measured upward from the bottom edge rather
        // than down from the top.
        showAtLocation(mMenuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 1000);
    }

    /**
     * 赠送礼物
     */
    private void sendGif(String uid, String uName, String chatRoom) {
        // An empty uid, or "n" in any letter case, skips opening the gift screen, but the popup is
        // dismissed either way. The chatRoom extra is always the fixed string "1", and the room id
        // travels in chatRoomId, filled from clanId.
        if (!TextUtils.isEmpty(uid)&&!uid.equalsIgnoreCase("n")) {
            Intent i = new Intent(ctx, GiftPopuWindow.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("uid", uid);
            i.putExtra("uname", uName);
            i.putExtra("chatRoom", "1");
            i.putExtra("chatRoomId", chatRoom);
            ctx.startActivity(i);
        }
        dismiss();
    }

    /**
     * 进入用户主页
     */
    private void lookUserDetail(String userId) {
        // Uses the same guard as sendGif: an empty id or "n" skips opening the profile, and the
        // popup is dismissed either way.
        if (!TextUtils.isEmpty(userId)&&!userId.equalsIgnoreCase("n")) {
            PersonActivity.startThis(ctx, userId, "chatroom");
        }
        dismiss();
    }

    /**
     * 设置展示数据
     */
    private void initUserInfo() {
        // Runs once from the constructor, so the popup shows the member data as it was at
        // construction time.
        userName.setText(userDetail.nick_name);
        userAge.setText(userDetail.age);
        sendGiftBtn.startLoading();
        // With a null level, the badge keeps the layout's own text and background. The thresholds
        // are strict: 51 and up gets level_50_up, 41–50 level_40_up, 31–40 level_30_up, 21–30
        // level_20_up, 11–20 level_10_up, and 10 or below (including 0) level_10_down. For
        // example, level 35 fails >50 and >40 and passes >30, giving level_30_up.
        if (userDetail.level != null) {
            int gradr = userDetail.level.getUser_level();
            popu_user_level_tv.setText("" + userDetail.level.getUser_level());
            if (gradr > 50) {
                popu_user_level_tv.setBackgroundResource(R.mipmap.level_50_up);
            } else if (gradr > 40) {
                popu_user_level_tv.setBackgroundResource(R.mipmap.level_40_up);
            } else if (gradr > 30) {
                popu_user_level_tv.setBackgroundResource(R.mipmap.level_30_up);
            } else if (gradr > 20) {
                popu_user_level_tv.setBackgroundResource(R.mipmap.level_20_up);
            } else if ( gradr > 10) {
                popu_user_level_tv.setBackgroundResource(R.mipmap.level_10_up);
            } else {
                popu_user_level_tv.setBackgroundResource(R.mipmap.level_10_down);
            }
        }
        GlideUtils.displayNetPic(ctx, LocalUrl.getPicUrl(userDetail.avatar), userImg);
        // Only the exact, case-sensitive "male" gets the male icon, colours and background; every
        // other value takes the female branch.
        if (userDetail.gender.equals("male")) {
            genderImg.setImageResource(R.mipmap.male);
            userName.setTextColor(ctx.getResources().getColor(R.color.male_text_color));
            userImg.setBorderColor(ctx.getResources().getColor(R.color.male_text_color));
            userAgeGenderLayout.setBackgroundResource(R.drawable.user_info_bg_male);
        } else {
            genderImg.setImageResource(R.mipmap.female);
            userName.setTextColor(ctx.getResources().getColor(R.color.female_text_color));
            userImg.setBorderColor(ctx.getResources().getColor(R.color.female_text_color));
            userAgeGenderLayout.setBackgroundResource(R.drawable.user_info_bg_female);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        photoRecy.setLayoutManager(layoutManager);
        // The adapter receives userDetail.album as it is; the explicit notify forces the first
        // draw of the list.
        userAblumAdapter = new UserAblumAdapter(ctx, userDetail.album);
        photoRecy.setAdapter(userAblumAdapter);
        userAblumAdapter.notifyDataSetChanged();
    }

    /**
     * 配置信息
     *
     * @param index                  position index
     * @param isMySelf               是否是自己
     * @param micPositionIsClose     麦位上的麦是否关闭着
     * @param isBanMic               是否被禁麦（禁表情）
     * @param isBanSpeak             是否被禁言
     * @param isUpMic                是否在麦位上
     * @param isRoomUser             是否在房间
     * @param currentUserPermission  当前操作用户的权限
     * @param operationUserPermission 被操作用户的权限
     * @param clanId                 回调处理需要
     */
    public void setConfig(int index, boolean isMySelf, boolean micPositionIsClose,
                          boolean isBanMic, boolean isBanSpeak, boolean isUpMic,
                          boolean isRoomUser, int currentUserPermission, int operationUserPermission, String clanId) {
        // Every value is stored before the visibility update, because upMicState and onlineState
        // read the fields rather than the arguments. index and clanId are kept for later
        // callbacks. Call this before show so the buttons match this member.
        this.index = index;
        this.isMySelf = isMySelf;
        this.micPositionIsClose = micPositionIsClose;
        this.isBanMic = isBanMic;
        this.isBanSpeak = isBanSpeak;
        this.isUpMic = isUpMic;
        this.isRoomUser = isRoomUser;
        this.currentUserPermission = currentUserPermission;
        this.operationUserPermission = operationUserPermission;
        this.clanId = clanId;

        isCurrentState(isUpMic);
    }

    /**
     * 用户的当前位置
     *
     * @param isUpMic
     */
    private void isCurrentState(boolean isUpMic) {
        // On-mic members get the full toggle set; other members get the online layout, which has
        // no mic controls.
        if (isUpMic) {
            //在麦
            upMicState();
        } else {
            //在线用户
            onlineState();
        }
    }

    /**
     * 操作
     */
    private void upMicState() {
        // Each toggle shows the action it would perform. A member already banned from speaking
        // gets the lift-ban icon and text, and one who is not gets the ban version; mic ban and
        // mic position follow the same pattern.
        if (isBanSpeak) {
            banSpeakImg.setImageResource(R.mipmap.pop_cancel_speak_icon);
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakImg.setImageResource(R.mipmap.pop_ban_speak_icon);
            banSpeakText.setText(R.string.ban_speak);
        }

        if (isBanMic) {
            banMicImg.setImageResource(R.mipmap.pop_cancel_ban_mic);
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicImg.setImageResource(R.mipmap.pop_ban_mic);
            banMicText.setText(R.string.ban_mic);
        }


        if (micPositionIsClose) {
            closeMicImg.setImageResource(R.mipmap.pop_cancel_close_mic);
            closeMicText.setText(R.string.open_mic);
        } else {
            closeMicImg.setImageResource(R.mipmap.pop_close_mic);
            closeMicText.setText(R.string.close_mic);
        }


        // When the member is the current user, only the down-mic button shows, relabelled audit.
        // Close-mic and ban-mic are INVISIBLE so they keep their space in the row, while the other
        // buttons are GONE.
        if (isMySelf) {
            //自己
            operationLayout.setVisibility(View.VISIBLE);
            downMicBtn.setVisibility(View.VISIBLE);
            downMicText.setText(R.string.audit);

            help_up_mic_btn.setVisibility(View.GONE);
            banSpeakBtn.setVisibility(View.GONE);
            outRoomBtn.setVisibility(View.GONE);
            closeMicBtn.setVisibility(View.INVISIBLE);
            banMicBtn.setVisibility(View.INVISIBLE);

        } else {

            // Hides the row when the current permission is 10 or not above the member's. For
            // example, current 116 over member 11 shows it, 11 over 11 hides it, and 10 always
            // hides it, even over a member at 0.
            if (currentUserPermission == 10 ||
                    currentUserPermission <= operationUserPermission) {
                operationLayout.setVisibility(View.GONE);
            } else {
                operationLayout.setVisibility(View.VISIBLE);
                // Cases 117, 1020 and 116 give the same set: every button except help-up-mic. Case
                // 11 also hides kick and close-mic. Any other permission that passes the check
                // shows the row but leaves each button's visibility as it already was.
                switch (currentUserPermission) {
                    case 117:
                        downMicBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.VISIBLE);
                        closeMicBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        banSpeakBtn.setVisibility(View.VISIBLE);
                        help_up_mic_btn.setVisibility(View.GONE);
                        downMicText.setText(R.string.other_listener);
                        break;
                    case 1020:
                        downMicBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.VISIBLE);
                        closeMicBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        banSpeakBtn.setVisibility(View.VISIBLE);
                        help_up_mic_btn.setVisibility(View.GONE);
                        downMicText.setText(R.string.other_listener);
                        break;
                    case 116:
                        downMicBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.VISIBLE);
                        closeMicBtn.setVisibility(View.VISIBLE);
                        banSpeakBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        help_up_mic_btn.setVisibility(View.GONE);
                        downMicText.setText(R.string.other_listener);
                        break;
                    case 11:
                        downMicBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        banSpeakBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.GONE);
                        closeMicBtn.setVisibility(View.GONE);
                        help_up_mic_btn.setVisibility(View.GONE);
                        downMicText.setText(R.string.other_listener);
                        break;
                }
            }
        }
    }


    /**
     * 在线用戶當前狀態
     */
    private void onlineState() {
        // The ban-speak label follows the same rule as in upMicState, since that button can also
        // appear for members who are not on the mic.
        if (isBanSpeak) {
            banSpeakImg.setImageResource(R.mipmap.pop_cancel_speak_icon);
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakImg.setImageResource(R.mipmap.pop_ban_speak_icon);
            banSpeakText.setText(R.string.ban_speak);
        }
        //是否操作自己或者不是本房间的用户
        if (isMySelf || !isRoomUser) {
            // The current user, at 11 or above, sees only help_up_mic_btn, relabelled up_mic; kick
            // and close-mic stay INVISIBLE to keep the row's spacing.
            if (isMySelf && currentUserPermission >= 11) {
                operationLayout.setVisibility(View.VISIBLE);
                banSpeakBtn.setVisibility(View.GONE);
                outRoomBtn.setVisibility(View.INVISIBLE);
                closeMicBtn.setVisibility(View.INVISIBLE);
                downMicBtn.setVisibility(View.GONE);
                banMicBtn.setVisibility(View.GONE);
                help_up_mic_btn.setVisibility(View.VISIBLE);
                help_up_mic_text.setText(R.string.up_mic);
            }
            // The early return also covers a member outside the room who is not the current user,
            // and the current user below 11. In both cases the row and buttons are left as they
            // already are.
            return;
        }
        //当前用户操作权限大于被操作用户权限
        if (currentUserPermission != 10 && currentUserPermission > operationUserPermission) {
            // Uses the same permission rule as upMicState: the value 10 never shows the row, and
            // the current permission must be strictly greater than the member's.
            operationLayout.setVisibility(View.VISIBLE);
            switch (currentUserPermission) {
                // Cases 117 and 1020 do not set help_up_mic_text, so that label keeps whatever it
                // already shows; cases 116 and 11 set it to help_up.
                case 117:
                    downMicBtn.setVisibility(View.GONE);
                    banMicBtn.setVisibility(View.GONE);
                    closeMicBtn.setVisibility(View.GONE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    break;
                case 116:
                    downMicBtn.setVisibility(View.GONE);
                    banMicBtn.setVisibility(View.GONE);
                    closeMicBtn.setVisibility(View.GONE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    help_up_mic_text.setText(R.string.help_up);
                    break;
                case 1020:
                    downMicBtn.setVisibility(View.GONE);
                    banMicBtn.setVisibility(View.GONE);
                    closeMicBtn.setVisibility(View.GONE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    // Permission 11 gets only help-up-mic and ban-speak; kick, down-mic, ban-mic
                    // and close-mic are all hidden.
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    help_up_mic_text.setText(R.string.help_up);
                    downMicBtn.setVisibility(View.GONE);
                    outRoomBtn.setVisibility(View.GONE);
                    banMicBtn.setVisibility(View.GONE);
                    closeMicBtn.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
