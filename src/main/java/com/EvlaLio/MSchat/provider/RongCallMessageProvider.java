/*
 * Displays a custom RongCallMessage in the chat list as a bubble with one line of text, and opens
 * a chat room when it is tapped. newView inflates the layout, caches the text view in a ViewHolder
 * kept as the view's tag and saves the context. bindView reads that tag back to fill in the text.
 * onItemClick reuses the saved context, so it depends on newView having run first.
 */
package com.EvlaLio.MSchat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.ChatRoomActivity;
import com.EvlaLio.MSchat.ui.message.RongCallMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Binds this provider to RongCallMessage content, with portrait and progress shown and the bubble
 * not centered.
 */
@ProviderTag(centerInHorizontal = false, messageContent = RongCallMessage.class, showProgress = true, showPortrait = true)
public class RongCallMessageProvider extends IContainerItemProvider.MessageProvider<RongCallMessage> {

    private Context context;

    @Override
    public void bindView(View v, int position, RongCallMessage content, UIMessage data) {

        ViewHolder holder = (ViewHolder) v.getTag();
        holder.call_content.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(RongCallMessage rongCallMessage) {
        // String concatenation turns the value into text, so a null getPc gives the summary
        // "null".
        Spannable content = new SpannableString(rongCallMessage.getPc() + "");
        return content;
    }

    @Override
    public void onItemClick(View view, int position, RongCallMessage content, UIMessage message) {
        ChatRoomActivity.starChatRoom(false, context, content.getClan_id());
    }

    @Override
    public void onItemLongClick(View view, int position, RongCallMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_call, null);
        ViewHolder holder = new ViewHolder();
        holder.call_content = (TextView) view.findViewById(R.id.msg_call_content);
        this.context=context;
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        TextView call_content;
    }

}
