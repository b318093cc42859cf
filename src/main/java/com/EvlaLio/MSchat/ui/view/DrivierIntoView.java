/*
 * Builds a horizontal row in code (round avatar, name text, vehicle image) and plays queued join
 * messages one at a time. setContent appends to a FIFO list and starts playback only when no
 * animation is running. showNext takes the head, fills the row, and chains itself from the
 * animation's end callback. When the list is empty it clears isAnim and hides the row, so isAnim
 * is what keeps two sequences from overlapping.
 */
package com.EvlaLio.MSchat.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.ui.message.ChatRoomJoinMessage;
import com.bumptech.glide.Glide;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

/**
 * Banner for a member who joins the room in a grade-1 vehicle: avatar, name and the car slide in
 * from the right, stay 2 s and fade out. Join messages that arrive meanwhile wait their turn.
 */
public class DrivierIntoView extends LinearLayout {

    private Context context;
    private CircleImageView avatar;
    private TextView name;
    private ImageView vehicle;
    private ArrayList<ChatRoomJoinMessage> queue = new ArrayList<>();
    private boolean isAnim = false;

    public DrivierIntoView(Context context) {
        super(context);
        init(context);
    }

    public DrivierIntoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(36);
        int pad = dp(4);
        setPadding(pad, pad, dp(12), pad);
        avatar = new CircleImageView(context);
        addView(avatar, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setPadding(pad * 2, 0, pad * 2, 0);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        vehicle = new ImageView(context);
        addView(vehicle, new LayoutParams(size * 2, size));
        // INVISIBLE rather than GONE keeps the row laid out with a real width, which showNext uses
        // as the slide-in start.
        setVisibility(INVISIBLE);
    }

    public void setContent(MessageContent content) {
        // Any other MessageContent is ignored.
        if (content instanceof ChatRoomJoinMessage) {
            queue.add((ChatRoomJoinMessage) content);
            if (!isAnim) {
                showNext();
            }
        }
    }

    private void showNext() {
        if (queue.isEmpty()) {
            isAnim = false;
            setVisibility(INVISIBLE);
            return;
        }
        isAnim = true;
        ChatRoomJoinMessage message = queue.remove(0);
        // Any gender other than exactly "male", null included, gets the girl background.
        setBackgroundResource("male".equals(message.getGender()) ? R.drawable.chatroom_join_boy : R.drawable.chatroom_join_girl);
        if (message.getUserInfo() != null) {
            name.setText(message.getUserInfo().getName() + " 来了");
            Glide.with(context).load(String.valueOf(message.getUserInfo().getPortraitUri())).into(avatar);
        } else {
            name.setText("");
            avatar.setImageDrawable(null);
        }
        Glide.with(context).load(LocalUrl.getPicUrl(message.getImage())).into(vehicle);
        // Alpha is reset because the previous message's fade left it at 0.
        setAlpha(1f);
        setVisibility(VISIBLE);
        // Before the first layout the width is 0, so the screen width is used as the slide-in
        // start instead.
        float from = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator slide = ObjectAnimator.ofFloat(this, "translationX", from, 0);
        slide.setDuration(600);
        // Each message takes 3000 ms in all: a 600 ms slide, then a 2000 ms hold from this start
        // delay, then a 400 ms fade.
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setDuration(400);
        fade.setStartDelay(2000);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(slide, fade);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showNext();
            }
        });
        set.start();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
