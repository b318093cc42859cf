/*
 * Shows a profile's body and preference fields as text, and a horizontal strip of the user's short
 * videos. init takes the UserDetail from the host PersonActivity. initData builds the strip, fills
 * the text and then requests the video list for the user's id, with results coming back through
 * the VideoUserListCallback methods. Each returned video becomes an Album entry in list1. Tapping
 * a thumbnail sends list1 and the tapped position to AlbumDetailActivity. setUserData reruns the
 * fill and the request for a newly accepted detail.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.bean.ShortVideo;
import com.EvlaLio.MSchat.callback.video.VideoUserListCallback;
import com.EvlaLio.MSchat.domain.AlbumList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.model.impl.ShortVideoImpl;
import com.EvlaLio.MSchat.myInterface.OnItemSelectedListener;
import com.EvlaLio.MSchat.ui.activity.AlbumDetailActivity;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.adapter.RvGalleryAdapter;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DetailsDataFragment extends BaseFragment implements VideoUserListCallback {
    private PersonActivity newPersonalDetailsActivity;
    private UserDetail userDetail;
    private Context baseContext;

    RecyclerView dataAlbum;
    TextView userDetailsStature;
    TextView userDetailsWeight;
    TextView userDetailsWork;
    TextView likedDataWay;
    TextView likeAdvantageField;
    TextView advantageField;
    TextView interests;
    private RvGalleryAdapter galleryAdapter;
    private AlbumList albumList;
    /**
     * Albums built from the last video list, in the same order as the videos.
     */
    List<com.EvlaLio.MSchat.domain.Album> list1;
    /**
     * Source of the video list; this fragment is passed as the callback for its results.
     */
    private ShortVideoIml shortVideoIml;

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        shortVideoIml=new ShortVideoImpl();
        newPersonalDetailsActivity = (PersonActivity) getActivity();
        albumList = new AlbumList();
        userDetail = newPersonalDetailsActivity.getUserDetail();
    }

    @Override
    protected void initData(View view) {
        // Created before initUserDetails starts the request whose success callback fills it.
        list1=new ArrayList<>();
         baseContext = view.getContext();

        initAlbum();
        initUserDetails();

    }

    private void initAlbum() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dataAlbum.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; thumbnails appear only after the video request succeeds.
        galleryAdapter = new RvGalleryAdapter(baseContext, new ArrayList<>(), 1);
        dataAlbum.setAdapter(galleryAdapter);
        galleryAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(Drawable drawable, int position) {
                // A new AlbumList is wrapped around list1 at tap time. The viewer therefore gets
                // every album from the latest successful load, including videos beyond the eight
                // shown.
                AlbumList albumList =new AlbumList();
                albumList.album=list1;
                Intent intent = new Intent(baseContext, AlbumDetailActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("albumList", albumList);
                startActivity(intent);
            }
        });
    }


    private void initUserDetails() {
        // With no detail, no text is filled and no video request is made.
        if (userDetail == null) return;
        try {
            // An empty value and the string "-1" both count as unset and show the unknown text.
            // For example, a weight of "-1" shows unknown, while "60" shows 60.
            if (TextUtils.isEmpty(userDetail.weight)||userDetail.weight.equals("-1")) {
                // requireNonNull throws when getActivity returns null, which happens once the
                // fragment is detached.
                userDetailsWeight.setText(Objects.requireNonNull(getActivity()).getString(R.string.unknown));
            } else {
                userDetailsWeight.setText(userDetail.weight);
            }
           if (TextUtils.isEmpty(userDetail.job)){
                userDetailsWork.setText(Objects.requireNonNull(getActivity()).getString(R.string.unknown));
            }else {
                userDetailsWork.setText(userDetail.job);
            }

            if (TextUtils.isEmpty(userDetail.height)||userDetail.height.equals("-1")) {
                userDetailsStature.setText(Objects.requireNonNull(getActivity()).getString(R.string.unknown));
            } else {
                userDetailsStature.setText(userDetail.height );
            }

            // These four values are shown as they are; TextView shows a null value as empty text.
            likedDataWay.setText(userDetail.date_way);
            likeAdvantageField.setText(userDetail.request);
            advantageField.setText(userDetail.expertise);
            interests.setText(userDetail.chat);
        } catch (NullPointerException nullPointerException) {
            userDetailsWeight.setText(Objects.requireNonNull(getActivity()).getString(R.string.unknown));
            userDetailsWork.setText(Objects.requireNonNull(getActivity()).getString(R.string.unknown));
            userDetailsStature.setText(Objects.requireNonNull(getActivity()).getString(R.string.unknown));
            likedDataWay.setText("");
            likeAdvantageField.setText("");
            advantageField.setText("");
            interests.setText("");
        }

        // Runs after the text is filled, whether or not the catch was taken. Each accepted
        // setUserData therefore issues a fresh request.
        shortVideoIml.getUserVideoList(userDetail._id,this);
    }

    /**
     * 当更新userdetail
     *
     * @param userDetail
     */
    public void setUserData(UserDetail userDetail) {

        // The new detail is accepted only when it has at least one album entry and initData has
        // already built the adapter. Otherwise the old detail stays; for example, a detail with an
        // empty album list changes nothing.
        if (userDetail != null && userDetail.album != null && userDetail.album.size() > 0 && galleryAdapter != null) {
            this.userDetail = userDetail;
            initUserDetails();
        }

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_details_data;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获取用户视频列表信息成功
     * @param videoList
     */
    @Override
    public void getUserVideoListSuccess(List<ShortVideo> videoList) {
        // Cleared first so that repeated loads replace the entries instead of appending to them.
        list1.clear();
        for (int i=0;i<videoList.size();i++){
            ShortVideo video=videoList.get(i);
            com.EvlaLio.MSchat.domain.Album album=new com.EvlaLio.MSchat.domain.Album();
            album._id=video.videoId;
            album.res_id=video.resourceId;
            // Each entry takes its id and resource id from the video and is marked as a video
            // resource.
            album.res_type="video";
            list1.add(album);
        }
        // The strip shows at most eight videos. With 12 videos, items 0 to 7 are shown while list1
        // keeps all 12; since both start at index 0, a tap position still indexes list1 correctly.
        if (videoList.size()>8){
            List<ShortVideo> list = videoList.subList(0, 8);
            galleryAdapter.setData(list);
        }else {
            galleryAdapter.setData(videoList);
        }

    }

    /**
     * 获取用户视频列表信息失败
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void getUserVideoListFail(String errorCode, String errorMsg) {
        // Only a toast is shown; the strip and list1 keep their previous contents.
        ToastUtil.showToast(errorMsg);
    }
}
