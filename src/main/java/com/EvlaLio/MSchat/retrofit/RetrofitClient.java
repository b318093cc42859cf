/*
 * Keeps one shared Retrofit and OkHttp client and sends every GET, form POST, DELETE, multipart
 * upload and download through the RetrofitService interface. The private constructor builds the
 * OkHttp client, then Retrofit and the service proxy, and getInstance guards it with
 * double-checked locking. Most request helpers add a UDID parameter from BaseApp.getDeviceId_2
 * unless it returns "-1", then enqueue the call with the caller's callback. The generate* helpers
 * and the list-returning onUpload only assemble multipart parts, which can then be sent through
 * uploadMoreFile.
 */
package com.EvlaLio.MSchat.retrofit;

import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SecretUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    /**
     * Volatile, so a thread that reads instance outside the synchronized block in getInstance sees
     * a fully constructed client, not a half-built one.
     */
    private static volatile RetrofitClient instance;
    private Retrofit retrofit = null;
    private OkHttpClient okHttpClient = null;
    /**
     * Field initializers run before the constructor body, so baseUrl is already read from LocalUrl
     * when buildRetrofit uses it; it is read once, when the singleton is built.
     */
    private final String baseUrl = LocalUrl.getBaseUrl();
    /**
     * Service proxy set in buildRetrofit; every request method calls through it.
     */
    private RetrofitService retrofitService = null;

    private RetrofitClient() {
        buildRetrofit();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The outer check skips the lock once the singleton exists; the inner check stops two threads
     * that both saw null from each building a client.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the OkHttp client the first time and returns the same client afterwards; it is
     * public, so other code can reuse its interceptors and timeouts.
     */
    public OkHttpClient buildOkHttp() {
        if (okHttpClient == null) {

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and full bodies of requests and responses.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order added, so the logger sees each request
            // before BaseInterceptor runs and each response after it; connect, write and read
            // timeouts are each 10 seconds.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new BaseInterceptor())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Runs once from the constructor. Scalars is the only converter, so responses arrive as raw
     * String bodies, which is why RetrofitService declares Call<String>.
     */
    private void buildRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildOkHttp())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            retrofitService = retrofit.create(RetrofitService.class);
        }
    }



    /**
     * ----------------get------------------------
     */
    public void qqGet(String url,Map<String, String> maps, Callback callback) {
        // Sends the map as given, with no null substitution and no UDID, unlike onGet.
        Call<String> call = retrofitService.get(url,maps);
        call.enqueue(callback);
    }
    public Call onGet(String url, Map<String, String> maps, RetrofitCallback callback) {
        LogUtil.i("retro", "getUrl--->" + url);
        // params is the caller's own map, not a copy, so the UDID entry is written into it; a
        // non-null map must be mutable unless the device id is "-1".
        Map<String, String> params = maps;
        if (params == null) {
            params = new HashMap<>();
        }
        // When getDeviceId_2 returns "-1", no UDID is sent; any other value becomes the UDID query
        // parameter.
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId_2());
        }
        Call<String> call = retrofitService.get(url, params);
        call.enqueue(callback);
        // Logged after enqueue; call.request() shows the resolved URL with the query appended,
        // e.g. url "user/info" with UDID "abc" gives the base URL plus user/info?UDID=abc.
        LogUtil.i("retro", "getUrl--->" + call.request());
        return call;
    }

    /**
     * Synchronous variant: blocks the calling thread until the response arrives and throws
     * IOException on network failure; the only parameter sent is UDID.
     */
    public Response<String> onGet(String url) throws IOException {
        Map<String, String> params = new HashMap<>();

        if (!BaseApp.getDeviceId_2().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId_2());
        }
        Call<String> call = retrofitService.get(url, params);
        return call.execute();
    }

    /**
     * ----------------post------------------------
     */
    public Call onPost(String url, Map<String, String> maps, RetrofitCallback callback) {
        LogUtil.i("retro", "postUrl--->" + url);
        // The caller's map receives UDID here too; the fields go form-url-encoded in the request
        // body.
        Map<String, String> params = maps;
        if (params == null) {
            params = new HashMap<>();
        }
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId_2());
        }
        Call<String> call = retrofitService.post(url, params);
        LogUtil.i("RetrofitClient", "onPost--->" + call.request().toString());
        call.enqueue(callback);
        return call;
    }


    /**
     * Same as onPost except that no UDID field is added, so the server gets exactly the caller's
     * fields.
     */
    public Call onPostPay(String url, Map<String, String> maps, RetrofitCallback callback) {
        LogUtil.i("retro", "postUrl--->" + url);
        Map<String, String> params = maps;
        if (params == null) {
            params = new HashMap<>();
        }
        Call<String> call = retrofitService.post(url, params);
        LogUtil.i("RetrofitClient", "onPost--->" + call.request().toString());
        call.enqueue(callback);
        return call;
    }


    /**
     * ----------------delete------------------------
     */
    public Call onDelete(String url, Map<String, String> maps, RetrofitCallback callback) {
        // Fields travel in the DELETE body as form-url-encoded data, with the same UDID handling
        // as onPost, including writing it into the caller's map.
        LogUtil.i("retro", "postUrl--->" + url);
        Map<String, String> params = maps;
        if (params == null) {
            params = new HashMap<>();
        }
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            params.put("UDID", BaseApp.getDeviceId_2());
        }
        Call<String> call = retrofitService.delete(url, params);
        call.enqueue(callback);
        return call;
    }

    /**
     * ----------------upload------------------------
     */
    public void onUpload(String url, String formName, String filename, File file, Map<String, String> maps, RetrofitCallback callback) {
        // Part order is file first, then UDID, then the map's fields in its iteration order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // A null or missing file is skipped and the request still goes out with only the text
        // fields.
        if (file != null && file.exists()) {
            String name = file.getName();
            // Extension of the file on disk: the text after the last dot, lower-cased, e.g.
            // "Clip.MP4" gives "mp4"; a name without a dot yields the whole name.
            String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
            RequestBody requestBody;
            // png and jpg both get image/jpg; anything not matched falls through to
            // multipart/form-data.
            if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg")) {
                requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

            } else if (type.equalsIgnoreCase("mp4")) {
                requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else if (type.equalsIgnoreCase("mp3")) {
                requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
            } else {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            }
            //设置文件类型
            String filetype = filename.substring(filename.lastIndexOf("."), filename.length());
            // The name sent is SecretUtil.bytesToMD5 of the filename parameter plus that
            // parameter's extension from its last dot, e.g. "a.b.png" keeps ".png"; it doesn't
            // depend on the file's own name. filename must contain a dot, since lastIndexOf
            // returns -1 and substring(-1) throws.
            String f_name = SecretUtil.bytesToMD5(filename);
            String md5Str = f_name + filetype;
            LogUtil.i("addFormDataPart--", filename + "-------" + md5Str);
            builder.addFormDataPart(formName, md5Str, requestBody);
        }
        // Added whether or not a file part was added.
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            builder.addFormDataPart("UDID", BaseApp.getDeviceId_2());
        }
        if (maps != null && maps.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        // Sent through the same multipart endpoint as uploadMoreFile.
        retrofitService.upload(url, parts).enqueue(callback);
    }

    /**
     * Builds the same parts in the same order as the enqueueing onUpload, but returns them for the
     * caller to send.
     */
    public List<MultipartBody.Part> onUpload(String formName, String filename, File file, Map<String, String> maps) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (file != null && file.exists()) {
            String name = file.getName();
            String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
            RequestBody requestBody;
            if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg")) {
                requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

            } else if (type.equalsIgnoreCase("mp4")) {
                requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else if (type.equalsIgnoreCase("mp3")) {
                requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
            } else {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            }
            //设置文件类型
            String filetype = filename.substring(filename.lastIndexOf("."), filename.length());
            String f_name = SecretUtil.bytesToMD5(filename);
            String md5Str = f_name + filetype;
            LogUtil.i("addFormDataPart--", filename + "-------" + md5Str);
            builder.addFormDataPart(formName, md5Str, requestBody);
        }
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            builder.addFormDataPart("UDID", BaseApp.getDeviceId_2());
        }
        if (maps != null && maps.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    /**
     * Always labels the file video/mp4 whatever its extension and keeps the file's own name; UDID
     * comes after the file part.
     */
    public List<MultipartBody.Part> generateVideoMult(File file, String uploadName){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null && file.exists()) {
            String name = file.getName();
            String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
            RequestBody requestBody;
            requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            builder.addFormDataPart(uploadName, file.getName(), requestBody);
        }
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            builder.addFormDataPart("UDID", BaseApp.getDeviceId_2());
        }
        return builder.build().parts();
    }

    /**
     * Every file part is named "avatar.jpg" regardless of its real name or detected type; there is
     * no mp3 branch here, so mp3 is sent as multipart/form-data.
     */
    public List<MultipartBody.Part> generateMult(File file, String uploadName, Map<String, String> maps){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null && file.exists()) {
            String name = file.getName();
            String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
            RequestBody requestBody;
            if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg")) {
                requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

            } else if (type.equalsIgnoreCase("mp4")) {
                requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            }
            builder.addFormDataPart(uploadName, "avatar.jpg", requestBody);
        }
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            builder.addFormDataPart("UDID", BaseApp.getDeviceId_2());
        }
        if (maps != null && maps.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().parts();
    }

    /**
     * ----------------upload-----多张图片---多张文件------多张音频----等混合------------
     */
    public List<MultipartBody.Part> generateMultipartBody(String formName, Map<String, File> filenameAndPath, Map<String, String> maps) {

        // Here UDID is the first part, ahead of the files, unlike onUpload.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            builder.addFormDataPart("UDID", BaseApp.getDeviceId_2());
        }
        if (filenameAndPath != null && filenameAndPath.size() > 0) {
            // All files share the form field formName; each key is the original filename used for
            // the sent name and extension, and each value is the file whose bytes are sent.
            for (Map.Entry<String, File> map : filenameAndPath.entrySet()) {
                // There is no null or exists check here, unlike onUpload, so each value must be a
                // non-null File.
                File file = map.getValue();
                String name = file.getName();
                String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                RequestBody requestBody;
                if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg")) {
                    requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                } else if (type.equalsIgnoreCase("mp4")) {
                    requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                } else {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                //设置文件类型
                String filetype = map.getKey().substring(map.getKey().lastIndexOf("."), map.getKey().length());
                // Same naming as onUpload but taken from the map key, so every key needs a dot,
                // e.g. key "photo.jpg" becomes the bytesToMD5 result plus ".jpg".
                String f_name = SecretUtil.bytesToMD5(map.getKey());
                String md5Str = f_name + filetype;
                LogUtil.i("generateMultipartBody--", map.getKey() + "-------" + md5Str);
                builder.addFormDataPart(formName, md5Str, requestBody);
            }
        }
        // Text fields come last, after UDID and the files.
        if (maps != null && maps.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        return builder.build().parts();
    }

    /**
     * Same as the three-argument overload, without extra text fields.
     */
    public List<MultipartBody.Part> generateMultipartBody(String formName, Map<String, File> filenameAndPath) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!BaseApp.getDeviceId_2().equals("-1")) {
            builder.addFormDataPart("UDID", BaseApp.getDeviceId_2());
        }
        if (filenameAndPath != null && filenameAndPath.size() > 0) {
            for (Map.Entry<String, File> map : filenameAndPath.entrySet()) {
                File file = map.getValue();
                String name = file.getName();
                String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                RequestBody requestBody;
                if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg")) {
                    requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                } else if (type.equalsIgnoreCase("mp4")) {
                    requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                } else {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                //设置文件类型
                String filetype = map.getKey().substring(map.getKey().lastIndexOf("."), map.getKey().length());
                String f_name = SecretUtil.bytesToMD5(map.getKey());
                String md5Str = f_name + filetype;
                LogUtil.i("generateMultipartBody--", map.getKey() + "-------" + md5Str);
                builder.addFormDataPart(formName, md5Str, requestBody);
            }
        }
        return builder.build().parts();
    }
    /**
     * ----------------上传  json------------------------
     */
    public RequestBody generateJsonBody(String[] keys, Object[] values) {
        JSONObject jsonObject = new JSONObject();
        if (keys != null && keys.length > 0 && values != null) {
            // the values are not written into the body
            int length = values.length;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return requestBody;
    }

    /**
     * @desc 上传多张照片
     */
    public void uploadMoreFile(String url, List<MultipartBody.Part> mBuilder, RetrofitCallback callback) {
        // Sends prebuilt parts as one multipart POST; no UDID is added here, since the part
        // builders add it themselves.
        retrofitService.upload(url, mBuilder).enqueue(callback);
    }

    /**
     * The callback receives the raw ResponseBody rather than a String, so binary content bypasses
     * the scalars converter; the callback is responsible for reading and closing the body.
     */
    public void downloadFile(String url, Callback<ResponseBody> callback) {
        retrofitService.downloadFile(url).enqueue(callback);
    }
}
