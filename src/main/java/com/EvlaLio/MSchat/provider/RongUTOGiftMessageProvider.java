/*
 * Displays a gift message whose look depends on whether the current user sent or received it.
 * newView saves the context, inflates the gift layout and caches its views in a ViewHolder kept in
 * the view's tag. bindView takes that holder and hands it to initGiftMessage, which picks the
 * sender or receiver background, label, figures and image slot. The gift picture is loaded through
 * GlideUtils with the context saved in newView.
 */
package com.EvlaLio.MSchat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.ui.message.RongUTOGiftMessage;
import com.EvlaLio.MSchat.utils.GlideUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 送礼的自定义消息
 */
@ProviderTag(centerInHorizontal = false, messageContent = RongUTOGiftMessage.class, showProgress = true, showPortrait = true)
public class RongUTOGiftMessageProvider extends IContainerItemProvider.MessageProvider<RongUTOGiftMessage> {
    private Context context;
    @Override
    public void bindView(View v, int position, RongUTOGiftMessage giftMessage, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        initGiftMessage(data,holder,giftMessage);
    }

    private void initGiftMessage(UIMessage data, ViewHolder holder, RongUTOGiftMessage giftMessage) {
        // Only SEND selects the sender layout; any other direction falls through to the receiver
        // layout.
        if (data.getMessageDirection() == Message.MessageDirection.SEND){//送礼者
            holder.gift_background.setBackgroundResource(R.mipmap.give_gift);
            // A bound view can be reused for a message of the other direction, so each bind sets
            // the visibility of both images, not only the one shown.
            holder.gift_give.setVisibility(View.VISIBLE);
            holder.gift_get.setVisibility(View.GONE);
            holder.gift_charm_give.setText(R.string.tyrant_value);
            // The sender sees the gold amount both as a gain on the tyrant value and as gold
            // spent; for example, goldNum "20" shows "+20" and "-20".
            holder.gift_charm.setText("+"+giftMessage.getGoldNum());
            holder.gift_gold.setText("-"+giftMessage.getGoldNum());
           GlideUtils.displayNetPic(context,LocalUrl.getPicUrl(giftMessage.getImageName()),R.mipmap.test,holder.gift_give);
        }else {//收礼者
            holder.gift_background.setBackgroundResource(R.mipmap.get_gift);
            holder.gift_get.setVisibility(View.VISIBLE);
            holder.gift_give.setVisibility(View.GONE);
            holder.gift_charm_give.setText(R.string.charm_value);
            holder.gift_charm.setText("+"+giftMessage.getCharamScore());
            // Division binds tighter than concatenation, so goldNum is parsed and halved with
            // integer division before "+" is prepended: "15" gives "+7". A non-numeric goldNum
            // makes parseInt throw NumberFormatException.
            holder.gift_gold.setText("+"+Integer.parseInt(giftMessage.getGoldNum())/2);
            GlideUtils.displayNetPic(context,LocalUrl.getPicUrl(giftMessage.getImageName()),R.mipmap.test,holder.gift_get);
        }
    }

    @Override
    public Spannable getContentSummary(RongUTOGiftMessage giftMessage) {
        Spannable content = new SpannableString(giftMessage.getContent() + "");
        return content;
    }
    @Override
    public View newView(Context context, ViewGroup group) {
        // Saved here because initGiftMessage needs a context for image loading and bindView does
        // not receive one.
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.message_uto_gift, null);
        ViewHolder holder = new ViewHolder();
        holder.gift_background = (RelativeLayout) view.findViewById(R.id.give_background);
        holder.gift_get= (ImageView) view.findViewById(R.id.gift_get);
        holder.gift_give= (ImageView) view.findViewById(R.id.gift_give);
        holder.gift_gold_unit= (TextView) view.findViewById(R.id.gift_gold_unit);
        holder.gift_charm= (TextView) view.findViewById(R.id.gift_charm_give_num);
        holder.gift_gold= (TextView) view.findViewById(R.id.gift_gold_give_num);
        holder.gift_charm_give= (TextView) view.findViewById(R.id.gift_charm_give);
        holder.gift_linear= (LinearLayout) view.findViewById(R.id.gift_linear);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int i, RongUTOGiftMessage giftMessage, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int i, RongUTOGiftMessage giftMessage, UIMessage message) {

    }


    /**
     * Holds the views looked up once in newView, so each bind can reach them without searching the
     * layout again.
     */
    class ViewHolder {
        TextView message;
        View view;
        RelativeLayout gift_background;
        ImageView gift_get;
        ImageView gift_give;
        TextView gift_gold_unit;
        TextView gift_charm;
        TextView gift_gold;
        TextView gift_charm_give;
        LinearLayout gift_linear;
    }





}
