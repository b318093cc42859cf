/*
 * Shows a list of blacklisted users in an AdapterView. Each row displays the avatar, nickname,
 * gender icon, age and signature of one entry. The adapter keeps the list reference it is given,
 * so changes made to that list later are what getCount and getView read.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.MyBlackList;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied; it must be non-null, since getCount calls size on it.
     */
    private List<MyBlackList.DataBean.UsersBean> list;

    public BlackListAdapter(Context context, List<MyBlackList.DataBean.UsersBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. A recycled view carries its
        // holder as its tag, so the child views are bound once per row.
        BlackListViewHolder blacklistViewHolder = null;
        if (convertView == null) {
            // Passing false inflates with the parent's layout params without attaching, since the
            // AdapterView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false);
            blacklistViewHolder = new BlackListViewHolder(convertView);
            convertView.setTag(blacklistViewHolder);
        } else {
            blacklistViewHolder = (BlackListViewHolder) convertView.getTag();
        }
        blacklistViewHolder.blacklistItemName.setText(list.get(position).getNick_name());
        // The avatar field goes through LocalUrl.getPicUrl to form the picture address that
        // GlideUtils loads into the circular view.
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(list.get(position).getAvatar()), blacklistViewHolder.blacklistItemAvatar);
        // The constant goes first, so a null gender does not throw. Any value other than "male",
        // including null, shows the girl icon.
        if ("male".equals(list.get(position).getGender())) {
            blacklistViewHolder.blacklistItemGender.setImageResource(R.mipmap.gender_boy);
        } else {
            blacklistViewHolder.blacklistItemGender.setImageResource(R.mipmap.gender_girl);
        }
        // String concatenation turns a null description into the text "null" after the label
        // prefix.
        blacklistViewHolder.blacklistItemSignature.setText("签名：" + list.get(position).getPersonal_desc());
        // Appending "" makes the age a string, so setText(CharSequence) is used and the number is
        // not read as a string resource id.
        blacklistViewHolder.blacklistItemAge.setText(list.get(position).getAge() + "");
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by the matching
     * ViewBinder.
     */
    static class BlackListViewHolder {
        CircleImageView blacklistItemAvatar;
        TextView blacklistItemName;
        ImageView blacklistItemGender;
        TextView blacklistItemAge;
        TextView blacklistItemSignature;


        BlackListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
