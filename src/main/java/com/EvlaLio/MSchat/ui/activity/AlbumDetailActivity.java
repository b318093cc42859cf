/*
 * Full-screen pager over the album entries passed in the intent. It shows one image per page,
 * starts at the given position and keeps an "n/total" counter in step with the page; tapping any
 * image closes the screen. init must fill albums before initData builds the adapter, which reads
 * that list. A missing AlbumList or album list gives an empty pager and a blank counter. Pages are
 * plain ImageViews created on demand and removed when the pager drops them.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Album;
import com.EvlaLio.MSchat.domain.AlbumList;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册详情：extras albumList (AlbumList) 与 currentPosition，左右滑动看图，点图返回。
 * Video entries show their cover.
 */
public class AlbumDetailActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private List<Album> albums;

    @Override
    protected int getRootView() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected void init() {
        viewPager = (ViewPager) findViewById(R.id.vp_album_detail);
        tvIndex = (TextView) findViewById(R.id.tv_album_index);
        AlbumList albumList = (AlbumList) getIntent().getSerializableExtra("albumList");
        // After this, albums is never null, which getCount and showIndex rely on.
        albums = albumList == null || albumList.album == null ? new ArrayList<Album>() : albumList.album;
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return albums.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its ImageView, returned as its own key, so an identity check
                // matches a view to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(baseContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Album album = albums.get(position);
                // Video entries load their cover picture and other entries load the picture
                // itself; both URLs are built from res_id.
                String url = "video".equals(album.res_type) ? LocalUrl.getVideoPicUrl(album.res_id) : LocalUrl.getPicUrl(album.res_id);
                GlideUtils.displayNetPic(baseContext, url, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned as the page key.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Defaults to 0 when the extra is absent.
        int position = getIntent().getIntExtra("currentPosition", 0);
        viewPager.setCurrentItem(position);
        // The counter is set here for the opening page; after that, onPageSelected keeps it
        // updated.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is 1-based: position 2 of 5 shows "3/5". An empty list shows nothing.
        tvIndex.setText(albums.isEmpty() ? "" : (position + 1) + "/" + albums.size());
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }
}
