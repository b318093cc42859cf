/*
 * Shows a static banner board screen: the fragment only inflates its layout into the container and
 * leaves attaching it to the fragment manager.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.R;

public class BannerBoardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner_board,container,false);
    }
}
