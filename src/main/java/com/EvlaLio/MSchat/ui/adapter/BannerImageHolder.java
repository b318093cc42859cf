/*
 * Page holder for the ConvenientBanner carousel: initView finds the image view in the inflated
 * page, and updateUI loads each banner's thumbnail into it through the app's picture URL builder.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图的一页（item_banner）：显示 banner 的缩略图。
 */
public class BannerImageHolder extends Holder<BannerList> {
    private ImageView imageView;
    /**
     * Kept for Glide, because updateUI receives only the data item.
     */
    private final Context context;

    public BannerImageHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(BannerList data) {
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(data.getThumbnail()), imageView);
    }
}
