/*
 * Lets the user record a verification clip and upload it, with submit disabled until a usable
 * recording exists. onActivityResult is the only place videoPath is set, and it enables submit
 * only when the returned file exists, so upload never runs before a path is known. upload shows a
 * progress dialog, sends the file through RetrofitClient.onUpload with a fixed type field, and
 * both callbacks dismiss that dialog. On success the server's msg is toasted, VERIFY_SENT is set
 * as the result and the page closes; on failure the message is toasted and the page stays.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频认证：records a clip with RecordVideoActivity (returns "path") and uploads it to the video
 * upload route (VideoService.uploadVideo's, field videoUrl, type verify). Result 1 makes MeFragment reload.
 */
public class VideoVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the recording screen, matched in onActivityResult to recognise its reply.
     */
    private static final int RECORD_REQUEST = 1;
    /**
     * Result code returned to this page's caller after a successful upload; it shares the value 1
     * with RECORD_REQUEST but is used in the other direction.
     */
    private static final int VERIFY_SENT = 1;
    private static final String UPLOAD_URL = "api/video.upload";
    TextView tipTv;
    /**
     * Null until a recording comes back; kept so a later submit tap uploads the most recent clip.
     */
    private String videoPath;

    @Override
    protected int getRootView() {
        return R.layout.activity_video_verify;
    }

    @Override
    protected void init() {
        tipTv = (TextView) findViewById(R.id.acc_video_verify_tip);
    }

    @Override
    protected void initData() {
        // Disabled at start because videoPath is still null and upload would build a File from it.
        findViewById(R.id.acc_submit_btn).setEnabled(false);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.acc_record_btn).setOnClickListener(this);
        findViewById(R.id.acc_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                finish();
                break;
            case R.id.acc_record_btn:
                startActivityForResult(new Intent(this, RecordVideoActivity.class), RECORD_REQUEST);
                break;
            case R.id.acc_submit_btn:
                upload();
                break;
        }
    }

    private void upload() {
        showProgressDialog("");
        RetrofitClient.getInstance().onUpload(UPLOAD_URL, "videoUrl", videoPath, new File(videoPath), Collections.singletonMap("type", "verify"), new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // The progress dialog opened above is closed only in these two callbacks, so each
                // branch must dismiss it.
                dismissProgressDialog();
                ToastUtil.showToast(new JSONObject(response).optString("msg"));
                setResult(VERIFY_SENT);
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                dismissProgressDialog();
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must hold; a cancelled recording or a reply without a path leaves the
        // previous path and button state unchanged.
        if (requestCode == RECORD_REQUEST && resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
            videoPath = data.getStringExtra("path");
            tipTv.setText(videoPath);
            // The button follows whether the file is really on storage, so a returned path to a
            // missing file disables submit even if it was enabled before.
            findViewById(R.id.acc_submit_btn).setEnabled(new File(videoPath).exists());
        }
    }
}
