/*
 * Bottom popup menu for acting on one chat room seat or member. setConfig stores the seat index,
 * the clan id, the target's flags and both users' permission codes. It then picks one of three
 * layouts by currentState, and each layout sets button labels and makes buttons visible. show()
 * displays the window and should follow setConfig. Every button click goes through one shared
 * listener to the matching ChatRoomPopBtnListener callback. A touch released above the menu panel
 * dismisses the window.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.myInterface.ChatRoomPopBtnListener;

/**
 * 控制聊天室成员状态弹出菜单
 */
public class ControlMemberStateWindow extends PopupWindow {

    /**
     * View references used by the state methods and by the click wiring; the constructor calls
     * setOnClickListener on each of them right after ButterKnife.bind, so each must be bound to a
     * view by then.
     */
    LinearLayout sendGiftBtn;
    LinearLayout lookUserBtn;
    LinearLayout helpMemberUpMicBtn;
    LinearLayout closeMicBtn;
    LinearLayout banSpeakBtn;
    LinearLayout banMicBtn;
    LinearLayout upMicBtn;
    LinearLayout downMicBtn;
    LinearLayout outRoomBtn;
    TextView downMicText;
    TextView banMicText;
    TextView banSpeakText;
    TextView closeMicText;
    TextView cancelBtn;
    /**
     * Separate from helpMemberUpMicBtn: onlineState shows this one, and it reports through
     * onHelpMicListener, while the empty-seat layout shows helpMemberUpMicBtn, which reports
     * through onHelpMemberMicListener.
     */
    LinearLayout help_up_mic_btn;

    private Context mContext;
    private View mMenuView;
    private boolean isMySelf = false;
    private boolean isUpMic = false;
    private boolean isBanSpeak = false;
    private boolean isBanMic = false;
    private boolean micPositionIsClose = false;
    private int currentState = 0; //0为空麦，1为上麦状态,2为在线状态
    /**
     * Permission code of the acting user; the layouts compare it with operationUserPermission, and
     * a larger value means a higher rank.
     */
    private int currentUserPermission = 0;
    /**
     * Permission code of the member being acted on.
     */
    private int operationUserPermission = 0;

    /**
     * Seat index and clan id are only passed back in each listener callback; they stay -1 and
     * empty until setConfig runs.
     */
    private int index = -1;
    private String clanId = "";
    private ChatRoomPopBtnListener chatRoomPopBtnListener;

    public ControlMemberStateWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.dialog_control_member, null);
        this.mContext = context;
        // Binding must come before the listener wiring below, which dereferences the bound views.
        ButterKnife.bind(this, mMenuView);

        cancelBtn.setOnClickListener(onitemClickListener);
        helpMemberUpMicBtn.setOnClickListener(onitemClickListener);
        closeMicBtn.setOnClickListener(onitemClickListener);
        banSpeakBtn.setOnClickListener(onitemClickListener);
        cancelBtn.setOnClickListener(onitemClickListener);
        banMicBtn.setOnClickListener(onitemClickListener);
        upMicBtn.setOnClickListener(onitemClickListener);
        sendGiftBtn.setOnClickListener(onitemClickListener);
        lookUserBtn.setOnClickListener(onitemClickListener);
        downMicBtn.setOnClickListener(onitemClickListener);
        outRoomBtn.setOnClickListener(onitemClickListener);
        help_up_mic_btn.setOnClickListener(onitemClickListener);

        // The window fills the whole screen, so the translucent background covers everything and
        // touches outside the panel still land on mMenuView's touch listener.
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // An alpha of 0x33 over black gives a light translucent shade behind the panel.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the panel within the full-screen content; with the panel top at 900,
                // a release at y=200 dismisses and a release at y=950 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == 1&&y<height) {
                    // The cast requires the window to be built with an Activity context;
                    // dismissing is skipped while that Activity is finishing or the window is
                    // already hidden.
                    if (!((Activity)mContext).isFinishing() && ControlMemberStateWindow.this.isShowing()) {
                        dismiss();
                    }
                }
                // Every touch that reaches the backdrop is consumed, whether or not it dismisses.
                return true;
            }
        });
    }

    /**
     * Anchored at bottom centre with no offset; call it after setConfig so the labels and visible
     * buttons match the target.
     */
    public void show() {
        showAtLocation(mMenuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores all arguments, then builds the layout for currentState at once. The state methods
     * only make buttons visible, and setViewVisibility is the one place that hides anything.
     * Calling setConfig again on the same window therefore keeps buttons shown by the earlier
     * call.
     */
    public void setConfig(String clanId, int index, boolean isMySelf, boolean isUpMic, boolean micPositionIsClose, boolean isBanMic, boolean isBanSpeak, int currentState, int currentUserPermission, int operationUserPermission) {
        this.clanId = clanId;
        this.index = index;
        this.isMySelf = isMySelf;
        this.isUpMic = isUpMic;
        this.micPositionIsClose = micPositionIsClose;
        this.isBanMic = isBanMic;
        this.isBanSpeak = isBanSpeak;
        this.currentState = currentState;
        this.currentUserPermission = currentUserPermission;
        this.operationUserPermission = operationUserPermission;
        isCurrentState(currentState);
    }

    public void setChatRoomPopBtnListener(ChatRoomPopBtnListener chatRoomPopBtnListener) {
        this.chatRoomPopBtnListener = chatRoomPopBtnListener;
    }

    /**
     * Any state other than 0, 1 or 2 is stored but changes no label or button.
     */
    private void isCurrentState(int state) {
        currentState = state;
        switch (state) {
            case 0:
                nullMicState();//空麦
                break;
            case 1:
                upMicState();//上麦
                break;
            case 2:
                onlineState();//在线
                break;
        }
    }

    /**
     * Each empty-seat case calls this after setting banMicBtn visible, so a closed seat ends up
     * without the ban-mic button; calling it first would leave the button shown.
     */
    private void setViewVisibility() {
        if (micPositionIsClose) {
            banMicBtn.setVisibility(View.GONE);
        } else {
            banMicBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 空麦状态
     */
    private void nullMicState() {

        // Each toggle label offers the opposite of the current flag; for example, isBanSpeak true
        // shows not_ban_speak.
        if (isBanSpeak) {
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakText.setText(R.string.ban_speak);
        }
        if (isBanMic) {
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicText.setText(R.string.ban_mic);
        }
        if (micPositionIsClose) {
            closeMicText.setText(R.string.open_mic);
        } else {
            closeMicText.setText(R.string.close_mic);
        }

        // This layout makes no rank check against the target. Only codes 116, 1020, 117 and 11 get
        // buttons, and 11 alone gets no close-seat button. Any other code, such as 10, leaves
        // visibility as it was.
        switch (currentUserPermission) {
            case 116:
                helpMemberUpMicBtn.setVisibility(View.VISIBLE);
                banMicBtn.setVisibility(View.VISIBLE);
                closeMicBtn.setVisibility(View.VISIBLE);
                // The take-seat button appears only while isUpMic is false.
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                setViewVisibility();
                break;
            case 1020:
                banMicBtn.setVisibility(View.VISIBLE);
                helpMemberUpMicBtn.setVisibility(View.VISIBLE);
                closeMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                setViewVisibility();
                break;
            case 117:
                helpMemberUpMicBtn.setVisibility(View.VISIBLE);
                banMicBtn.setVisibility(View.VISIBLE);
                closeMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                setViewVisibility();
                break;
            case 11:
                banMicBtn.setVisibility(View.VISIBLE);
                helpMemberUpMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                setViewVisibility();
                break;
        }

    }

    /**
     * 上麦状态
     */
    private void upMicState() {
        if (isBanSpeak) {
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakText.setText(R.string.ban_speak);
        }
        if (isBanMic) {
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicText.setText(R.string.ban_mic);
        }

        if (!micPositionIsClose) {
            closeMicText.setText(R.string.close_mic);
        } else {
            closeMicText.setText(R.string.open_mic);
        }

        // Acting on oneself skips every permission check and offers only leaving the seat, with
        // the self-directed label.
        if (isMySelf) {
            downMicBtn.setVisibility(View.VISIBLE);
            downMicText.setText(R.string.down_mic_listener);
        } else {
            //操作人不是普通用户（10）且级别数值比被操作人大时才能执行管理操作（数值越大，级别越高）
            if (currentUserPermission != 10 && currentUserPermission > operationUserPermission) {
                // For example, actor 1020 on target 116 passes the check and gets gift, profile,
                // ban-mic, down-mic, close-seat and kick. Actor 11 on target 116 fails it and gets
                // only gift and profile from the else branch. A code that passes but matches no
                // case, such as 50, shows nothing.
                switch (currentUserPermission) {
                    // Code 11 lacks the close-seat and kick buttons that the other three cases
                    // add.
                    case 11:
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        downMicBtn.setVisibility(View.VISIBLE);
                        downMicText.setText(R.string.other_listener);
                        break;
                    case 1020:
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        downMicBtn.setVisibility(View.VISIBLE);
                        closeMicBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.VISIBLE);
                        downMicText.setText(R.string.other_listener);
                        break;
                    case 116:
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        downMicBtn.setVisibility(View.VISIBLE);
                        closeMicBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.VISIBLE);
                        downMicText.setText(R.string.other_listener);
                        break;
                    case 117:
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        banMicBtn.setVisibility(View.VISIBLE);
                        downMicBtn.setVisibility(View.VISIBLE);
                        closeMicBtn.setVisibility(View.VISIBLE);
                        outRoomBtn.setVisibility(View.VISIBLE);
                        downMicText.setText(R.string.other_listener);
                        break;
                }
            } else {
                // An actor of code 10, or one whose rank is not above the target's, can only send
                // a gift or view the profile.
                sendGiftBtn.setVisibility(View.VISIBLE);
                lookUserBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 在线状态
     */
    private void onlineState() {
        if (isBanSpeak) {
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakText.setText(R.string.ban_speak);
        }
        if (isBanMic) {
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicText.setText(R.string.ban_mic);
        }

        if (micPositionIsClose) {
            closeMicText.setText(R.string.close_mic);
        } else {
            closeMicText.setText(R.string.open_mic);
        }

        //操作人不是普通用户（10）且级别数值比被操作人大时才能执行管理操作（数值越大，级别越高）
        if (currentUserPermission != 10 && currentUserPermission > operationUserPermission) {
            // Unlike the seated layout, this one offers help-onto-seat and mute instead of seat
            // controls; code 11 again lacks the kick button.
            switch (currentUserPermission) {
                case 11:
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    break;
                case 1020:
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    break;
                case 116:
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    break;
                case 117:
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    help_up_mic_btn.setVisibility(View.VISIBLE);
                    banSpeakBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            sendGiftBtn.setVisibility(View.VISIBLE);
            lookUserBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves every button and dispatches on view id. Each callback receives null as
     * its first argument plus the stored index and clanId. onClick never dismisses the window
     * itself, and with no listener set a click does nothing.
     */
    private View.OnClickListener onitemClickListener = new View.OnClickListener() {

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.help_member_up_mic_btn://帮助上麦
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onHelpMemberMicListener(null, index, clanId);
                    }
                    break;
                case R.id.help_up_mic_btn://帮助上麦
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onHelpMicListener(null, index, clanId);
                    }
                    break;
                case R.id.close_mic_btn://关闭麦位
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onCloseMicListener(null, index, clanId);
                    }
                    break;
                case R.id.ban_speak_btn://禁言
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onBanSpeakListener(null, index, clanId);
                    }
                    break;
                case R.id.ban_mic_btn://禁麦
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onBanMicListener(null, index, clanId);
                    }
                    break;
                case R.id.up_mic_btn://上麦
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onUpMicListener(null, index, clanId);
                    }
                    break;
                // With no break here, a kick reaches the listener as onOutRoomListener followed by
                // onDownMicListener.
                case R.id.out_room_btn://踢出房间，之后继续执行下麦
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onOutRoomListener(null, index, clanId);
                    }
                case R.id.down_mic_listener_btn://下麦， 和 踢下麦；
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onDownMicListener(null, index, clanId);
                    }
                    break;
                case R.id.cancelBtn://取消
                    if (chatRoomPopBtnListener != null) {
                        chatRoomPopBtnListener.onClosePopListener();
                    }
                    break;
                default:
                    break;
            }

        }
    };


}
