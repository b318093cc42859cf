/*
 * Converts dp to pixels using the app's display density, rounding half up: 10dp at density 2.5
 * gives 25.
 */
package com.EvlaLio.MSchat.constant;

import com.EvlaLio.MSchat.base.BaseApp;

public class CommonUtil {


    public static int dip2px(float dpValue) {
        final float scale = BaseApp.getApplication().getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }
}
