/*
 * Shows a list of strings as a dialog; tapping a row passes the row index to the caller's
 * OnItemClickListener and then closes this dialog.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MyItemDialog extends AlertDialog{
    private Context mContext;
    private String[] mItems;
    private OnItemClickListener onItemClickListener;

    public MyItemDialog(Context context,String[] items,OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mItems = items;
        this.onItemClickListener = onItemClickListener;
        initDialog();
    }

    private void initDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based index into mItems; dialog is the builder's own dialog,
                // not this one, so this instance is dismissed explicitly afterwards.
                onItemClickListener.onClick(dialog,which);
                MyItemDialog.this.dismiss();
            }
        });
        // The builder's list keeps its click handling, gets the items and becomes this dialog's
        // content.
        ListView listView = builder.create().getListView();
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
        setView(listView);
    }
    /**
     * Callers receive the tapped row's index and decide what each item means.
     */
    public interface OnItemClickListener{
        void onClick(DialogInterface dialog,int which);
    }
}
