/*
 * Shows a dialog that explains video mode. It inflates its layout, shows the anchor text from
 * InfoDetail when it is set, and sizes the content 100 pixels narrower than the screen. Its single
 * button dismisses it, and touching outside cancels it.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.InfoDetail;

/**
 * describe  ${视频模式详情}
 *
 */

public class SwitchVideoDialog extends Dialog {
    private Button switch_video_dialog;
    private TextView switch_anchor_text;

    public SwitchVideoDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.switch_video_dialog, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Display width is in pixels, so a 1080-pixel-wide screen gives 980; the height stays
        // wrap_content.
        param.width = getScreenWidth() - 100;
        switch_video_dialog = (Button) view.findViewById(R.id.switch_video_bt);
        switch_anchor_text=(TextView)view.findViewById(R.id.switch_anchor_text);
        // When anchor_text is null, the text from the layout file stays.
        if (InfoDetail.anchor_text!=null){
            switch_anchor_text.setText(InfoDetail.anchor_text);
        }
        setListener();
        // Passing param here is what applies the width; setContentView(view) alone would ignore
        // it.
        super.setContentView(view, param);
        setCanceledOnTouchOutside(true);
    }

    private void setListener() {
        switch_video_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });

    }


    /**
     * 获取当前显示屏的高度
     */
    private int getScreenHeight() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        return d.getHeight();
    }

    /**
     * 获取当前显示屏的宽度
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        return d.getWidth();
    }
}
