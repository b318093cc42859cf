/*
 * Full-screen guide overlay for the chat-room user area, built the same way as the microphone
 * guide: the constructor inflates its own layout, wires the guide image, sizes and styles the
 * popup and shows it immediately. Tapping the guide image is the way out, as it dismisses the
 * popup.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.EvlaLio.MSchat.R;

public class ChatRoomUserGuide extends PopupWindow{

    private Context context;
    private View popView;

    private ImageView guideImg;


    public ChatRoomUserGuide(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the popup's match-parent width and height set below decide the
        // size.
        popView = inflater.inflate(R.layout.chat_room_user_guide_pop,null);
        // Runs only after inflation because it finds the guide image inside popView.
        initView();
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // A zero color makes the popup background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        showAsDropDown(popView);
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is not consumed here, so the guide image still receives its click.
                return false;
            }
        });
    }

    private void initView() {
        guideImg = (ImageView) popView.findViewById(R.id.guide_img);
        guideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
