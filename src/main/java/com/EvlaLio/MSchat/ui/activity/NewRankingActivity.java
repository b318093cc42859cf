/*
 * Shows three leaderboard tabs in a view pager, opening on the page given by the "page" extra, and
 * a help icon that opens a details dialog. init reads the start index. initData then builds the
 * three fragments, gives each a reference to this activity, wires the tabs and adapter, and
 * selects that page.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.fragment.CharmFragment;
import com.EvlaLio.MSchat.ui.fragment.RicheFragment;
import com.EvlaLio.MSchat.ui.fragment.SentimentFragment;

import java.util.ArrayList;
import java.util.List;

public class NewRankingActivity extends BaseActivity {

    TextView title;
    ImageView goBack;
    ImageView rankDetails;
    TabLayout tabLayout;
    ViewPager viewPager;
    public String msg = "";
    private int mCurrentIndex = 0;

    private CharmFragment charmFragment;
    private RicheFragment richeFragment;
    private SentimentFragment sentimentFragment;
    private List<Fragment> fragments;

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Defaults to 0, the first tab; the value indexes the fragment order set in initData.
        mCurrentIndex = intent.getIntExtra("page", 0);
    }

    @Override
    protected void initData() {
        title.setText(R.string.is_ranking);
        goBack.setVisibility(View.VISIBLE);
        rankDetails.setVisibility(View.VISIBLE);
        charmFragment = new CharmFragment();
        richeFragment = new RicheFragment();
        sentimentFragment = new SentimentFragment();

        charmFragment.setNewRankingActivity(this);
        richeFragment.setNewRankingActivity(this);
        sentimentFragment.setNewRankingActivity(this);
        // 把fragment添加到集合中
        fragments = new ArrayList<>();
        // This order fixes the index used by the "page" extra: 0 sentiment, 1 charm, 2 riche.
        fragments.add(sentimentFragment);
        fragments.add(charmFragment);
        fragments.add(richeFragment);

        // A limit of 4 is more than the three pages, so all three fragments are kept alive.
        viewPager.setOffscreenPageLimit(4);

        // 关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // 关联数据
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                fragments);
        // Titles must follow the same order as the fragment list, or the tabs would be
        // mislabelled.
        myPagerAdapter.setTabTitle(new String[]{getString(R.string.sentiment_rank), getString(R
                .string.charm_rank), getString(R.string.riche_rank)});
        // 给ViewPager设置适配器
        viewPager.setAdapter(myPagerAdapter);
        // ViewPager clamps an index past the last page to the last page, so an out-of-range extra
        // still opens a valid tab.
        viewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    protected void setListener() {
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // supportFinishAfterTransition runs an exit transition if one was set and
                // otherwise just finishes.
                supportFinishAfterTransition();
            }
        });
        rankDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        String message = getString(R.string.rank_details);
        // Uses the charm fragment's msg once it is non-empty, and the rank_details string
        // otherwise; the other two fragments are not checked.
        if (charmFragment != null && !TextUtils.isEmpty(charmFragment.msg)) {
            message = charmFragment.msg;
        }
        // The positive listener does nothing, so the dialog only shows information.
        MyAlertDialog myAlertDialog = new MyAlertDialog(baseContext, new
                MyAlertDialog.OnPositiveAlterListener() {
                    @Override
                    public void onAlter() {

                    }
                });
        myAlertDialog.setTitle(getString(R.string.log_out_title));
        myAlertDialog.setMessage(message);
        myAlertDialog.show();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_new_rank;
    }


}
