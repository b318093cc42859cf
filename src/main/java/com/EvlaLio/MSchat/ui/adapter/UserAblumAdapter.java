/*
 * Shows the image entries of a user's album in a RecyclerView. The constructor copies only entries
 * whose res_type is "image" into its own AlbumList. A null or empty input, or one with no images,
 * gives an empty list. Each row loads its picture from res_id. A tap opens AlbumDetailActivity
 * with the tapped index and that filtered AlbumList.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Album;
import com.EvlaLio.MSchat.domain.AlbumList;
import com.EvlaLio.MSchat.ui.activity.AlbumDetailActivity;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAblumAdapter extends RecyclerView.Adapter<UserAblumAdapter.UserAblumHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private AlbumList albums = new AlbumList();

    public UserAblumAdapter(Context context, List<Album> list) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Positions in this adapter, including the currentPosition sent on a tap, refer to this
        // filtered list, not the input. Example: the input [video, image A, image B] gives [A, B],
        // and tapping B sends currentPosition 1.
        albums.album = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).res_type.equals("image")) {
                    albums.album.add(list.get(i));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(UserAblumHolder holder, final int position) {
        Album album = albums.album.get(position);
        LogUtil.i("tag","album里的图片"+album.res_id);
        GlideUtils.displayNetPic(mContext, LocalUrl.getPicUrl(album.res_id),holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击每个相册跳转到相册详情页面
                Intent intent = new Intent(mContext, AlbumDetailActivity.class);
                intent.putExtra("currentPosition", position);
                // The filtered list is sent along with the index, so currentPosition points into
                // the same list the detail screen receives.
                intent.putExtra("albumList", albums);
                ActivityCompat.startActivity(mContext, intent, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the image entries kept by the constructor.
        return albums.album.size();
    }

    @Override
    public UserAblumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_user_album_item, parent, false);
        return new UserAblumHolder(view);
    }

    class UserAblumHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public UserAblumHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.user_album);
        }
    }

}
