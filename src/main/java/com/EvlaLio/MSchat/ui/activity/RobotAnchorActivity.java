/*
 * Shows an incoming-call screen for the robot anchor message stored on the application object, and
 * closes at once if none is stored. initData puts the anchor id from the message's user info into
 * a field that the answer button reads later. Answering builds a bare UserDetail holding only that
 * id and hands it to MainActivity's getBalance; the page closes whichever button is pressed.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.ui.message.RobotAnchorTelMsg;
import com.EvlaLio.MSchat.utils.GlideUtils;

/**
 * 机器人主播来电页：显示 BaseApp.robotAnchorTelMsg 的头像和名字；接听则向该主播发起视频通话，挂断则关闭。
 */
public class RobotAnchorActivity extends BaseActivity {

    private ImageView ivAvatar;
    private TextView tvName;
    /**
     * Null when the message has no user info, in which case answering only closes the page.
     */
    private String anchorId;

    @Override
    protected int getRootView() {
        return R.layout.activity_robot_anchor;
    }

    @Override
    protected void init() {
        ivAvatar = (ImageView) findViewById(R.id.iv_robot_avatar);
        tvName = (TextView) findViewById(R.id.tv_robot_name);
    }

    @Override
    protected void initData() {
        RobotAnchorTelMsg msg = baseApp.robotAnchorTelMsg;
        // With no stored message there is nothing to show, so the page ends before any view is
        // filled.
        if (msg == null) {
            finish();
            return;
        }
        tvName.setText(msg.getName());
        GlideUtils.displayNetPic(this, LocalUrl.getPicUrl(msg.getAvatar()), ivAvatar);
        // The anchor's id travels in the message's user info.
        anchorId = msg.getUserInfo() == null ? null : msg.getUserInfo().getUserId();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_robot_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_robot_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the id and a live MainActivity instance are required; if either is missing
                // the tap just closes the page.
                if (!TextUtils.isEmpty(anchorId) && MainActivity.mainActivity != null) {
                    UserDetail anchor = new UserDetail();
                    anchor._id = anchorId;
                    MainActivity.mainActivity.getBalance(anchor);
                }
                finish();
            }
        });
    }
}
