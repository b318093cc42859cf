/*
 * Shows the chat room's online users as a grid of avatars and nicknames inside a dialog as wide as
 * the screen minus 60 pixels. The constructor builds the whole view: it inflates the layout, wires
 * the grid to an OnlineAdapter over the given user list and sets up the exit button. Tapping an
 * avatar passes that user to the DialogOnItemClick callback and then dismisses the dialog; the
 * exit button only dismisses. The constructor does not show the dialog, and the context must be an
 * Activity because the cancel listener casts it.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.ChatRoomUser;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

/**
 * 聊天室在线人员
 */
public class OnlinePeopleDialog extends Dialog {

    /**
     * Also read by OnlineAdapter.getView, which has no context field of its own, for image
     * loading.
     */
    private Context context;
    private ImageButton exitDialogBtn;
    private GridView onlineRecy;
    private OnlineAdapter onlineAdapter;
    private DialogOnItemClick dialogOnItemClick;

    public OnlinePeopleDialog(Context context, List<ChatRoomUser.DataBean.UsersBean> list, DialogOnItemClick dialogOnItemClick) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.dialogOnItemClick = dialogOnItemClick;
        initView(context, list);
    }

    private void initView(Context context, List<ChatRoomUser.DataBean.UsersBean> list) {
        View view = View.inflate(context, R.layout.online_people_dialog, null);
        // Created as LinearLayout.LayoutParams so the cast on the next line succeeds; params and
        // layoutParams are the same object, so setContentView receives the width set through
        // params.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        // E.g. a display 1080 pixels wide gives a dialog width of 1020.
        params.width = getScreenWidth() - 60;
        exitDialogBtn = (ImageButton) view.findViewById(R.id.exit_dialog_btn);
        onlineRecy = (GridView) view.findViewById(R.id.online_people_recy);
        onlineAdapter = new OnlineAdapter(context, list, dialogOnItemClick);
        onlineRecy.setAdapter(onlineAdapter);
        // setListener uses exitDialogBtn, so it must run after the findViewById calls above.
        setListener();
        super.setContentView(view, layoutParams);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // On cancel, outside touches stay enabled only while the host Activity is alive
                // and the dialog is still showing; otherwise they are turned off. The cast throws
                // ClassCastException if the dialog was built with a non-Activity context.
                if (((Activity) context).isFinishing() || !OnlinePeopleDialog.this.isShowing()) {
                    setCanceledOnTouchOutside(false);
                } else {
                    setCanceledOnTouchOutside(true);
                }

            }
        });
    }

    private void setListener() {
        exitDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check makes a tap on an already dismissed dialog do nothing.
                if (OnlinePeopleDialog.this.isShowing()) {
                    OnlinePeopleDialog.this.dismiss();
                }
            }
        });


    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Adapts the user list to the grid, one cell per user in list order. The list must be non-null
     * because getCount and getView read it directly, and each item id is simply its position.
     */
    public class OnlineAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ChatRoomUser.DataBean.UsersBean> list;
        private DialogOnItemClick dialogOnItemClick;

        public OnlineAdapter(Context context, List<ChatRoomUser.DataBean.UsersBean> list, DialogOnItemClick dialogOnItemClick) {
            this.inflater = LayoutInflater.from(context);
            this.dialogOnItemClick = dialogOnItemClick;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ChatRoomUser.DataBean.UsersBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated and its ViewHolder stored as the tag only when the grid
            // offers no view to reuse; otherwise the holder is read back from the tag, so every
            // cell carries one.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.online_people_dialog_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The item is final so the click handler below captures this user; a fresh handler is
            // set on each bind, replacing the one left from the cell's previous position.
            final ChatRoomUser.DataBean.UsersBean item = list.get(i);
            // LocalUrl.getPicUrl turns the avatar path into a full picture URL before GlideUtils
            // loads it into the circle image.
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(item.getAvatar()), viewHolder.userImg);
            viewHolder.userName.setText(item.getNick_name());
            viewHolder.userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is used without a null check, so the constructor must be given
                    // a listener; dismiss afterwards closes the outer dialog.
                    dialogOnItemClick.dialogOnItemClickListener(item);
                    dismiss();
                }
            });

            return convertView;
        }

        /**
         * Holds a cell's views; ButterKnife fills both fields in the constructor from the inflated
         * cell.
         */
        public class ViewHolder {
            @Bind(R.id.user_img)
            CircleImageView userImg;
            @Bind(R.id.user_name)
            TextView userName;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface DialogOnItemClick {
        void dialogOnItemClickListener(ChatRoomUser.DataBean.UsersBean usersBean);
    }

}
