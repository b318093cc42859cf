/*
 * Shows a full-screen gift animation. It reads the RongGiftMessage passed in the launching intent
 * and hands it to the GiftPreciousView in its layout. It then closes itself once that view reports
 * the animation has stopped.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.ui.view.GiftPreciousView;
import com.EvlaLio.MSchat.utils.LogUtil;

/**
 * 礼物特效的中转类
 */

public class GiftSpecialEffectsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_special_effects);

        int currentApiVersion = Build.VERSION.SDK_INT;
        // Portrait is locked only on API levels below 26. From Android O on, the orientation is
        // left as the system sets it.
        if (currentApiVersion < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        GiftPreciousView giftPreciousView = (GiftPreciousView) findViewById(R.id.gift_precious_layout);

        // The launching intent must carry the gift under the "gift" key, since its id is read on
        // the next line.
        RongGiftMessage rongGiftMessage = getIntent().getParcelableExtra("gift");

        LogUtil.d("gift_id",rongGiftMessage.get_id());

        giftPreciousView.setGift(rongGiftMessage, new GiftPreciousView.GiftAnimEnd() {
            @Override
            public void onGiftAnimStart() {

            }

            @Override
            public void onGiftAnimStop() {
                finish();
            }

            @Override
            public void onGiftAnimEnd() {

            }
        });
    }
}
