/*
 * Shows a join notice on the public chat screen. setContent fills the avatar, the name, a
 * gender-coloured background and an optional vehicle badge from a ChatRoomJoinMessage.
 * startAnimation then slides the whole row in and fades it out. The animatorSet field carries the
 * running animation between calls, so a new join can restart the effect.
 */
package com.EvlaLio.MSchat.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.ui.message.ChatRoomJoinMessage;
import com.bumptech.glide.Glide;

import io.rong.imlib.model.MessageContent;

/**
 * 公屏的入会信息
 */
public class JoinRoomLayout extends RelativeLayout {

    private CircleImageView avatar;

    private Context context;

    private TextView username, into;

    private RelativeLayout back, vehicle_back;

    /**
     * Set by inflate with this layout as the root, so it is this view itself and the animations
     * move the whole row.
     */
    private View view;

    private ImageView vehicle_src;

    private AnimatorSet animatorSet;

    public JoinRoomLayout(Context context) {
        super(context);
        init(context);
    }

    public JoinRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        view = LayoutInflater.from(context).inflate(R.layout.msg_join_view, this);
        username = (TextView) findViewById(R.id.msg_join_username);
        avatar = (CircleImageView) findViewById(R.id.msg_join_avatar);
        back = (RelativeLayout) findViewById(R.id.msg_join_bc);
        vehicle_back = (RelativeLayout) findViewById(R.id.vehicle_back);
        vehicle_src = (ImageView) findViewById(R.id.vehicle_src);
        into = (TextView) findViewById(R.id.into);
    }

    public void setContent(MessageContent content) {
        if (content instanceof ChatRoomJoinMessage) {
            ChatRoomJoinMessage message = (ChatRoomJoinMessage) content;
            Log.i("heartlayout", "content-！！---->" + message.getUserInfo().getName());
            // A null gender keeps whatever background the row already had; any value other than
            // male selects the girl background.
            if (message.getGender() != null) {
                if (message.getGender().equals("male")) {
                    back.setBackgroundResource(R.drawable.chatroom_join_boy);
                } else {
                    back.setBackgroundResource(R.drawable.chatroom_join_girl);
                }
            }

            // The vehicle badge shows only when a vehicle id is set and the grade is non-empty and
            // not 1; grade 3 with a vehicle id shows the image, grade 1 hides it.
            if (TextUtils.isEmpty(message.getVehicle_id()) || TextUtils.isEmpty(message.getGrade()) || message.getGrade().equals("1")) {
                vehicle_back.setVisibility(GONE);
            } else {
                vehicle_back.setVisibility(VISIBLE);
                Glide.with(context).load(LocalUrl.getPicUrl(message.getImage())).into(vehicle_src);
            }

            Glide.with(context).load(String.valueOf(message.getUserInfo().getPortraitUri())).into(avatar);
            username.setText(message.getUserInfo().getName());
            into.setText("来了");
            startAnimation();
        }
    }

    private void startAnimation() {
        // Cancelling first stops an earlier fade from running over the new entry when joins arrive
        // close together.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Resets opacity because a completed earlier run leaves the view at alpha 0.
        view.setAlpha(1f);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", 100, 0);
        translationAnimator.setDuration(400);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        animatorSet = set;
        set.setInterpolator(new LinearInterpolator());
        // The row slides from 100 pixels right over 400 ms. The fade waits for both the 2 s delay
        // and the slide, so it starts at 2000 ms and runs for the default animator duration. The
        // row then stays invisible until the next join.
        set.play(alphaAnimator).after(2 * 1000).after(translationAnimator);
        set.start();
    }
}
