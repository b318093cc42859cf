// Stand-in for RongCloud imkit's ConversationListFragment (not served here): lists the current user's stored conversations.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/** Rows: title (user name or id) with the unread count, and the last message's summary. */
public class ConversationListFragment extends Fragment {
    private final Runnable watcher = this::refresh;
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private List<Conversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return row(conversations.get(position), parent.getContext());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        RongIMClient.addWatcher(watcher);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeWatcher(watcher);
        super.onDestroyView();
    }

    /** rong://<package>/conversationlist?private=false&group=false...: each named type is listed. */
    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType t : Conversation.ConversationType.values())
            if (uri.getQueryParameter(t.getName()) != null) types.add(t);
        refresh();
    }

    private void refresh() {
        conversations = RongIMClient.getInstance().getConversationList(types.toArray(new Conversation.ConversationType[0]));
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private static CharSequence summary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            Spannable s = provider.getContentSummary(content);
            return s == null ? "" : s;
        }
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof ImageMessage) return "[Image]";
        return "";
    }

    private View row(Conversation c, final Context context) {
        UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
        final UIConversation ui = new UIConversation(c, user != null ? user.getName() : c.getTargetId());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        // The unread count is appended to the title as " (n)", where imkit shows it as a badge
        // beside the portrait.
        title.setText(ui.getUIConversationTitle() + (c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : ""));
        TextView last = new TextView(context);
        last.setText(summary(c.getLatestMessage()));
        row.addView(title);
        row.addView(last);
        row.setOnClickListener(v -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(context, v, ui))
                RongIM.getInstance().startPrivateChat(context, ui.getConversationTargetId(), ui.getUIConversationTitle());
        });
        row.setOnLongClickListener(v -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(context, v, ui);
        });
        return row;
    }
}
