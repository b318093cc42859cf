package com.EvlaLio.MSchat.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * Notice with a title, a message and one confirm button that closes it.
 */
public class MyMessageDialog extends MyAlertDialog {

    public MyMessageDialog(Context context, String title, String message) {
        super(context, null);
        setTitle(title);
        setMessage(message);
        negativeView.setVisibility(View.GONE);
    }
}
