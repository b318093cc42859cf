/*
 * Adapts Retrofit's string-body callback into two abstract hooks, onSuccess and onFail. A
 * successful HTTP response first hands its headers to the application's session-cookie check. Its
 * body is then parsed as JSON and routed by the "code" field: "0" goes to onSuccess with the raw
 * body, and most other codes go to onFail with the "msg" field, some after showing it as a toast.
 * Codes "2" and "7" are only logged, so neither hook runs for them. Non-2xx responses and
 * transport failures also end in onFail.
 */
package com.EvlaLio.MSchat.retrofit;

import android.text.TextUtils;

import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RetrofitCallback implements Callback<String> {

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response != null && response.isSuccessful()) {
            Headers headers = response.headers();
            // Runs before any body check, so even empty or error-code bodies update the session.
            BaseApp.getApplication().checkRetrofitSessionCookie(headers.toMultimap());
            String stringBody = response.body();
            LogUtil.i("RetrofitCallback", "onResponse jsonobject--->" + call.request().url().encodedPath() + "");
            // An empty or null body fails with code "-99" before any JSON parsing.
            if (TextUtils.isEmpty(stringBody)) {
                onFail("-99", "getString(R.string.request_fail)");
                return;
            }
            try {
                JSONObject jsonobject = new JSONObject(stringBody);
                // optString yields "" for a missing field, so {"msg":"x"} falls to default and
                // calls onFail("", "x"); a numeric 0 becomes "0".
                String code = jsonobject.optString("code");
                String msg = jsonobject.optString("msg");
                switch (code) {
                    case "0":
                        // onSuccess runs inside the try, so a JSONException it throws is caught
                        // below and turns into onFail("-99", ...) after onSuccess has started.
                        onSuccess(code, stringBody);
                        break;
                    case "-1":
                        ToastUtil.showToast(msg);
                        LogUtil.i("RetrofitCallback", "BUG_ERROR");
                        onFail(code, msg);
                        break;
                    case "5":
                        LogUtil.i("RetrofitCallback", "SYSTEM_ERROR");
                        ToastUtil.showToast(msg);
                        onFail(code, msg);
                        break;
                    case "1":
                        LogUtil.i("RetrofitCallback", "PARAM_ERROR");
                        onFail(code, msg);
                        break;
                    case "2":
                        LogUtil.i("RetrofitCallback", "LOG_STATUS_ERROR");
                        break;
                    case "3":
                        ToastUtil.showToast(msg);
                        // Cancels the call and logs its full URL before reporting the version
                        // failure.
                        call.cancel();
                        LogUtil.i("RetrofitCallback", "jsonobject--->" + call.request().url() + "");
                        LogUtil.i("RetrofitCallback", "VERSION_ERROR");
                        onFail(code, msg);
                        break;
                    case "4":
                        LogUtil.i("RetrofitCallback", "SERVER_MAINTAINED");
                        ToastUtil.showToast(msg);
                        onFail(code, msg);
                        break;
                    case "6":
                        onFail(code, msg);
                        break;
                    case "1003":
                        LogUtil.i("RetrofitCallback", "ACCOUNT_ERROR");
                        onFail(code, msg);
                        break;
                    case "7":
                        LogUtil.i("BLACK_LIST", "msg-->" + msg + "被封禁");
                        LogUtil.i("RetrofitCallback", "BLACK_LIST");
                        break;
                    default:
                        LogUtil.i("RetrofitCallback", "default");
                        onFail(code, msg);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onFail("-99", e.getMessage() + "");
            }
        } else {
            // Failure code is "100" followed by the HTTP status, e.g. a 404 gives "100404".
            onFail("100" + response.code(), "response is null or response fail");
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.i("RetrofitCallback", "onFailure jsonobject--->" + call.request().url());
        LogUtil.i("RetrofitCallback", "onFailure Throwable--->" + t.getMessage() + "");
        // Cancellation is checked first, so a cancelled call reports as cancelled whatever the
        // throwable type. The code passed is the throwable's message, or "null" when it has none.
        if (call.isCanceled()) {
            onFail(t.getMessage() + "", "request already cancelled ");
        } else if (t instanceof SocketTimeoutException) {
            onFail(t.getMessage() + "", "TimeoutException");
        } else if (t instanceof TimeoutException) {
            onFail(t.getMessage() + "", "TimeoutException");
        } else if (t instanceof IOException) {
            onFail(t.getMessage() + "", "message");
        } else if (t instanceof HttpException) {
            onFail(t.getMessage() + "", "HttpException");
        } else {
            onFail(t.getMessage() + "", "message");
        }
    }

    /**
     * Called only for code "0", with the full unparsed body.
     */
    public abstract void onSuccess(String code, String string) throws JSONException;

    /**
     * code is the server's code, "-99" for an empty or unparsable body, "100" plus the HTTP
     * status, or a throwable's message.
     */
    public abstract void onFail(String code, String string);
}
