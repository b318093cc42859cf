/*
 * Bottom popup with delete and cancel buttons whose clicks go straight to a listener supplied by
 * the caller; a touch released above the panel dismisses it.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DeletePopupWindow extends PopupWindow {

    Button btn_delete;
    Button btn_cancel;

    private View mMenuView;

    /**
     * The single itemsOnClick listener serves both buttons, so the caller must tell them apart by
     * view id; this class never dismisses on a click.
     */
    public DeletePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_delete, null);

        ButterKnife.bind(this, mMenuView);

        // 设置按钮监听
        btn_delete.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);

        initSetting();


    }

    private void initSetting() {
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With wrap-content height the window is only as tall as its content rather than the full
        // screen.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);

        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top of the panel inside the inflated view; a release above it dismisses, and
                // every touch reaching this listener is consumed.
                int height = mMenuView.findViewById(R.id.ll_pop_delete_dialog)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
