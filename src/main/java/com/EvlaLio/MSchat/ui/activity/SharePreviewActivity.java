/*
 * Shows a share image read from external storage and offers two taps: one on the image closes the
 * screen, and one on the download button saves a picture through ImageUtil.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.ImageUtil;

public class SharePreviewActivity extends BaseActivity{
    ImageView sharePreview;
    ImageView preview_down;

    @Override
    protected int getRootView() {
        return R.layout.activity_sharepreview;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // The path is the external storage root joined with LocalConfig.SHARE_PREVIEW_PATH, so the
        // picture must already be written there before this screen opens.
        GlideUtils.loadSDCardPic(baseContext,Environment.getExternalStorageDirectory()+"/"+ LocalConfig.SHARE_PREVIEW_PATH,sharePreview);

        sharePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*点击下载，保存图片*/
        preview_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtil.saveImageToGallery(baseContext,"share_pic");
            }
        });
    }

    @Override
    protected void setListener() {

    }

}
