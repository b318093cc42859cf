/*
 * Fetches lists of effect images from the server and downloads them into folders under the app's
 * external Pictures directory. ReplayImage (gifts) and ReplayDrivierImage (vehicles) send the
 * last-update time saved in UpdateTimeSharePreference. DownIdImage asks for a single id. Each
 * success passes the response to parseJson with a type code: 1 for gift, 2 for vehicle, 0 for a
 * single id. parseJson treats every key except last_update as a folder name and starts one
 * asynchronous download per URL. It writes the returned time back only for types 1 and 2.
 */
package com.EvlaLio.MSchat.helper;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.UpdateTimeSharePreference;
import com.EvlaLio.MSchat.engine.chatroom.EffectImageRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SDCardHelper;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRoomImageHelp {

    private Context context;
    /**
     * Source of the gift and vehicle last-update times sent with each request; parseJson writes
     * the server's new time back into it.
     */
    private UpdateTimeSharePreference preference;

    public ChatRoomImageHelp(Context context) {
        this.context = context;
        preference = UpdateTimeSharePreference.getAppConfig(context);
    }


    /**
     * On success the data is parsed with type 2, so the returned last_update replaces the saved
     * vehicle time. On failure only a toast is shown, and the saved time stays as it was.
     */
    public void ReplayDrivierImage() {
        String lastupdata = preference.readVehicleTime();
        Log.i("ChatRoomImageHelp", "读取车的特效  车图片的lastupdata是---->" + lastupdata);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "vehicle");
        params.put("last_update", lastupdata);
        new EffectImageRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("ChatRoomImageHelp", "车图片数据----》" + data);
                parseJson(data, 2);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });

    }

    /**
     * Gift counterpart of ReplayDrivierImage: sends the gift time and parses the result with type
     * 1, so only the gift time is updated.
     */
    public void ReplayImage() {

        String lastupdata = preference.readGiftTime();
        LogUtil.i("ChatRoomImageHelp", "读取图片特效  图片的lastupdata是---->" + lastupdata);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "gift");
        params.put("last_update", lastupdata);
        new EffectImageRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("ChatRoomImageHelp", "读取图片数据----》" + data);
                parseJson(data, 1);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends "0" as last_update instead of a stored time and parses with type 0, so neither saved
     * time is changed by this fetch.
     */
    public void DownIdImage(String type, String id) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("_id", id);
        params.put("last_update", "0");
        new EffectImageRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("ChatRoomImageHelp", "读取图片数据----》" + data);
                parseJson(data, 0);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Reads the whole body into memory in 1024-byte chunks, then saves it under folder Path with
     * the name Path_i. For example, key "rocket" and index 2 give the folder Pictures/rocket and
     * the file rocket_2. An IOException is printed and nothing is saved; a network failure is only
     * logged.
     */
    private void downImage(String url, String Path, int i) {
        String path = Environment.DIRECTORY_PICTURES + "/" + Path;
        String fileName = Path + "_" + i;
        RetrofitClient.getInstance().downloadFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        InputStream inputStream = response.body().byteStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] tmp = new byte[1024];
                        int l;
                        while ((l = inputStream.read(tmp)) != -1) {
                            baos.write(tmp, 0, l);
                        }
                        SDCardHelper.saveFileToSDCardPrivateFilesDir(baos.toByteArray(), path, fileName, context);
                        LogUtil.i("ChatRoomImageHelp", "下载并保存到了---》" + path + "名字----》" + fileName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the body even when reading throws partway
                    // through.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.i("download", "下载失败");
            }
        });
    }

    private void parseJson(String data, int type) {

        JSONObject jsonObject = null;
        try {
            JSONObject jsonObject1 = new JSONObject(data);
            // getJSONObject throws JSONException when "data" is absent or not an object; the catch
            // below then just prints it.
            jsonObject = jsonObject1.getJSONObject("data");
            if (jsonObject != null) {
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Every other key names a target folder, and its value must be a JSON array of
                    // image addresses.
                    if (!key.equals("last_update")) {
                        // Keys whose resolved path leaves the Pictures directory, such as "../x"
                        // or "a/../../b", are skipped before any file work.
                        if (!isInsideDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), key)) {
                            LogUtil.i("ChatRoomImageHelp", "忽略无效的目录名--->" + key);
                            continue;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        String path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + key;
                        // The folder path is handed to SDCardHelper.removeFileFromSDCard before
                        // the new downloads for this key are started.
                        SDCardHelper.removeFileFromSDCard(path);
                        LogUtil.i("ChatRoomImageHelp", "需要删除的文件地址--->" + path);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LogUtil.i("ChatRoomImageHelp", "图片的地址-->" + jsonArray.get(i));
                            // The array index becomes the file-name suffix, so files follow the
                            // server's array order: rocket_0, rocket_1, and so on.
                            downImage(LocalUrl.getPicUrl(jsonArray.get(i).toString()), key, i);
                        }
                    } else {
                        String picLastUpdata = jsonObject.getString("last_update");
                        LogUtil.i("ChatRoomImageHelp", "最后更新的时间--->" + picLastUpdata);
                        // Type 0 matches neither branch, so a single-id fetch never changes a
                        // saved time. The time is saved as soon as this key is reached, without
                        // waiting for downloads started for other keys.
                        if (type == 1) {
                            preference.saveGiftTime(picLastUpdata);
                        } else if (type == 2) {
                            preference.saveVehicleTime(picLastUpdata);
                        }
                    }
                }
            } else {
                LogUtil.i("ChatRoomImageHelp", "--图片返回的数据为空-");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both paths are canonicalised, so ".." and links are resolved first. The target must then
     * start with the base path plus a separator. This means "" and "." (the base itself) fail,
     * while "a/b" passes. A null baseDir falls back to the current directory, and any IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File baseDir, String name) {
        try {
            File base = (baseDir != null ? baseDir : new File("")).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
