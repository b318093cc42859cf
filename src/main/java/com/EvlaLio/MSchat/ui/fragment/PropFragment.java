/*
 * Shows a four-column grid of StoreDrivier items and passes the clicked item to a GiftPopuWindow.
 * onCreateView inflates the layout and binds the recycler, then initData builds the adapter over
 * an empty list and starts the store request. On success, the list is replaced with the parsed
 * data plus a trailing "more" entry.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.StoreDrivier;
import com.EvlaLio.MSchat.engine.drivier.GetStoreDrivierRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.RvPropListAdapter;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PropFragment extends Fragment {

    // bound by PropFragment$$ViewBinder
    RecyclerView propRecycler;

    /**
     * Must be set through setFatherAct before any grid item is clicked, because the click listener
     * calls it without a null check.
     */
    private GiftPopuWindow giftPopuWindow;

    RvPropListAdapter propListAdapter;
    /**
     * Starts empty so the grid can appear before the request returns, and is reassigned to the
     * parsed list on success.
     */
    List<StoreDrivier> driviers;

    public void setFatherAct(GiftPopuWindow	giftPopuWindow){
        this.giftPopuWindow=giftPopuWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.prop_fragment_popu, container, false);
        // Binding must come before initData, which reads propRecycler.
        ButterKnife.bind(this,inflate);
        initData();
        return inflate;
    }

    /**
     * Does nothing if called before onCreateView has built the adapter.
     */
    public void setNoSelected(){
        if(propListAdapter!=null){
            propListAdapter.setItemNoSelected();
        }
    }

    private void initData() {
        driviers=new ArrayList<StoreDrivier>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        propRecycler.setLayoutManager(gridLayoutManager);
        propRecycler.setHasFixedSize(true);

        propListAdapter = new RvPropListAdapter(getActivity(), driviers, new RvPropListAdapter.PropItemClick() {
            @Override
            public void onItemClick(int postion) {
                giftPopuWindow.setPropValue(propListAdapter.getItem(postion));
            }
        });

        propRecycler.setAdapter(propListAdapter);
        getStoreDrivier();
    }

    private void getStoreDrivier() {
        new GetStoreDrivierRequest(null,new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                LogUtil.i("GetStoreDrivierRequest",msg);
                StoreDrivier storeDrivier=new StoreDrivier();
                try{
                final JSONObject json = new JSONObject(msg);
                 // Only the "data" object of the response is parsed, and its list becomes the grid
                 // contents.
                 storeDrivier = GsonUtil.parse(json.optJSONObject("data"), StoreDrivier.class);
                    driviers = storeDrivier.getList();
                    // A placeholder named "more" is appended, so the last cell after the fetched
                    // items is this entry.
                    StoreDrivier drivier = new StoreDrivier();
                    drivier.setName("more");
                    driviers.add(drivier);
                    propListAdapter.setData(driviers);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // Logs the code and shows the server message as a toast; the list is left
                // unchanged.
                LogUtil.i("GetStoreDrivierRequest",code);
                ToastUtil.showToast(msg);
            }
        });
    }

}
