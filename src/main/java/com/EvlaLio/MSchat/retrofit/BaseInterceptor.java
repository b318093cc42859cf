/*
 * OkHttp interceptor that builds a Cookie header from the two saved Set-Cookie strings and
 * attaches it to each outgoing request. Each saved value is cut down to its name=value part, and
 * the parts are joined with "; ".
 */
package com.EvlaLio.MSchat.retrofit;

import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.database.CookieSharePreference;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved session cookies (server_token and SERVERID, kept by CookieSharePreference from
 * the replies' Set-Cookie) with every request.
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Until the application object is available, the request goes out unchanged.
        if (BaseApp.getApplication() == null) {
            return chain.proceed(request);
        }
        CookieSharePreference store = CookieSharePreference.getAppConfig(BaseApp.getApplication());
        String cookie = join(pair(store.readServerToken()), pair(store.readServerId()));
        // When both stored values are null or empty, no header is added.
        if (cookie.isEmpty()) {
            return chain.proceed(request);
        }
        // header() replaces any Cookie header the request already carried.
        return chain.proceed(request.newBuilder().header("Cookie", cookie).build());
    }

    /** A saved Set-Cookie string keeps only its name=value part. */
    private static String pair(String setCookie) {
        if (setCookie == null) {
            return "";
        }
        int end = setCookie.indexOf(';');
        // Drops the attributes after the first semicolon, e.g. "SERVERID=x; Path=/" becomes
        // "SERVERID=x".
        return (end < 0 ? setCookie : setCookie.substring(0, end)).trim();
    }

    /**
     * Empty parts are skipped so no stray separator appears: ("", "b=2") gives "b=2", and ("a=1",
     * "b=2") gives "a=1; b=2".
     */
    private static String join(String a, String b) {
        if (a.isEmpty()) {
            return b;
        }
        return b.isEmpty() ? a : a + "; " + b;
    }
}
