/*
 * Shows a user's vehicles as RecyclerView rows, then one button row at the end. setData, which the
 * constructor also runs, adds a placeholder entry named "give" to the user's own vehicle list.
 * getItemViewType spots that name to pick the button layout, and every other entry gets the
 * vehicle layout. Vehicle rows show the expiry date, the name, an in-use marker and an image. The
 * button row shows one of two images, picked by comparing the shown user's _id with
 * InfoDetail._id, and sends taps to the GiveClick callback.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MyDrivier;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的座驾Adapter
 */

public class DetailsDrivierAdapter extends RecyclerView.Adapter {

    private Context context;
    private UserDetail userDetail;
    private LayoutInflater inflater;
    /**
     * These two view type values are read only by getItemViewType and onCreateViewHolder. Any type
     * other than normalType inflates the button row.
     */
    private int normalType = 1;
    private int giveType = 2;
    /**
     * May be null. The tap handler checks for null before calling it.
     */
    private GiveClick giveClick;

    /**
     * userDetail must not be null. Its vehicle list is changed in place: a null list becomes an
     * empty one, and a placeholder named "give" is appended once. The list therefore always ends with
     * the button row, even when there are no vehicles (item count 1).
     */
    public DetailsDrivierAdapter(Context context, UserDetail userDetail, GiveClick giveClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.userDetail = userDetail;
        this.giveClick = giveClick;
        setData(userDetail);
    }

    /**
     * Prepares the new data as the constructor does: it appends one "give" placeholder to the end
     * of its list, unless the list already ends with it, and redraws every row.
     */
    public void setData(UserDetail userDetail) {
        try {
            this.userDetail = userDetail;
        } catch (NullPointerException e) {

        }

        if (this.userDetail.vehicleList == null) {
            this.userDetail.vehicleList = new ArrayList<>();
        }
        List<MyDrivier> list = this.userDetail.vehicleList;
        // Example: for the list [A, B], the last name is "B", so "give" is appended, giving [A, B,
        // give] and an item count of 3. A second call on the same list sees "give" last and adds
        // nothing. An empty list becomes [give].
        if (list.isEmpty() || !"give".equals(list.get(list.size() - 1).getName())) {
            MyDrivier drivier = new MyDrivier();
            drivier.setName("give");
            list.add(drivier);
        }
        // Redraws all rows, since the list length and the last entry may both have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // If the list was set to null after setData, it is replaced here by an empty list. The
        // count is then 0 and no button row shows.
        if (userDetail.vehicleList == null) {
            userDetail.vehicleList = new ArrayList<>();
        }
        return userDetail.vehicleList.size();
    }

    /**
     * Returns null only when userDetail or its list is null. For an index out of range, List.get
     * throws instead.
     */
    private MyDrivier getItem(int position) {
        if (userDetail != null && userDetail.vehicleList != null) {
            MyDrivier drivier = userDetail.vehicleList.get(position);
            return drivier;
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null) {
            // Any entry whose name equals "give" gets the button layout, not just the appended
            // placeholder.
            if (getItem(position).getName().equals("give")) {
                return giveType;
            } else {
                return normalType;
            }
        } else {
            return normalType;
        }

    }

    @Override
    public long getItemId(int position) {
        // Keeps the RecyclerView default, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Vehicle rows use item_details_drivier. Every other type uses the button layout
        // item_details_give_drivier.
        if (viewType == normalType) {
            View view = inflater.inflate(R.layout.item_details_drivier, parent, false);
            return new DatailsDrivierHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_details_give_drivier, parent, false);
            return new GiveHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DatailsDrivierHolder) {
            // Positions index the same list that holds the placeholder, so adapter positions match
            // list indexes one-to-one.
            MyDrivier drivier = userDetail.vehicleList.get(position);
            ((DatailsDrivierHolder) holder).drivierTime.setText(TimeUtil.stampToDate(drivier.getExpire_time()) + "到期");
            ((DatailsDrivierHolder) holder).drivierName.setText(drivier.getName());
            // Visibility is set in both branches because holders are reused. Otherwise a marker
            // shown for one vehicle would stay on a recycled row.
            if (drivier.isIs_drive()) {
                ((DatailsDrivierHolder) holder).isDrivier.setVisibility(View.VISIBLE);
            } else {
                ((DatailsDrivierHolder) holder).isDrivier.setVisibility(View.GONE);
            }
            // The image path from the vehicle entry becomes a full URL through LocalUrl.getPicUrl,
            // and GlideUtils then loads it into the row's image view.
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(drivier.getImage()), ((DatailsDrivierHolder) holder).drivierImg);
        } else if (holder instanceof GiveHolder) {

            // With no user or an empty _id, no image is set, and the button keeps whatever image
            // its layout gives it.
            if (userDetail != null && !TextUtils.isEmpty(userDetail._id)) {
                // When the shown user's _id equals InfoDetail._id, the "buy" image is used. Any
                // other user gets the "give" image.
                if (userDetail._id.equals(InfoDetail._id)) {
                    ((GiveHolder) holder).giveBtn.setImageResource(R.mipmap.user_buy_drivier);
                } else {
                    ((GiveHolder) holder).giveBtn.setImageResource(R.mipmap.user_give_drivier);
                }
            }

            ((GiveHolder) holder).giveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when no callback was passed in.
                    if (giveClick != null) {
                        giveClick.onGiveClick();
                    }
                }
            });

        }

    }

    class DatailsDrivierHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.is_drivier)
        ImageView isDrivier;
        @Bind(R.id.drivier_img)
        ImageView drivierImg;
        @Bind(R.id.drivier_name)
        TextView drivierName;
        @Bind(R.id.drivier_time)
        TextView drivierTime;

        public DatailsDrivierHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the one button view of the trailing row.
     */
    class GiveHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.buy_or_give)
        ImageView giveBtn;

        public GiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The owner gets tap events from the button row through this interface. The call takes no
     * arguments, so it carries no position.
     */
    public interface GiveClick {
        void onGiveClick();
    }

}
