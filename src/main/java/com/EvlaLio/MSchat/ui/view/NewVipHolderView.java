/*
 * Binds one Integer drawable id to a carousel item: the id is set as the image, and a caption is
 * chosen by comparing the id with three known drawables. Any other id leaves the caption
 * unchanged.
 */
package com.EvlaLio.MSchat.ui.view;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.bigkoo.convenientbanner.holder.Holder;

//VIP 轮播的 ItemView 包含图片和文字描述
public class NewVipHolderView extends Holder<Integer> {
    private ImageView iv;
    private TextView tv;

    public NewVipHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        iv = (AppCompatImageView) itemView.findViewById(R.id.iv_item_vip);
        tv = (AppCompatTextView) itemView.findViewById(R.id.tv_item_vip);
    }

    @Override
    public void updateUI(Integer data) {
        iv.setImageResource(data);
        // The id is compared by value, since the Integer is unboxed against the int resource
        // constant.
        if(data==R.mipmap.ic_vip_wuxianzhi){
            tv.setText(R.string.vip_chat_no_linmit);
        }else if(data==R.mipmap.ic_vip_baoguang){
            tv.setText(R.string.vip_puguang);
        }else if(data==R.mipmap.ic_vip_tuijianyouzhi){
            tv.setText(R.string.vip_youzhi);
        }

    }
}
