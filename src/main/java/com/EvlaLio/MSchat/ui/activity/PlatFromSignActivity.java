/*
 * Collects the profile a new user submits on first sign-up, after either a third-party platform
 * login or a tourist entry, and uploads it with an avatar file. init reads the push registration
 * id and the manifest channel value, and starts the shared location client, whose callback fills
 * province, city and district. getIntentData reads the intent; for a platform login it prefills
 * the name, the avatar and a birthday twenty years back. Clicks choose a gender, a birthday, or an
 * avatar from the camera or gallery, and each avatar path writes the image to the avatar path on
 * external storage. Confirming requires a gender, then uploads that file with the form fields; on
 * success it stores the login data and opens MainActivity.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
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

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.picker.DatePicker;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.domain.PersonData;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.ui.popupWindow.SelectPicPopupWindow;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ImageUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for all six clickable views, so onClick dispatches on the view id.
 */
public class PlatFromSignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View fields are assigned by the generated ViewBinder, so they stay package-private and are
     * usable only after binding.
     */
    ImageView iv_back;
    TextView tv_title;
    CircleImageView iv_head;
    AppCompatTextView femaleBtn;
    AppCompatTextView maleBtn;
    EditText et_name;
    LinearLayout ll_birthday;
    TextView tv_birthday;
    EditText Invitation_code;
    Button btn_ensure;
    LinearLayout linGender;
    AppCompatTextView tvNon;
    /**
     * true for a platform login, false for a tourist. It defaults to true when the intent lacks
     * the extra, and it picks which upload runs and which sign extra MainActivity receives.
     */
    private boolean isPlat = true;

    private String registrationID;
    private String channel;
    private String name;
    private String iconurl;
    /**
     * Empty until a gender button is pressed; the confirm click refuses to submit while it is
     * empty. Otherwise it holds "female" or "male".
     */
    private String gender = "";
    private String openid;
    private String platform;
    private String unionid;
    private String access_token;
    /**
     * Filled by the location callback. They start as empty strings so postPlatFormSignUpInfo can
     * trim them even when no fix has arrived.
     */
    private String mCity = "";
    private String mProvince = "";
    private String mDistrict = "";
    private boolean isChooseSex = false;
    /**
     * Sent as invite_code by platformInfo only; set from the invitation field when that field
     * holds digits alone.
     */
    private String invite = "";

    @Override
    protected int getRootView() {
        return R.layout.activity_sign_up_last;
    }

    @Override
    protected void init() {
        // Sent as device_id in the platform upload.
        registrationID = JPushInterface.getRegistrationID(baseContext);
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Manifest metadata value sent as channel in both uploads.
        channel = appInfo.metaData.getString("UMENG_CHANNEL");

        // The client comes from BaseApp and is shared, so this screen owns only its listener,
        // which onDestroy unregisters.
        mLocationClient = BaseApp.getLocationClient();
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // 定位成功回调信息，设置相关消息
                mProvince = aMapLocation.getProvince();
                mCity = aMapLocation.getCity();
                mDistrict = aMapLocation.getDistrict();
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        // The fix arrives asynchronously. If none has come by submit time, the location fields are
        // still empty and get replaced by the placeholder.
        mLocationClient.startLocation();
    }

    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;

    /**
     * 界面UI 初始化
     */
    private void getIntentData() {
        // Writes to tv_birthday, and for platforms to et_name and iv_head, so the views must
        // already be bound when this runs.
        Intent intent = getIntent();

        isPlat = intent.getBooleanExtra("isPlat", true);
        // Fixed default birthday; the platform branch overwrites it in initPersonalData, and the
        // tourist branch keeps it unless the picker changes it.
        tv_birthday.setText("1990-01-01");
        if (isPlat) {
            MobclickAgent.onEvent(this, "PlatEditInfo");
            isChooseSex = false;
            openid = intent.getStringExtra("openid");
            unionid = intent.getStringExtra("unionid");
            access_token = intent.getStringExtra("access_token");
            platform = intent.getStringExtra("platform");
            name = intent.getStringExtra("name");
            iconurl = intent.getStringExtra("iconurl");
            initPersonalData();
        } else {
            MobclickAgent.onEvent(this, "TouristEditInfo");
            // The tourist starts with no gender, so the confirm click blocks until a button is
            // chosen.
            gender = "";
            isChooseSex = true;
        }
    }

    /**
     * Fills the form from the platform profile passed in the intent: nickname into the name field,
     * icon URL into the avatar view, and a birthday twenty years before today.
     */
    private void initPersonalData() {
        tv_title.setText(R.string.signin);

        et_name.setText(name);
        GlideUtils.displayNetPic(PlatFromSignActivity.this, iconurl, iv_head);
        ImageUtil.SaveurlToBitMap(iconurl);
        Calendar ca = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only the year changes. For example, a run in year Y shows Y-20 with today's month and
        // day, formatted as yyyy-MM-dd.
        ca.set(Calendar.YEAR, ca.get(Calendar.YEAR) - 20);
        String birthday = dateFormat.format(ca.getTime());
        tv_birthday.setText(birthday);
    }

    @Override
    protected void initData() {
        getIntentData();
    }

    @Override
    protected void setListener() {
        // The two text fields need no listener because their contents are read only when the form
        // is submitted.
        iv_back.setOnClickListener(this);
        femaleBtn.setOnClickListener(this);
        maleBtn.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);
        btn_ensure.setOnClickListener(this);
        iv_head.setOnClickListener(this);
    }


    /**
     * Created anew on each avatar click; itemsOnClick dismisses it before handling the chosen
     * button.
     */
    private SelectPicPopupWindow menuWindow; //头像进入菜单
    /**
     * Keeps the gallery result while the storage permission request is pending, so
     * onRequestPermissionsResult can save it after a grant.
     */
    private List<PhotoInfo> currentResultList; //用户所选图片

    @Override
    protected void onDestroy() {
        // Only this screen's listener is removed: the client is shared, and MainActivity, opened
        // on success, has already started its own fix before this screen is destroyed.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
    }

    /**
     * Records the gender and clears the warning state that a gender-less confirm sets (highlighted
     * group, visible tvNon). It then highlights only the chosen button and unselects the other.
     */
    private void judgeSex(Boolean female) {
        ToastUtil.showToast(R.string.sex_notification);
        isChooseSex = true;
        linGender.setBackgroundResource(R.color.myWhite);
        tvNon.setVisibility(View.GONE);
        if (female) {
            gender = "female";
            femaleBtn.setBackgroundResource(R.drawable.bg_sign_gender_girl_bg);
            maleBtn.setBackgroundResource(R.drawable.bg_sign_gender_no_select);
        } else {
            gender = "male";
            femaleBtn.setBackgroundResource(R.drawable.bg_sign_gender_no_select);
            maleBtn.setBackgroundResource(R.drawable.bg_sign_gender_boy_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back_btn:
                supportFinishAfterTransition();
                break;
            case R.id.female_btn:
                judgeSex(true);
                break;
            case R.id.male_btn:
                judgeSex(false);
                break;
            case R.id.birthday_layout:
                onYearMonthPicker();
                break;
            case R.id.iv_head_sign_up_activity:
                // The popup offers camera or gallery with its video option hidden. It is anchored
                // at the bottom centre of the screen's root layout.
                menuWindow = new SelectPicPopupWindow(baseContext, itemsOnClick);
                menuWindow.setVideoBtnVisible(View.GONE);
                menuWindow.showAtLocation((View) findViewById(R.id.ll_last_sign_up_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_ensure_sign_up_activity:
                // Gender is the one required choice. With none, the group is highlighted, tvNon is
                // shown and no request is sent.
                if (TextUtils.isEmpty(gender)){
                    linGender.setBackgroundResource(R.drawable.bg_lin_gender);
                    tvNon.setVisibility(View.VISIBLE);
                    return;
                }
                // The dialog is dismissed in either onFail or in signInfoSuccesss.
                showProgressDialog("");
                //确定并发出请求
                postPlatFormSignUpInfo();
                break;
        }
    }

    /**
     * Routes the popup's buttons. The camera result is handled in onActivityResult, and the
     * gallery result in mOnHanlderResultCallback.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoBtn:
                    // Above API 23 the camera writes a full-size image straight to the avatar file
                    // through a FileProvider content URI, answered under request 1006. At API 23
                    // and below, no output is given, so the camera returns a thumbnail bitmap in
                    // the result extras under REQUEST_CAMERA.
                    if (Build.VERSION.SDK_INT > 23) {
                        Log.i("tag", "jdoe7.0");
                        //创建拍照存储的图片文件
                        File imageStorePath = new File(Environment.getExternalStorageDirectory(), LocalConfig.AVATAR_PATH);
                        //如果文件夹不存在则创建
                        if (!imageStorePath.getParentFile().exists()) {
                            // The parent folders must exist before the camera app can create the
                            // file there.
                            imageStorePath.getParentFile().mkdirs();
                        }
                        //打开拍照程序
                        Uri imgUri = FileProvider.getUriForFile(baseContext, "com.EvlaLio.MSchat.FileProvider", imageStorePath);
                        Intent intext = new Intent();
                        intext.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intext.setAction("android.media.action.IMAGE_CAPTURE");
                        intext.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        startActivityForResult(intext, 1006);
                    } else {
                        Intent intentImage = new Intent("android.media.action.IMAGE_CAPTURE");
                        //打开照相机
                        startActivityForResult(intentImage, REQUEST_CAMERA);
                    }
                    break;
                case R.id.pickPhotoBtn:
                    // A single pick with editing and square cropping enabled; 1 is the request
                    // code handed back to the callback.
                    GalleryFinal.openGallerySingle(1, new FunctionConfig.Builder()
                            .setMutiSelectMaxSize(1)
                            .setEnableEdit(true)  //是否支持编辑功能  默认：true
                            .setEnableCrop(true)  //是否支持裁剪功能    默认：true
                            .setCropSquare(true)  //裁剪方形
                            .build(), mOnHanlderResultCallback);
                    break;
                case R.id.pickVideoBtn:
                    ToastUtil.showToast(R.string.now_not_upload_video);
                    break;

            }
        }
    };

    /**
     * Request code for the thumbnail camera path used at API 23 and below.
     */
    private static final int REQUEST_CAMERA = 200;
    /**
     * If checkPermission reports write access missing, the list is kept and the permission
     * requested, and the save happens in onRequestPermissionsResult. Otherwise the photo folder is
     * reinitialised when absent, and the pick is saved to the avatar path and shown in iv_head.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (checkPermission()) {
                currentResultList = resultList;
                applyForPermission();
            } else {
                File takePhotoFolder = baseApp.coreConfig.getTakePhotoFolder();
                if (takePhotoFolder == null || !takePhotoFolder.exists()) {
                    baseApp.initGalleryFinal();
                }
                ImageUtil.savePhotoToPath(resultList, iv_head, LocalConfig.AVATAR_PATH);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showToast(R.string.pic_choose_failer);
        }
    };

    /**
     * Offers years 1919 to 2015, opening on 1990-06-04 rather than the current field value, with
     * empty unit labels. The picked strings are joined with hyphens, e.g. year 1995, month 03, day
     * 07 becomes 1995-03-07, which is later sent as birth.
     */
    private void onYearMonthPicker() {
        final DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setRange(1919, 2015);
        picker.setSelectedItem(1990, 6, 4);
        picker.setLabel("", "", "");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String birthday = year + "-" + month + "-" + day;
                tv_birthday.setText(birthday);
            }
        });
        picker.show();
    }


    ////////////////SD卡动态权限处理

    private static final int CAMERA_PERMISSION_REQUEST = 200;


    /**
     * 检测是否有写sd卡权限
     *
     * @return 未授权时返回 true
     */
    public boolean checkPermission() {
        // Runtime permissions exist only above API 22, so older devices report false, meaning
        // granted.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 动态权限处理
     */
    public void applyForPermission() {
        // 1001 is the request code matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For 1001 the save is attempted only when the permission was granted; otherwise the
        // refusal toast shows.
        if (requestCode == 1001 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The same folder check as the gallery callback, repeated because the save now runs
            // after the permission dialog.
            File takePhotoFolder = baseApp.coreConfig.getTakePhotoFolder();
            if (takePhotoFolder == null || !takePhotoFolder.exists()) {
                baseApp.initGalleryFinal();
            }
            // A grant with no stored gallery result saves nothing.
            if (currentResultList != null && currentResultList.size() > 0) {
                ImageUtil.savePhotoToPath(currentResultList, iv_head, LocalConfig.AVATAR_PATH);
            }
        } else {
            ToastUtil.showToast(R.string.turn_down_permission_desc);
        }
    }

    /**
     * 提交三方填写的注册信息
     */
    private void postPlatFormSignUpInfo() {
        // Disabled to block repeated submissions. It is re-enabled in either onFail; on success
        // the activity finishes.
        btn_ensure.setEnabled(false);
        // Only a non-empty field is checked. "1234" is sent as the invite code, while "12a4" fails
        // the digits-only match and sets invite to empty.
        if (Invitation_code.getText() != null && Invitation_code.getText().toString().length() > 0) {
            Pattern p = Pattern.compile("[0-9]*"); //正则表达式
            Matcher m = p.matcher(Invitation_code.getText().toString()); //操作的字符串
            Log.i("tag", "邀请码为--------》" + m);
            if (m.matches()) {  //匹配是否符合正则表达式中的规则
                invite = Invitation_code.getText().toString();
                Log.i("tag", "邀请码为--》" + invite);
            } else {
                invite = "";
            }
        }

        // Any location part still blank, because no fix arrived or it had no value, becomes the
        // fixed placeholder before the city value is built.
        if (TextUtils.isEmpty(mProvince.trim())) {
            mProvince = "火星";
        }
        if (TextUtils.isEmpty(mCity.trim())) {
            mCity = "火星";
        }
        if (TextUtils.isEmpty(mDistrict.trim())) {
            mDistrict = "火星";
        }
        // The same avatar path is sent whether or not a photo was chosen, so the upload carries
        // whatever the camera or gallery handling last wrote there.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + LocalConfig.AVATAR_PATH);

        String mEditName = et_name.getText().toString();
        String mBirthday = tv_birthday.getText().toString();
        ActivityCompat.checkSelfPermission(this, Manifest.permission_group.STORAGE);
        // The platform and tourist paths post to different endpoints with different field sets.
        if (isPlat) {
            platformInfo(file, mEditName, mBirthday);
        } else {
            touristInfo(file, mEditName, mBirthday);
        }

    }

    /**
     * 上传三方注册信息
     * @param file
     * @param mEditName
     * @param mBirthday
     */
    private void platformInfo(File file, String mEditName, String mBirthday) {
        // Sends the platform identifiers plus the form. nickname is the name from the platform,
        // while username is the edited name field.
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("openid", openid);
        paraMap.put("unionid", unionid);
        paraMap.put("access_token", access_token);
        paraMap.put("device_id", registrationID);
        paraMap.put("platform", platform);
        paraMap.put("nickname", name);
        paraMap.put("username", mEditName);
        paraMap.put("gender", gender);
        paraMap.put("birth", mBirthday);
        // Joins the three parts with single spaces; province P, city C and district D give "P C
        // D".
        paraMap.put("city", mProvince + " " + mCity + " " + mDistrict);
        paraMap.put("channel", channel);
        paraMap.put("invite_code", invite);
        LogUtil.i("platformInfo--", file.getPath());
        // The avatar file is passed to onUpload under the field name photo with the file name
        // avatar.jpg, together with the parameter map.
        RetrofitClient.getInstance().onUpload(LocalUrl.POST_PLATFORM_SIGN_UP, "photo", "avatar.jpg", file, paraMap, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("tag", "response返回的值----》" + data);
                String dataKey[] = {"data"};
                // The response is parsed into PersonData using the "data" key, then handed to
                // signInfoSuccesss, which also dismisses the dialog.
                PersonData personData = GsonUtil.parse(data, PersonData.class, dataKey);
                signInfoSuccesss(personData);
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
                dismissProgressDialog();
                // Re-enabling lets the user correct the form and submit again.
                btn_ensure.setEnabled(true);
            }
        });
    }

    /**
     * 上传游客注册信息
     * @param file
     * @param mEditName
     * @param mBirthday
     */
    private void touristInfo(File file, String mEditName, String mBirthday) {
        // A smaller set than platformInfo: no platform ids, device id or invite code, and the name
        // key is user_name rather than username. Success and failure are handled in the same way.
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("channel", channel);
        paraMap.put("user_name", mEditName);
        paraMap.put("birth", mBirthday);
        paraMap.put("gender", gender);
        paraMap.put("city", mProvince + " " + mCity + " " + mDistrict);
        RetrofitClient.getInstance().onUpload(LocalUrl.SIGNUP_ONETAP, "photo", "avatar.jpg", file, paraMap, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String data) {
                LogUtil.i("tag", "response返回的值----》" + data);
                String dataKey[] = {"data"};
                PersonData personData = GsonUtil.parse(data, PersonData.class, dataKey);
                signInfoSuccesss(personData);
            }

            @Override
            public void onFail(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
                dismissProgressDialog();
                btn_ensure.setEnabled(true);
            }
        });
    }

    /**
     * 保存登录信息
     * @param data
     */
    private void saveLoginInfo(PersonData data) {
        //保存用户id--存入sp
        LoginSharePreference.getAppConfig(baseContext).saveUserId(data.get_id());
        //保存用户token --存入sp
        LoginSharePreference.getAppConfig(baseContext).saveToken(data.getRy_token());
        //保存用户手机号 --存入sp
        LoginSharePreference.getAppConfig(baseContext).saveUserMoblie(data.get_id());
    }

    /**
     * Deletes the local avatar file once the server has accepted it, and ties the returned id to
     * the analytics profile. It stores the login data before starting MainActivity, passing sign
     * as "platfrom" or "tourist" depending on isPlat.
     */
    private void signInfoSuccesss(PersonData data) {
        dismissProgressDialog();
        //删除头像文件
        ImageUtil.deleteFile(LocalConfig.AVATAR_PATH);
        MobclickAgent.onProfileSignIn(data.get_id());
        Log.i("tag", "----保存数据 跳转主页面");
        saveLoginInfo(data);
        Intent intent = new Intent(baseContext, MainActivity.class);
        if (isPlat) {
            intent.putExtra("sign", "platfrom");
        }else{
            intent.putExtra("sign", "tourist");
        }
        startActivity(intent);
        ActivityUtil.finishActivty();
    }

    ////////////系统相机intent 返回处理///////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //如果是7.0版本
        if (resultCode == RESULT_OK && requestCode == 1006) {
            Log.i("tag", "------------>执行7.0");
            String path = Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH;
            LogUtil.i("tag", "path地址--- 》" + path);
            Bitmap photo = ImageUtil.getImage(path);
            if (photo != null) {
                ImageUtil.saveBitmap2file(photo,
                        Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                iv_head.setImageBitmap(photo);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.default_avatar);
                ImageUtil.saveBitmap2file(bitmap,
                        Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                iv_head.setImageBitmap(bitmap);
            }
        }

        // REQUEST_CAMERA path: the thumbnail in the result's data extra is shown and written to
        // the avatar path, with the default avatar as fallback. A cancelled capture fails the
        // RESULT_OK test, so the file is left as it was.
        if (resultCode == RESULT_OK &&
                data != null && (requestCode == REQUEST_CAMERA)) {
            if (data != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                if (photo != null) {
                    iv_head.setImageBitmap(photo);
                    ImageUtil.saveBitmap2file(photo,
                            Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.default_avatar);
                    ImageUtil.saveBitmap2file(bitmap,
                            Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                    iv_head.setImageBitmap(bitmap);
                }

            }
        }
    }

}
