/*
 * Opens Facebook's share dialog for a single link and relays the outcome to the app's
 * ShareResultCallback. The result reaches that callback only through the CallbackManager the
 * caller passes in, so the same manager must receive the activity's results.
 */
package com.EvlaLio.MSchat.utils;

import android.app.Activity;
import android.net.Uri;

import com.EvlaLio.MSchat.myListener.ShareResultCallback;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares a link on Facebook; the outcome goes to the ShareResultCallback once the caller passes
 * the activity result to callbackManager.
 */
public class ShareUtils {

    public static void facebookShare(Activity activity, CallbackManager callbackManager, String url,
                                     final ShareResultCallback callback) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Registered before show so the result already has a receiver. Each outcome is passed
        // straight on: success to onResult, cancel to onCancel, and errors with their exception.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callback.onResult();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(error);
            }
        });
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }
}
