/*
 * Shows a profile's vehicles, received gifts and sent gifts in three four-column grids. All three
 * are backed by the UserDetail taken from the hosting PersonActivity in init. If that detail is
 * null, initGift substitutes an empty UserDetail, and the same object is handed to every adapter.
 * Later data arrives through setUserData, which pushes it into whichever adapters already exist.
 * Tapping the give action in the vehicle grid opens DrivierStoreActivity for a result, and a
 * RESULT_OK result makes the host activity fetch the person's info again.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.ui.activity.DrivierStoreActivity;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.adapter.DetailsDrivierAdapter;
import com.EvlaLio.MSchat.ui.adapter.DetailsGiftAdapter;
import com.EvlaLio.MSchat.ui.adapter.DetailsSendGiftAdapter;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.HashMap;

public class DetailsCharmFragment extends BaseFragment {

    /**
     * Context of the inflated root view, captured in initData and passed to each adapter.
     */
    private Context baseContext;
    private UserDetail userDetail;
    /**
     * Host activity cast in init; attaching this fragment to any other activity makes the cast
     * throw ClassCastException.
     */
    PersonActivity newPersonalDetailsActivity;
    DetailsDrivierAdapter detailsDrivierAdapter;
    DetailsGiftAdapter detailsGiftAdapter;
    DetailsSendGiftAdapter detailsSendGiftAdapter;

    /**
     * Set by the ViewBinder from the layout ids and nulled in onDestroyView.
     */
    RecyclerView userGiftReceiver;
    RecyclerView userGiftSend;
    RecyclerView userDrivier;
    /**
     * Request code for the vehicle store launch, compared in onActivityResult.
     */
    private int requstCode=1;


    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        newPersonalDetailsActivity = (PersonActivity) getActivity();
        // initGift later reads this value, so it must be set before initData builds the adapters.
        userDetail = newPersonalDetailsActivity.getUserDetail();

    }

    @Override
    protected void initData(View view) {
        baseContext = view.getContext();
        initGift();
    }

    private void initGift() {
        //设置座驾recyclerview
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        userDrivier.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off here and on the other two grids, so none of them runs its
        // own nested scroll inside a parent.
        userDrivier.setNestedScrollingEnabled(false);

        //设置接收礼物recyclerview
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        gridLayoutManager2.setSmoothScrollbarEnabled(true);
        userGiftReceiver.setLayoutManager(gridLayoutManager2);
        userGiftReceiver.setNestedScrollingEnabled(false);

        //设置发送礼物recyclerview
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
        userGiftSend.setLayoutManager(gridLayoutManager3);
        userGiftSend.setNestedScrollingEnabled(false);

        // A fallback empty detail gives the three adapters a non-null object even when the
        // activity had no detail yet.
        if (userDetail == null) {
            userDetail = new UserDetail();
        }

        detailsDrivierAdapter = new DetailsDrivierAdapter(baseContext, userDetail, new DetailsDrivierAdapter.GiveClick() {
            @Override
            public void onGiveClick() {
                // Without an id there is no user to open the store for, so the tap does nothing.
                if (userDetail!=null&&!TextUtils.isEmpty(userDetail._id)){
                    Intent intent=new Intent(getActivity(), DrivierStoreActivity.class);
                    intent.putExtra("user_id",userDetail._id);
                    // Launched from the fragment, so the result comes back to this fragment's
                    // onActivityResult with requstCode 1.
                    startActivityForResult(intent,requstCode);
                }
            }
        });
        userDrivier.setAdapter(detailsDrivierAdapter);
        detailsGiftAdapter = new DetailsGiftAdapter(baseContext, userDetail);
        userGiftReceiver.setAdapter(detailsGiftAdapter);
        detailsSendGiftAdapter = new DetailsSendGiftAdapter(baseContext, userDetail);
        userGiftSend.setAdapter(detailsSendGiftAdapter);
    }

    /**
     * 当更新userdetail
     *
     * @param userDetail
     */
    public void setUserData(UserDetail userDetail) {
        // A null argument is ignored and the current detail is kept.
        if (userDetail != null) {
            this.userDetail = userDetail;
            // An adapter is refreshed only if initGift already created it and the matching list on
            // the new detail is non-null. A call made before initData therefore only stores the
            // detail.
            if (userDetail.vehicleList != null&&detailsDrivierAdapter!=null) {
                detailsDrivierAdapter.setData(userDetail);
            }
            if (this.userDetail.gift_receive != null&&detailsGiftAdapter!=null) {
                detailsGiftAdapter.setData(userDetail);
            }
            if (userDetail.gift_send != null&&detailsSendGiftAdapter!=null) {
                detailsSendGiftAdapter.setData(userDetail);
            }
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_details_charm;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three view references bound by the ViewBinder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult","resquestCode="+requestCode+",--resultCode="+resultCode);
        // Any other request code, or a cancelled result, leaves the data untouched.
        if (requestCode==requstCode&&resultCode==Activity.RESULT_OK){
            HashMap<String, String> hashMap=new HashMap<>();
            newPersonalDetailsActivity.getPersonInfo();
        }
    }
}
