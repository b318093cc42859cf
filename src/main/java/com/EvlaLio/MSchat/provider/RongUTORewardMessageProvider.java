/*
 * Displays a reward notice message with a button leading to the charge screen. newView saves the
 * context, inflates the layout with the parent's params without attaching it, and caches the text
 * and button in a ViewHolder tag. bindView fills in the text and wires the button, whose handler
 * starts ChargeActivity from the saved context.
 */
package com.EvlaLio.MSchat.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.message.RongUTORewardMessage;
import com.EvlaLio.MSchat.utils.UIUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(centerInHorizontal = false, messageContent = RongUTORewardMessage.class, showProgress = true, showPortrait = true)
public class RongUTORewardMessageProvider extends IContainerItemProvider.MessageProvider<RongUTORewardMessage> {
    private Context context;
    @Override
    public void bindView(View v, int position, RongUTORewardMessage giftMessage, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The format string's arguments are filled in order: gift name, reward rate, reward count.
        String toDesc = String.format(UIUtil.getString(R.string.uto_reward_desc), giftMessage.getGift_name(), giftMessage.getReward_rate(),
                giftMessage.getReward_count());
        holder.utoMsgContent.setText(toDesc);
        // Each bind sets a new listener, replacing the one left from any earlier message shown in
        // this view; the listener does not depend on the message.
        holder.myWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipMyWallet();
            }
        });
    }

    @Override
    public Spannable getContentSummary(RongUTORewardMessage giftMessage) {
        // Every reward message gets the same fixed summary text; its fields are not used.
        Spannable content = new SpannableString(UIUtil.getString(R.string.moneyer_come_push_content));

        return content;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.message_uto_reward, group, false);
        ViewHolder holder = new ViewHolder();
        holder.utoMsgContent = (TextView) view.findViewById(R.id.uto_message);
        holder.myWallet= (Button) view.findViewById(R.id.my_wallet);
        view.setTag(holder);
        return view;
    }

    /**
     * Relies on the context saved by newView, which must have run before the button can be
     * clicked.
     */
    private void skipMyWallet(){
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int i, RongUTORewardMessage giftMessage, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int i, RongUTORewardMessage giftMessage, UIMessage message) {

    }


    class ViewHolder {
        TextView utoMsgContent;
        Button myWallet;
    }

}
