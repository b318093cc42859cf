/*
 * Collects the last sign-up details (gender, nickname, birthday, avatar and an optional numeric
 * invitation code) and uploads them in one request. init reads the phone number, password and city
 * from the launching intent and the channel from manifest metadata. Clicks route through onClick
 * to gender selection, a date picker, the avatar popup or postSignUpInfo. The camera and gallery
 * flows both put the avatar at LocalConfig.AVATAR_PATH on external storage, and postSignUpInfo
 * uploads the file at that path. On success the returned user data lands in myData, is persisted
 * by saveLoginInfo, and the app moves to MainActivity after closing all activities.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.picker.DatePicker;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.domain.MyData;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.ui.popupWindow.SelectPicPopupWindow;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ImageUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONException;
import org.json.JSONObject;

public class SignLastActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ic_back_btn)
    ImageView iv_back;
    @Bind(R.id.title_tv)
    TextView tv_title;
    @Bind(R.id.iv_head_sign_up_activity)
    CircleImageView iv_head;
    @Bind(R.id.female_btn)
    AppCompatTextView femaleBtn;
    @Bind(R.id.male_btn)
    AppCompatTextView maleBtn;
    @Bind(R.id.edit_name)
    EditText et_name;
    @Bind(R.id.birthday_layout)
    LinearLayout ll_birthday;
    @Bind(R.id.birthday_tv)
    TextView tv_birthday;
    @Bind(R.id.edit_invitation)
    EditText Invitation_code;
    @Bind(R.id.btn_ensure_sign_up_activity)
    Button btn_ensure;
    @Bind(R.id.lin_gender)
    LinearLayout linGender;
    @Bind(R.id.tv_non_select)
    AppCompatTextView tvNon;
    /**
     * Created anew on each avatar tap; itemsOnClick dismisses it first, so it is non-null whenever
     * that listener runs.
     */
    private SelectPicPopupWindow menuWindow;
    private Context baseContext;
    /**
     * Empty until a gender button is pressed, then "female" or "male"; postSignUpInfo refuses to
     * submit while it is empty.
     */
    private String gender = "";
    private String mobile;
    private String pwd;
    /**
     * Sent as-is when the picker is never used, and shown at start by initData; the picker
     * overwrites it in year-month-day form.
     */
    private String birthday = "1990-01-01";
    private MyData myData;
    /**
     * Stays empty unless the invitation field holds only digits when the form is submitted.
     */
    private String invite = "";
    private boolean isChooseSex = false;
    private String cityInfo;
    /**
     * Filled from the UMENG_CHANNEL meta-data in init and sent as the "channel" upload field.
     */
    private String channel;

    @Override
    protected int getRootView() {
        return R.layout.activity_sign_up_last;
    }

    @Override
    protected void init() {
        baseContext = this;
        MobclickAgent.onEvent(this, "PhoneEditInfo");
        // The launching screen must supply the "number", "pwd" and "cityinfo" extras; trim is
        // called on cityinfo directly, so that extra must be present.
        mobile = getIntent().getStringExtra("number");
        LogUtil.d("gg", "mobile" + mobile);
        pwd = getIntent().getStringExtra("pwd");
        cityInfo = getIntent().getStringExtra("cityinfo");
        LogUtil.i("cityInfo", "cityInfo=" + cityInfo);
        // A blank or whitespace-only city is replaced with a fixed three-part placeholder, so the
        // "city" field is never empty.
        if (TextUtils.isEmpty(cityInfo.trim())) {
            cityInfo = "火星 火星 火星";
        }

        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Requires the application to declare meta-data, since metaData is read without a check.
        channel = appInfo.metaData.getString("UMENG_CHANNEL");
        LogUtil.i("tag", "渠道名称------------------》》》》" + channel);

        // Asks for camera and storage access up front. The request code 200 is also used for the
        // pre-7.0 camera intent, but permission results and activity results arrive through
        // separate callbacks, so the two do not collide.
        PermissionGen.with(this)
                .addRequestCode(CAMERA_PERMISSION_REQUEST)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();

    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.signin);
        tv_birthday.setText(birthday);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        btn_ensure.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);
        femaleBtn.setOnClickListener(this);
        maleBtn.setOnClickListener(this);
    }

    /**
     * Only the six views registered in setListener reach this method; the gender container and its
     * hint are not clickable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back_btn:
                ActivityUtil.finishActivty();
                break;
            case R.id.iv_head_sign_up_activity:
                menuWindow = new SelectPicPopupWindow(baseContext, itemsOnClick);
                menuWindow.setVideoBtnVisible(View.GONE);
                // The popup is anchored at the bottom centre of the root layout. The video button
                // is hidden, so normally only the photo and camera choices are offered.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_last_sign_up_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_ensure_sign_up_activity:
                postSignUpInfo();
                break;
            case R.id.female_btn:
                onGenderChoose(true);
                break;
            case R.id.male_btn:
                onGenderChoose(false);
                break;
            case R.id.birthday_layout:
                onYearMonthPicker();
                break;
            default:
                break;
        }
    }

    /**
     * isGirl true selects female. Besides recording the choice, this resets the red container
     * background and hides the hint that postSignUpInfo shows when gender is missing. For example,
     * tapping male sets gender to "male", gives the male button its selected background and resets
     * the female one.
     */
    private void onGenderChoose(boolean isGirl) {
        ToastUtil.showToast(R.string.sex_notification);
        isChooseSex = true;
        linGender.setBackgroundResource(R.color.myWhite);
        tvNon.setVisibility(View.GONE);
        if (isGirl) {
            gender = "female";
            femaleBtn.setBackgroundResource(R.drawable.bg_sign_gender_girl_bg);
            maleBtn.setBackgroundResource(R.drawable.bg_sign_gender_no_select);
        } else {
            gender = "male";
            femaleBtn.setBackgroundResource(R.drawable.bg_sign_gender_no_select);
            maleBtn.setBackgroundResource(R.drawable.bg_sign_gender_boy_bg);
        }
    }

    /**
     * 选择生日（1919-2015）
     */
    private void onYearMonthPicker() {
        // The wheel offers years 1919 to 2015 and always opens at 1990-6-4, whatever birthday
        // currently holds.
        DatePicker picker = new DatePicker(this, 0);
        picker.setRange(1919, 2015);//年份范围
        picker.setSelectedItem(1990, 6, 4);
        picker.setLabel("", "", "");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three picker strings are joined as given, so any zero-padding the picker
                // applies ends up in the value sent to the server.
                birthday = year + "-" + month + "-" + day;
                tv_birthday.setText(birthday);
            }
        });
        picker.show();
    }

    /**
     * 上传用户信息
     */
    private void postSignUpInfo() {
        // Gender is the only field checked before sending. Returning here happens before the
        // button is disabled, so the user can pick a gender and press again.
        if (TextUtils.isEmpty(gender)) {
            linGender.setBackgroundResource(R.drawable.bg_lin_gender);
            tvNon.setVisibility(View.VISIBLE);
            return;
        }

        // Prevents a second upload from repeated taps; only onFail re-enables it, because success
        // leaves the screen.
        btn_ensure.setEnabled(false);

        // An empty field skips this block, leaving invite at its previous value, which starts as
        // "".
        if (Invitation_code.getText() != null && Invitation_code.getText().toString().length() > 0) {
            // With matches(), "[0-9]*" accepts only an all-digit string. For example, "12345" is
            // sent, while "12a45" results in an empty invite_code.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher(Invitation_code.getText().toString());

            LogUtil.i("tag", "邀请码为--------》" + matcher);

            if (matcher.matches()) {
                invite = Invitation_code.getText().toString();

                LogUtil.i("tag", "邀请码为--》" + invite);
            } else {
                invite = "";
            }
        }

        // The same external-storage path the camera and gallery flows write the avatar to; the
        // file at this path is what gets uploaded.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + LocalConfig.AVATAR_PATH);

        showProgressDialog("");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("gender", gender);
        // The nickname is trimmed but not checked for emptiness here.
        paramsMap.put("nick_name", et_name.getText().toString().trim());
        paramsMap.put("birthday", birthday);
        paramsMap.put("city", cityInfo);
        // The JPush registration id of this device is sent as device_id.
        paramsMap.put("device_id", JPushInterface.getRegistrationID(baseContext));
        paramsMap.put("channel", channel);
        paramsMap.put("invite_code", invite);
        LogUtil.i("postSignUpInfo--", file.getAbsolutePath());

        // Sends the file under the part name "photo" and file name "avatar.jpg", together with
        // every entry of paramsMap.
        RetrofitClient.getInstance().onUpload(LocalUrl.POST_SIGN_UP_INFO, "photo", "avatar.jpg", file, paramsMap, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String resultInfo) {
                dismissProgressDialog();
                //删除avatar缓存
                ImageUtil.deleteFile(LocalConfig.AVATAR_PATH);
                LogUtil.i("postSignUpInfo", "signupLastFragment-->" + resultInfo);
                JSONObject jsonObject = null;
                try {
                    LogUtil.i("postSignUpInfo", "signupLastFragment-->222" + resultInfo);
                    // Expects resultInfo to be JSON with a "data" member that parses into MyData.
                    // If a JSONException is caught, myData keeps its prior value, which the
                    // following lines then read.
                    jsonObject = new JSONObject(resultInfo);
                    myData = GsonUtil.parse(jsonObject.getString("data"), MyData.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.i("postSignUpInfo", "signupLastFragment-->4333");
                //友盟统计
                MobclickAgent.onProfileSignIn(myData._id);

                // The id, token and credentials are stored before MainActivity is started, so they
                // are in place when it runs.
                saveLoginInfo();
                Intent intent = new Intent(baseContext, MainActivity.class);
                intent.putExtra("sign", "phone");
                startActivity(intent);
                // Closes the whole sign-up chain, so back navigation from MainActivity does not
                // return to these screens.
                ActivityUtil.finishAllActivity();
            }

            @Override
            public void onFail(String code, String resultInfo) {
                // Shows the server's message and re-enables the button so the user can correct the
                // form and retry.
                ToastUtil.showToast(resultInfo);
                LogUtil.d("SignUpLastActivity", "onError:" + resultInfo);
                dismissProgressDialog();
                btn_ensure.setEnabled(true);
            }
        });
    }

    /**
     * 相册选择成功后，保存图片到本地，作为头像
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // checkPermission returns true when storage write access is missing, so the first branch
        // runs when it is granted. It recreates the gallery's photo folder if needed, then saves
        // the picked image to AVATAR_PATH and shows it in iv_head. Otherwise the selection is
        // parked in currentResultList and the save is finished in onRequestPermissionsResult under
        // code 1001.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (!checkPermission()) {
                File folder = baseApp.coreConfig.getTakePhotoFolder();
                if (folder == null || !folder.exists()) {
                    baseApp.initGalleryFinal();
                }
                ImageUtil.savePhotoToPath(resultList, iv_head, LocalConfig.AVATAR_PATH);
            } else {
                currentResultList = resultList;
                applyForPermission();
            }
        }


        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showToast("图片选择失败，请重试");
        }
    };
    /**
     * Holds the gallery selection between the storage permission request and its result; it is
     * read only when code 1001 comes back fully granted.
     */
    private List<PhotoInfo> currentResultList;

    /**
     * 为弹出窗口view实现监听
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed before any branch runs. Picking a photo opens a single-image
        // gallery with square cropping; its result arrives through mOnHanlderResultCallback, not
        // onActivityResult.
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            Uri imageUri;
            int id = v.getId();
            if (id != R.id.pickPhotoBtn) {
                if (id != R.id.pickVideoBtn) {
                    if (id == R.id.takePhotoBtn) {
                        // VERSION_CODES.M is 23, so this branch covers API 24 (7.0) and above, and
                        // API 23 takes the thumbnail path below.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                            Log.i("tag", "hxz7.0");
                            File avatar = new File(Environment.getExternalStorageDirectory(),
                                    LocalConfig.AVATAR_PATH);
                            // Creates the avatar's parent directories so the camera app can write
                            // the full-size photo there.
                            if (!avatar.getParentFile().exists()) {
                                avatar.getParentFile().mkdirs();
                            }
                            // On API 24+ a plain file URI cannot be handed to another app, so a
                            // content URI is built. The authority string must match the
                            // FileProvider declared in the manifest.
                            imageUri = FileProvider.getUriForFile(baseContext,
                                    "com.EvlaLio.MSchat.FileProvider",
                                    avatar);
                            //添加Uri 读取权限

                            Intent getImageByCamera = new Intent();
                            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            // Request code 1006 is matched in onActivityResult, which reads the
                            // full photo back from AVATAR_PATH.
                            startActivityForResult(getImageByCamera, 1006);
                        } else {
                            // Without EXTRA_OUTPUT the camera returns only a small thumbnail in
                            // the result extras, handled under CAMERA_PERMISSION_REQUEST.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAMERA_PERMISSION_REQUEST);
                        }
                    }
                } else {
                    // Requests permissions with code 2 and immediately launches a video picker
                    // with the same code, without waiting for the permission answer.
                    PermissionGen.with(SignLastActivity.this)
                            .addRequestCode(2)
                            .permissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .request();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    startActivityForResult(intent, 2);
                }
            } else {
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(1).setEnableEdit(true).setEnableCrop(true).setCropSquare(true).build();
                GalleryFinal.openGallerySingle(1, functionConfig, mOnHanlderResultCallback);
            }
        }
    };


    /**
     * 处理拍照返回的头像
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both camera branches end with a bitmap at AVATAR_PATH and in iv_head. If decoding yields
        // null, they fall back to the default_avatar resource, so a file still exists for upload.
        super.onActivityResult(requestCode, resultCode, data);

        // The two codes are concatenated without a separator; for example, 1006 with RESULT_OK
        // (-1) logs "1006-1".
        LogUtil.i("tag", "------------>" + requestCode + resultCode);
        // 拍照结果写入文件（7.0及以上）
        if (resultCode == RESULT_OK && requestCode == 1006) {
            Log.i("tag", "------------>执行7.0");
            // 显示图片
            Bitmap bp;
            String photoPath = Environment
                    .getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH;
            LogUtil.i("tag", "path地址--- 》" + photoPath);
            // Reads the full-size photo the camera wrote to AVATAR_PATH, then saveBitmap2file
            // writes it back to the same path.
            bp = ImageUtil.getImage(photoPath);
            if (bp != null) {
                ImageUtil.saveBitmap2file(bp, Environment
                        .getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                iv_head.setImageBitmap(bp);
            } else {
                bp = BitmapFactory.decodeResource(getResources(), R.mipmap.default_avatar);
                ImageUtil.saveBitmap2file(bp, Environment
                        .getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                iv_head.setImageBitmap(bp);
            }
        }

        // 拍照结果以缩略图返回
        if (resultCode == RESULT_OK && data != null && requestCode == CAMERA_PERMISSION_REQUEST) {
            Bundle b = data.getExtras();
            Bitmap bp = b != null ? (Bitmap) b.get("data") : null;
            if (bp != null) {
                iv_head.setImageBitmap(bp);
                ImageUtil.saveBitmap2file(bp, Environment
                        .getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
            } else {
                bp = BitmapFactory.decodeResource(getResources(), R.mipmap.default_avatar);
                ImageUtil.saveBitmap2file(bp, Environment
                        .getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                iv_head.setImageBitmap(bp);
            }

        }

    }

    /**
     * Shared by the startup permission request and the pre-7.0 camera intent.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 200;

    /*
     * 检查本地存储权限
     */
    public boolean checkPermission() {
        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /*
       申请本地存储权限
     */
    public void applyForPermission() {
        // Code 1001 is the only permission result that completes a pending gallery save.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending save resumes only for code 1001 with every permission granted. Any partly
        // denied or empty result, for any request code including the startup 200 request, falls
        // into the toast branch.
        if (requestCode == 1001 && allGranted(grantResults)) {
            File folder = baseApp.coreConfig.getTakePhotoFolder();
            if (folder == null || !folder.exists()) {
                baseApp.initGalleryFinal();
            }
            if (currentResultList != null && currentResultList.size() > 0) {
                ImageUtil.savePhotoToPath(currentResultList, iv_head, LocalConfig.AVATAR_PATH);
            }
        } else if (!allGranted(grantResults)) {
            ToastUtil.showToast("拒绝授权,将导致部分功能不可用");
        }
    }

    /**
     * A null or empty array counts as not granted; the platform delivers an empty array when a
     * request is interrupted. For example, {0, -1} returns false at the second entry.
     */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 成功登录后保存用户的信息
     */
    private void saveLoginInfo() {
        //保存用户的id
        LoginSharePreference.getAppConfig(baseContext).saveUserId(myData._id);
        //保存token
        LoginSharePreference.getAppConfig(baseContext).saveToken(myData.ry_token);
        //保存用户的账号
        LoginSharePreference.getAppConfig(baseContext).saveUserMoblie(mobile);
        //保存用户的密码
        LoginSharePreference.getAppConfig(baseContext).saveUserPassword(pwd);
    }

}
