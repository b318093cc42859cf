/*
 * ViewPager adapter that builds one centre-cropped ImageView per banner on demand, adds it to the
 * container and returns that view as the page key. Because the key is the view itself,
 * isViewFromObject compares by identity and destroyItem removes the same object. setData swaps the
 * list and notifies, and with getItemPosition answering POSITION_NONE the pager drops and
 * recreates every current page.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

/**
 * Banner carousel pages: one image per banner (its thumbnail); a tap reports the banner's index.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerList> list;
    private OnPicClickListener listener;

    public BannerPagerAdapter(Context context, List<BannerList> list, OnPicClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Keeps the given reference rather than copying it; a null list shows zero pages.
     */
    public void setData(List<BannerList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The pager only asks for indices below getCount, so the list must still hold this
        // position when the page is built.
        GlideUtils.loadBannberPic(context, LocalUrl.getPicUrl(list.get(position).getThumbnail()), imageView);
        // The click captures this page's position at build time, so the listener receives the
        // banner index the page was created for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // The view has to be in the container before it is returned, or the pager has nothing to
        // show for this key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt when the list is replaced.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnPicClickListener {
        void onClick(int position);
    }
}
