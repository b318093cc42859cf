/*
 * Adapts a growing list of chat room messages to a ListView, choosing one of four row layouts from
 * the runtime class of each message. addMessage appends a message and triggers a refresh. getView
 * then asks getItemViewType for the row kind and hands off to a builder for that kind, which
 * reuses the recycled row and the holder stored in its tag. Text rows combine sender data, age,
 * gender styling, a user level badge and up to two medal images. Taps and long presses on the
 * avatar are forwarded to the one listener set through setAvatarListener.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.EmojiManager;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.message.ChatRoomInformationMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomTxtMsg;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.ArithmeticUtils;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.bumptech.glide.Glide;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室消息的Adapter
 */

public class ChatListAdapter1 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * 所有的消息
     */
    private List<MessageContent> msgList;

    /**
     * May be null; every avatar click handler checks it before calling.
     */
    private ChatListAvatarListener listener;

    /**
     * The click handlers read this field when they fire, so a new listener also applies to rows
     * that are already bound.
     */
    public void setAvatarListener(ChatListAvatarListener l) {
        this.listener = l;
    }

    /**
     * The list starts empty and only grows through addMessage.
     */
    public ChatListAdapter1(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        msgList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public MessageContent getItem(int position) {
        // An empty list yields null, which getItemViewType maps to the default layout; on a
        // non-empty list an out-of-range position throws IndexOutOfBoundsException.
        if (null != msgList && msgList.size() > 0) {
            return msgList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3), because ListView keeps one
        // recycle pool per type; adding a layout means raising this count.
        return 4;
    }

    /**
     * 文本消息布局
     */
    private final int TEXT_MESSAGE_LAYOUT = 0;
    /**
     * 提示消息布局
     */
    private final int TIPS_MESSAGE_LAYOUT = 1;
    /**
     * 默认的消息布局
     */
    private final int TIPS_DEFAULT_LAYOUT = 2;
    /**
     * 旧的消息布局
     */
    private final int OLD_TEXT_MESSAGE_LAYOUT = 3;

    @Override
    public int getItemViewType(int position) {
        // The row kind is chosen by instanceof; null or any unrecognised message class falls to
        // the default layout.
        if (getItem(position) != null) {
            if (getItem(position) instanceof ChatRoomTxtMsg) {
                return TEXT_MESSAGE_LAYOUT;
            } else if (getItem(position) instanceof ChatRoomInformationMessage) {
                return TIPS_MESSAGE_LAYOUT;
            } else if (getItem(position) instanceof TextMessage) {
                return OLD_TEXT_MESSAGE_LAYOUT;
            } else {
                return TIPS_DEFAULT_LAYOUT;
            }
        } else {
            return TIPS_DEFAULT_LAYOUT;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // ListView only passes a convertView of the same view type, so each builder can safely
        // cast the tag to its own holder class.
        switch (getItemViewType(position)) {
            case TEXT_MESSAGE_LAYOUT:
                view = getTextLayoutView(position, convertView, parent);
                break;
            case TIPS_MESSAGE_LAYOUT:// tips
                view = getTipsLayoutView(position, convertView, parent);
                break;
            case OLD_TEXT_MESSAGE_LAYOUT://旧版文本消息布局
                view = getOldTextLayoutView(position, convertView, parent);
                break;
            case TIPS_DEFAULT_LAYOUT:
                // Default rows ignore convertView, inflate a fresh view each time and bind no
                // data.
                view = inflater.inflate(R.layout.msg_defalut_view, parent, false);
                break;
        }
        return view;
    }

    /**
     * 获取文本消息布局
     */
    private View getTextLayoutView(int position, View convertView, ViewGroup parent) {

        final TextLayoutHolder holder;
        // The holder caches the findViewById lookups so a recycled row only rebinds its values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_text_view, parent, false);
            holder = new TextLayoutHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextLayoutHolder) convertView.getTag();
        }
        //获取软硬件是否开启标志
        LogUtil.i("chatAdapter", "isHardwareAccelerated==" + holder.img_avatar.isHardwareAccelerated());
        // This cast holds because getItemViewType returned TEXT_MESSAGE_LAYOUT only for
        // ChatRoomTxtMsg; every styled field below is set on both branches because the row may be
        // a recycled one.
        final ChatRoomTxtMsg msg = (ChatRoomTxtMsg) msgList.get(position);
        //设置用户的年龄
        if (msg.getAge() != null)
            holder.msg_text_age.setText(msg.getAge());
        else
            holder.msg_text_age.setText("");
        //设置用户的性别
        if (msg.getGender() != null) {
            // Any non-null gender other than exactly "male" gets the girl styling.
            if (msg.getGender().equals("male")) {
                holder.msg_text_gende.setImageResource(R.mipmap.gender_boy_t);
                holder.username.setTextColor(UIUtil.getResources().getColor(R.color.text_boy_color));
                holder.msg_text_gender_bg.setBackgroundResource(R.drawable.bg_gender_boy_bg);
            } else {
                holder.msg_text_gende.setImageResource(R.mipmap.gender_girl_t);
                holder.username.setTextColor(UIUtil.getResources().getColor(R.color.text_girl_color));
                holder.msg_text_gender_bg.setBackgroundResource(R.drawable.bg_gender_girl_bg);
            }
        } else {
            // A reused row drops the gender styling of the message it showed before.
            holder.msg_text_gende.setImageDrawable(null);
            // Resets the name colour to the message text's colours, so the boy or girl colour of a
            // recycled row does not carry over.
            holder.username.setTextColor(holder.msgText.getTextColors());
            holder.msg_text_gender_bg.setBackgroundResource(0);
        }
        // Levels and medals are shown only when the charm, clan and rich levels are all non-empty;
        // otherwise the level text and both medal images are cleared and hidden.
        if (!TextUtils.isEmpty(msg.getCharm_level()) && !TextUtils.isEmpty(msg.getClan_level()) && !TextUtils.isEmpty(msg.getRich_level())) {
            String charmLevel = msg.getCharm_level();
            String richLevel = msg.getRich_level();
            String charmUTOLevel = msg.getCharm_uto_level();
            String richUTOLevel = msg.getRich_uto_level();
            // A non-numeric clan level makes Integer.parseInt throw NumberFormatException, which
            // is not caught here.
            int clanLevel = Integer.parseInt(msg.getClan_level());
            // Empty UTO levels become "80" inside sortRank, and a result equal to 80 hides the
            // rank medal in both branches below.
            float rankChoise = sortRank(charmLevel, richLevel, charmUTOLevel, richUTOLevel);
            //设置用户的等级
            if (msg.getUser_level() != null) {
                // Parsed the same way as the clan level, so a non-numeric user level throws
                // NumberFormatException.
                int userlevel = Integer.parseInt(msg.getUser_level());
                LogUtil.i("ChatListAdapter1", "user_level=" + (msg.getUserInfo() != null ? msg.getUserInfo().getName() : "") + userlevel);
                holder.msgLevelTv.setVisibility(View.VISIBLE);
                userlevelSelect(userlevel, holder.msgLevelTv);
            } else {
                holder.msgLevelTv.setVisibility(View.GONE);
            }
            //设置用户的部落标签+排行榜
            if (clanLevel == 10) {
                holder.msg_text_medal_3.setVisibility(View.GONE);
                if (rankChoise != 80) {
                    holder.msg_text_medal_2.setVisibility(View.VISIBLE);
                    // All four UIUtil selectors get the same rank value and image view, in this
                    // order; which image ends up shown depends on UIUtil.
                    UIUtil.charmSelect(rankChoise, holder.msg_text_medal_2);
                    UIUtil.richeSelect(rankChoise, holder.msg_text_medal_2);
                    UIUtil.charmUTOSelect(rankChoise, holder.msg_text_medal_2);
                    UIUtil.richeUTOSelect(rankChoise, holder.msg_text_medal_2);
                } else {
                    // The bitmap is cleared as well as hidden, so a recycled row cannot show a
                    // stale medal if it is made visible later.
                    holder.msg_text_medal_2.setImageBitmap(null);
                    holder.msg_text_medal_2.setVisibility(View.GONE);
                }
            } else {
                holder.msg_text_medal_2.setVisibility(View.VISIBLE);
                // For clan codes other than 11, 116 and 117, clanSelect clears the image but
                // medal_2 stays visible.
                clanSelect(clanLevel, holder);
                if (rankChoise != 80) {
                    holder.msg_text_medal_3.setVisibility(View.VISIBLE);
                    UIUtil.charmSelect(rankChoise, holder.msg_text_medal_3);
                    UIUtil.richeSelect(rankChoise, holder.msg_text_medal_3);
                    UIUtil.charmUTOSelect(rankChoise, holder.msg_text_medal_3);
                    UIUtil.richeUTOSelect(rankChoise, holder.msg_text_medal_3);
                } else {
                    holder.msg_text_medal_3.setImageBitmap(null);
                    holder.msg_text_medal_3.setVisibility(View.GONE);
                }
            }
        } else {
            holder.msgLevelTv.setVisibility(View.GONE);
            holder.msg_text_medal_2.setImageBitmap(null);
            holder.msg_text_medal_2.setVisibility(View.GONE);
            holder.msg_text_medal_3.setImageBitmap(null);
            holder.msg_text_medal_3.setVisibility(View.GONE);
        }
        // The current text size is passed so that parsed emoji are sized to match the text.
        holder.msgText.setText(EmojiManager.parse(msg.getContent(), holder.msgText.getTextSize()));
        // When the message has no user info, the avatar, name and bubble background are not
        // touched here.
        if (msg.getUserInfo() != null) {
            Glide.with(context).load(msg.getUserInfo().getPortraitUri()).into(holder.img_avatar);
            holder.username.setText(msg.getUserInfo().getName());
            // Messages whose sender id matches InfoDetail._id get the send bubble; all others get
            // the receive bubble.
            if (msg.getUserInfo().getUserId().equals(InfoDetail._id)) {
                holder.msg_text_bg.setBackgroundResource(R.drawable.chat_bubble_send);
            } else {
                holder.msg_text_bg.setBackgroundResource(R.drawable.chat_bubble_receive);
            }
            /**
             * @的类型的分情况进行设置
             */
            if (null != msg.getMentionedType() && msg.getMentionedType().equals("2")) {
                //1.当前消息的发送者是自己
                if (InfoDetail._id.equals(msg.getUserInfo().getUserId())) {
                    // For mentioned type "2", the user's own message also switches to the
                    // mentioned background, replacing the send bubble set above.
                    holder.msg_text_bg.setBackgroundResource(R.drawable.mentioned_receive);
                }
                //2.被@的用户中包含自己
                else if (null != msg.getMentioneds() && msg.getMentioneds().size() > 0) {
                    // Scans every mentioned user without stopping early; any match with
                    // InfoDetail._id sets the mentioned background, and repeated matches just set
                    // it again.
                    for (int i = 0; i < msg.getMentioneds().size(); i++) {
                        if (msg.getMentioneds().get(i).getUser_id().equals(InfoDetail._id))
                            holder.msg_text_bg.setBackgroundResource(R.drawable.mentioned_receive);
                    }
                }

            }
        }

        // New listeners are attached on each bind and capture this row's message, replacing the
        // listeners from the message the row showed before.
        holder.img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && msg.getUserInfo() != null) {
                    listener.avatarListener(msg.getUserInfo().getUserId());
                }
            }
        });
        holder.img_avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && msg.getUserInfo() != null) {
                    // The portrait URI is passed through String.valueOf, and the gender is passed
                    // as stored, possibly null.
                    listener.avatarLongListner(msg.getUserInfo().getUserId(), msg.getUserInfo().getName(), String.valueOf(msg.getUserInfo().getPortraitUri()), msg.getGender());
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

        return convertView;
    }

    /**
     * 获取旧版文本消息布局
     */
    private View getOldTextLayoutView(int position, View convertView, ViewGroup parent) {
        // Same view-holder reuse as the text layout, but with the simpler older layout.
        final OldTextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_text_before_view, parent, false);
            holder = new OldTextHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OldTextHolder) convertView.getTag();
        }
        // This cast holds because getItemViewType returned OLD_TEXT_MESSAGE_LAYOUT only for
        // TextMessage.
        final TextMessage msg = (TextMessage) msgList.get(position);

        if (msg.getUserInfo() != null) {
            if (msg.getUserInfo().getUserId().equals(InfoDetail._id)) {
                holder.msg_text_bg.setBackgroundResource(R.drawable.chat_bubble_send);
            } else {
                holder.msg_text_bg.setBackgroundResource(R.drawable.chat_bubble_receive);
            }

            holder.username.setText(msg.getUserInfo().getName());

            // The avatar loads through GlideUtils with the URI as a string, where the newer text
            // rows call Glide directly.
            GlideUtils.displayNetPic(context, String.valueOf(msg.getUserInfo().getPortraitUri()), holder.img_avatar);

        } else {
            // Without user info the name and avatar are cleared so a recycled row shows neither,
            // while the bubble background is left as it was.
            holder.username.setText("");
            holder.img_avatar.setImageDrawable(null);
        }
        holder.msgText.setText(EmojiManager.parse(msg.getContent(), holder.msgText.getTextSize()));
        holder.img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && msg.getUserInfo() != null) {
                    listener.avatarListener(msg.getUserInfo().getUserId());
                }
            }
        });
        holder.img_avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && msg.getUserInfo() != null) {
                    // TextMessage rows carry no gender here, so the long press always reports
                    // "male".
                    listener.avatarLongListner(msg.getUserInfo().getUserId(), msg.getUserInfo().getName(), String.valueOf(msg.getUserInfo().getPortraitUri()), "male");
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * 获取提示消息的布局
     */
    private View getTipsLayoutView(int position, View convertView, ViewGroup parent) {
        // Tips rows only show the message text, so the whole bind is a single setText.
        TipsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_information_view, parent, false);
            holder = new TipsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TipsHolder) convertView.getTag();
        }

        // This cast holds because getItemViewType returned TIPS_MESSAGE_LAYOUT only for
        // ChatRoomInformationMessage.
        final ChatRoomInformationMessage message = (ChatRoomInformationMessage) msgList.get(position);
        holder.message.setText(message.getMessage());

        return convertView;
    }

    /**
     * 聊天列表头像和聊天接口
     */
    public interface ChatListAvatarListener {
        /**
         * 点击头像
         */
        void avatarListener(String id);

        /**
         * 长按头像
         */
        void avatarLongListner(String id, String name, String profile, String gender);
    }

    /**
     * 添加新消息
     */
    public void addMessage(MessageContent message) {
        // Messages are never removed, so the list and the row count grow with every call; the
        // refresh makes ListView ask again for getCount and the visible views.
        this.msgList.add(message);
        notifyDataSetChanged();
    }


    /**
     * Holds the one text view of an information row.
     */
    private class TipsHolder {
        private TextView message;

        public TipsHolder(View view) {
            this.message = (TextView) view.findViewById(R.id.chat_room_information);
        }
    }

    /**
     * Caches the views of the older text row layout.
     */
    private class OldTextHolder {
        private TextView username;
        private TextView msgText;
        private CircleImageView img_avatar;
        private RelativeLayout msg_text_bg;

        public OldTextHolder(View view) {
            username = (TextView) view.findViewById(R.id.username);
            msgText = (TextView) view.findViewById(R.id.msg_text);
            img_avatar = (CircleImageView) view.findViewById(R.id.msg_avatar);
            msg_text_bg = (RelativeLayout) view.findViewById(R.id.msg_text_bg);
        }
    }

    /**
     * Caches the views of the newer text row layout; it is filled once per inflated row and reused
     * through the row's tag.
     */
    class TextLayoutHolder {
        TextView username;
        TextView msgText;
        CircleImageView img_avatar;
        RelativeLayout msg_text_bg;
        TextView msgLevelTv;
        ImageView msg_text_medal_2;
        ImageView msg_text_medal_3;
        TextView msg_text_age;
        RelativeLayout msg_text_gender_bg;
        ImageView msg_text_gende;

        public TextLayoutHolder(View view) {
            username = (TextView) view.findViewById(R.id.username);
            msgText = (TextView) view.findViewById(R.id.msg_text);
            img_avatar = (CircleImageView) view.findViewById(R.id.msg_avatar);
            msg_text_bg = (RelativeLayout) view.findViewById(R.id.msg_text_bg);
            // The user level badge is the text view with id msg_text_medal_1_tv.
            msgLevelTv = (TextView) view.findViewById(R.id.msg_text_medal_1_tv);
            msg_text_medal_2 = (ImageView) view.findViewById(R.id.msg_text_medal_2);
            msg_text_medal_3 = (ImageView) view.findViewById(R.id.msg_text_medal_3);
            msg_text_age = (TextView) view.findViewById(R.id.msg_text_age);
            msg_text_gender_bg = (RelativeLayout) view.findViewById(R.id.msg_text_gender_bg);
            msg_text_gende = (ImageView) view.findViewById(R.id.msg_text_gende);

        }

    }

    /*四个等级中取最大值*/
    private float sortRank(String charmLevel, String richLevel, String charmUTOLeve, String richUTOLevel) {
        // Fills a four-slot array from charm, rich, charm UTO and rich UTO, in that order, then
        // returns slot 3 after ArithmeticUtils.sort runs over indices 0 to 3.
        float[] rank = new float[4];
        // Example: with charm "3", rich "5" and both UTO values empty, the array before sorting is
        // [3, 5, 80, 80].
        if (TextUtils.isEmpty(charmUTOLeve)) charmUTOLeve = "80";
        if (TextUtils.isEmpty(richUTOLevel)) richUTOLevel = "80";
        // Float.valueOf throws NumberFormatException on a non-numeric string; charm and rich are
        // non-empty because the caller checks them.
        rank[0] = Float.valueOf(charmLevel);
        rank[1] = Float.valueOf(richLevel);
        rank[2] = Float.valueOf(charmUTOLeve);
        rank[3] = Float.valueOf(richUTOLevel);
        //排序
        ArithmeticUtils.sort(rank, 0, 3);
        for (int i = 0; i < 4; i++) {
            LogUtil.i("sort", "float" + rank[i]);
            LogUtil.i("sort", "String" + String.valueOf(rank[i]));
        }
        return rank[3];
    }

    /**
     * Writes the level as text and picks the background from strict thresholds: 35 gives
     * level_30_up, exactly 50 gives level_40_up, and 10 or less gives level_10_down.
     */
    private void userlevelSelect(int level, TextView tv) {
        tv.setText(level + "");
        if (level > 50) {
            tv.setBackgroundResource(R.mipmap.level_50_up);
        } else if (level > 40) {
            tv.setBackgroundResource(R.mipmap.level_40_up);
        } else if (level > 30) {
            tv.setBackgroundResource(R.mipmap.level_30_up);
        } else if (level > 20) {
            tv.setBackgroundResource(R.mipmap.level_20_up);
        } else if (level > 10) {
            tv.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            tv.setBackgroundResource(R.mipmap.level_10_down);
        }

    }

    /**
     * Maps three clan codes to badge images; any other code clears medal_2's image.
     */
    private void clanSelect(int clan, TextLayoutHolder holder) {
        switch (clan) {
            case 11:
                holder.msg_text_medal_2.setImageResource(R.mipmap.clan_3);
                break;
            case 116:
                holder.msg_text_medal_2.setImageResource(R.mipmap.clan_2);
                break;
            case 117:
                holder.msg_text_medal_2.setImageResource(R.mipmap.clan_1);
                break;
            default:
                holder.msg_text_medal_2.setImageBitmap(null);
                break;

        }
    }
}
