/*
 * Shows a non-cancelable update dialog as soon as the data step runs. Confirming opens the
 * download URL from LocalUrl with an ACTION_VIEW intent and then exits the app through
 * ActivityUtil. The negative listener has an empty body.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.utils.ActivityUtil;

public class UpDialogActivity extends BaseActivity {


    @Override
    protected int getRootView() {
        return R.layout.activity_updialog;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        buildUpdateDialog();
    }
    private void buildUpdateDialog() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(baseContext,new MyAlertDialog.OnPositiveAlterListener(){

            @Override
            public void onAlter() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The viewer activity is started first, then the app exits, so the download page
                // opens in another app.
                intent.setData(Uri.parse(LocalUrl.getDownloadUrl()));
                startActivity(intent);
                ActivityUtil.appExit(baseContext);
            }

        });
        myAlertDialog.setOnNegativeAlterListener(new MyAlertDialog.OnNegativeAlterListener() {

            @Override
            public void onAlter() {

            }
        });
        myAlertDialog.setTitle(getString(R.string.update_title));
        // Back presses and outside touches cannot close the dialog, so only its buttons end it.
        myAlertDialog.setCancelable(false);
        myAlertDialog.show();
    }

}
