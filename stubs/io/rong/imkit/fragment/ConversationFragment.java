// Stand-in for RongCloud imkit's ConversationFragment (not served here): lists a conversation's messages and sends typed text.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Custom contents are drawn by the provider registered for their type (RongIM.registerMessageTemplate). */
public class ConversationFragment extends Fragment {
    private final Runnable watcher = this::refresh;
    private List<Message> messages = new ArrayList<>();
    private Conversation.ConversationType type;
    private String targetId;
    private ListView list;
    private RongExtension extension;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return row(position, messages.get(position), parent.getContext());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setConversation(this, type, targetId);
        root.addView(extension);
        RongIMClient.addWatcher(watcher);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeWatcher(watcher);
        super.onDestroyView();
    }

    /** rong://<package>/conversation/<type>?targetId=... */
    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        targetId = uri.getQueryParameter("targetId");
        if (extension != null) extension.setConversation(this, type, targetId);
        refresh();
    }

    public void onSendToggleClick(View v, String text) {
        if (type == null || TextUtils.isEmpty(text)) return;
        RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null, null, null);
        extension.getInputEditText().setText("");
    }

    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) extension.setRecording(true);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) extension.setRecording(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /** Shows the stored messages; they count as read while the conversation is resumed. */
    private void refresh() {
        if (type == null || list == null) return;
        messages = RongIMClient.getInstance().getHistoryMessages(type, targetId);
        adapter.notifyDataSetChanged();
        list.setSelection(messages.size() - 1);
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
    }

    @SuppressWarnings("unchecked")
    private View row(final int position, final Message m, final Context context) {
        final MessageContent content = m.getContent();
        final IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean send = m.getMessageDirection() == Message.MessageDirection.SEND;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(tag != null && tag.centerInHorizontal() || content instanceof InformationNotificationMessage
                ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        final UIMessage ui = UIMessage.obtain(m);
        if (tag == null ? !(content instanceof InformationNotificationMessage) : tag.showPortrait()) {
            UserInfo user = RongIM.getInstance().getUserInfo(m.getSenderUserId());
            final UserInfo who = user != null ? user : new UserInfo(m.getSenderUserId(), m.getSenderUserId(), null);
            // The sender is shown as a text view holding the name (or the id when no user info is
            // found), where imkit draws the sender's portrait image.
            TextView portrait = new TextView(context);
            portrait.setText(who.getName());
            portrait.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                if (l != null) l.onUserPortraitClick(context, type, who);
            });
            portrait.setOnLongClickListener(v -> {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                return l != null && l.onUserPortraitLongClick(context, type, who);
            });
            row.addView(portrait);
        }
        View body;
        if (provider != null) {
            body = provider.newView(context, row);
            provider.bindView(body, position, content, ui);
        } else if (content instanceof ImageMessage) {
            ImageView image = new ImageView(context);
            image.setImageURI(((ImageMessage) content).getLocalUri());
            body = image;
        } else {
            TextView text = new TextView(context);
            text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent()
                    : content instanceof InformationNotificationMessage ? ((InformationNotificationMessage) content).getMessage()
                    : m.getObjectName());
            text.setTextColor(content instanceof InformationNotificationMessage ? Color.GRAY : Color.BLACK);
            body = text;
        }
        body.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if ((l == null || !l.onMessageClick(context, v, m)) && provider != null)
                provider.onItemClick(v, position, content, ui);
        });
        body.setOnLongClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if ((l == null || !l.onMessageLongClick(context, v, m)) && provider != null)
                provider.onItemLongClick(v, position, content, ui);
            return true;
        });
        row.addView(body);
        return row;
    }
}
