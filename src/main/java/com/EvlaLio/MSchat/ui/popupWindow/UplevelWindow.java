/*
 * Activity styled as a level-up dialog. It reads the "level" int extra, which defaults to 1, and
 * shows it as text. It closes on any touch its child views do not consume, on the cancel icon and
 * on the confirm button. When destroyed it notifies a static OnDissmissAct listener if one is set.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * 等级提升
 * */
public class UplevelWindow extends FragmentActivity{

    ImageView signInImg;
    TextView currLevelText;
    TextView upLevelSuccessTips;
    TextView sureBtn;
    ImageView dialogCancel;

    /**
     * Static, so one listener is shared by every instance and stays registered until it is
     * replaced; each destroyed instance calls it.
     */
    private static  OnDissmissAct onDissmissAct;

    private int currentLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popuwindow_uplevel);
        // Binding has to follow setContentView so the ids exist in the activity's view tree.
        ButterKnife.bind(this);
        // The window is stretched to full size so touches anywhere on screen reach onTouchEvent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        currentLevel=getIntent().getIntExtra("level",1);
        init();
    }

    public static void setOnDissmissAct(OnDissmissAct onDissmissActs) {
        onDissmissAct = onDissmissActs;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void init() {
        // Appending "" converts the number to a String; passing the int directly to setText would
        // treat it as a string resource id.
        currLevelText.setText(currentLevel + "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both listeners simply finish the activity, which leads to onDestroy and the dismissal
        // callback.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, not only on user dismissal, so the listener also fires if the
        // system destroys the activity.
        if(onDissmissAct!=null)
            onDissmissAct.onFinishAct();
    }


    /**
     * 页面关闭回调
     * */
    public interface  OnDissmissAct{
        void onFinishAct();
    }
}
