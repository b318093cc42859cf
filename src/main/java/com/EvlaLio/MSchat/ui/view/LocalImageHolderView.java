/*
 * Banner page holder for member benefit tips. initView looks up the image and caption views, and
 * updateUI shows the given drawable and picks its caption.
 */
package com.EvlaLio.MSchat.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 会员权益的提示
 */
public class LocalImageHolderView extends Holder<Integer> {
    private ImageView iv;
    private TextView tv;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        iv = (ImageView) itemView.findViewById(R.id.iv_item_chat);
        tv = (TextView) itemView.findViewById(R.id.tv_item_chat);
    }

    @Override
    public void updateUI(Integer data) {
        iv.setImageResource(data);
        // Captions map in reverse order, from image one to power_5 down to image five to power_1.
        // Any other resource id keeps the caption already on the reused holder.
        if (data == R.mipmap.chat_image_one) {
            tv.setText(R.string.member_power_5);
        } else if (data == R.mipmap.chat_image_two) {
            tv.setText(R.string.member_power_4);
        } else if (data == R.mipmap.chat_image_three) {
            tv.setText(R.string.member_power_3);
        } else if (data == R.mipmap.chat_image_four) {
            tv.setText(R.string.member_power_2);
        } else if (data == R.mipmap.chat_image_five) {
            tv.setText(R.string.member_power_1);
        }
    }
}
