package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

import java.util.Locale;

/**
 * Resources and sizes from the application context (set once by BaseApp), and the ranking
 * medal shown beside room messages.
 */
public class UIUtil {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int dip2px(int dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows a count, shortened from 1000 up: 1500 becomes "1.5K", 2300000 "2.3M".
     */
    public static void convertClanGold(String count, TextView textView) {
        String text = count;
        try {
            long n = Long.parseLong(count.trim());
            if (n >= 1000000) {
                text = String.format(Locale.US, "%.1fM", n / 1000000f);
            } else if (n >= 1000) {
                text = String.format(Locale.US, "%.1fK", n / 1000f);
            }
        } catch (NumberFormatException e) {
            // not a whole number: shown as given
        }
        textView.setText(text);
    }

    /*
     * Medal values are the LocalConfig *_LEVEL strings (SignUtils.setMy*Level). Each method
     * sets the medal only for the values of its own ranking and leaves the view alone otherwise,
     * so the four can be called in turn on the same view.
     */

    public static void charmSelect(float rank, ImageView view) {
        medal(rank, view, new float[]{120f, 118f, 110f, 102f}, R.mipmap.charm_first_identity,
                R.mipmap.charm_second_identity, R.mipmap.charm_three_identity, R.mipmap.charm_normal_identity);
    }

    public static void richeSelect(float rank, ImageView view) {
        medal(rank, view, new float[]{121f, 119f, 115f, 106f}, R.mipmap.riche_first_identity,
                R.mipmap.riche_second_identity, R.mipmap.riche_three_identity, R.mipmap.riche_normal_identity);
    }

    public static void charmUTOSelect(float rank, ImageView view) {
        medal(rank, view, new float[]{121.1f, 119.1f, 115.1f, 106.1f}, R.mipmap.charm_uto_first_identity,
                R.mipmap.charm_uto_second_identity, R.mipmap.charm_uto_three_identity, R.mipmap.charm_uto_normal_identity);
    }

    public static void richeUTOSelect(float rank, ImageView view) {
        medal(rank, view, new float[]{121.2f, 119.2f, 115.2f, 106.2f}, R.mipmap.riche_uto_first_identity,
                R.mipmap.riche_uto_second_identity, R.mipmap.riche_uto_three_identity, R.mipmap.riche_uto_normal_identity);
    }

    private static void medal(float rank, ImageView view, float[] values, int... medals) {
        for (int i = 0; i < values.length; i++) {
            if (rank == values[i]) {
                view.setImageResource(medals[i]);
                return;
            }
        }
    }
}
