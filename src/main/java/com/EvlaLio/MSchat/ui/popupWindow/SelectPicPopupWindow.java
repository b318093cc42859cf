/*
 * Full-screen popup menu over a translucent dark background, inflated from dialog_select_pic. Its
 * seven text buttons all report to the single click listener the caller passes in. A touch
 * released above the top of pop_layout dismisses it. Two setters switch the visibility of
 * different groups of buttons and their related views.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * 自定义弹出菜单窗口
 */
public class SelectPicPopupWindow extends PopupWindow {

    private View mMenuView;

    /**
     * Package-private so the generated binder in the same package can assign them.
     */
    TextView takePhotoBtn;
    TextView pickPhotoBtn;
    TextView pickVideoBtn;
    TextView cancelBtn;
    TextView lookBtn;
    TextView avatar_update;
    TextView deleteBtn;
    View avatar_update_view;
    View lookView;
    View takePhotoView;
    View pickPhotoView;
    View pickVideoView;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_select_pic, null);
        // Binding must happen before the listeners are attached below, or every button field would
        // still be null.
        ButterKnife.bind(this,mMenuView);

        //设置按钮监听
        cancelBtn.setOnClickListener(itemsOnClick);
        // All seven buttons share itemsOnClick, so the caller must tell them apart from the
        // clicked view; the five plain View fields get no listener.
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        pickVideoBtn.setOnClickListener(itemsOnClick);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        lookBtn.setOnClickListener(itemsOnClick);
        deleteBtn.setOnClickListener(itemsOnClick);
        avatar_update.setOnClickListener(itemsOnClick);
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is in mMenuView's coordinates. For example, with a top of 1200,
                // a release at y=800 in the dimmed area dismisses the popup and a release at
                // y=1300 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, whether or not it dismisses the popup.
                return true;
            }
        });

    }

    /**
     * 设置录制视频按钮 是否显示
     * @param isShow  visibility
     */
    public void setVideoBtnVisible(int isShow){
        // Takes a View visibility constant and applies it to eight views, including pickPhotoView,
        // which setChooseBtnVisible also sets; whichever setter runs last decides that view.
        pickVideoBtn.setVisibility(isShow);
        lookBtn.setVisibility(isShow);
        deleteBtn.setVisibility(isShow);
        avatar_update.setVisibility(isShow);
        avatar_update_view.setVisibility(isShow);
        lookView.setVisibility(isShow);
        pickPhotoView.setVisibility(isShow);
        pickVideoView.setVisibility(isShow);
    }

    /**
     * 设置通用按钮是否显示
     * @param isShow isShow
     */
    public void setChooseBtnVisible(int isShow){
        // Covers only the take-photo and pick-photo buttons and their views; cancelBtn is never
        // hidden by either setter.
        takePhotoBtn.setVisibility(isShow);
        takePhotoView.setVisibility(isShow);
        pickPhotoBtn.setVisibility(isShow);
        pickPhotoView.setVisibility(isShow);
    }

}
