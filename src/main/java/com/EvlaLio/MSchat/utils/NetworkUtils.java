/*
 * Reports whether the device has an active network that is available, reading the
 * ConnectivityManager through UIUtil's context.
 */
package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{

    public static boolean isNetworkConnected()
    {
        NetworkInfo info = getActiveNetworkInfo().getActiveNetworkInfo();
        // With no active network this is null, and the method reports that as not connected
        // instead of throwing.
        if (info != null)
        {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Returns the ConnectivityManager system service, so it relies on UIUtil.getContext returning
     * a usable context.
     */
    private static ConnectivityManager getActiveNetworkInfo()
    {
        return (ConnectivityManager) UIUtil.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
