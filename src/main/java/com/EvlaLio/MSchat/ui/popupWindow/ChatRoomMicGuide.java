/*
 * Full-screen guide overlay for the chat-room microphone: the constructor inflates the layout,
 * wires the guide image, sets size and look, and shows the popup at once, so creating an instance
 * is enough to display it. Tapping the guide image dismisses it.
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

public class ChatRoomMicGuide extends PopupWindow{

    private Context context;
    private View popView;

    private ImageView guideImg;


    public ChatRoomMicGuide(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the width and height set on the popup below govern its size.
        popView = inflater.inflate(R.layout.chat_room_mic_guide_pop,null);
        // Must follow the inflate, as it looks up the image inside popView.
        initView();
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // Color 0 gives a fully transparent background behind the guide layout.
        setBackgroundDrawable(new ColorDrawable(0));
        showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        showAsDropDown(popView);
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the view's own handling and the
                // image click still run.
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
