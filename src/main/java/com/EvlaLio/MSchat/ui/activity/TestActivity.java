/*
 * A test screen that takes a photo with the camera, shows it and writes it to the avatar file
 * under external storage. On SDK versions above M, the camera is told to write the full image to
 * that file through a FileProvider URI under request code 1006, and onActivityResult reads the
 * file back. On older versions, the camera returns a small bitmap in the result extras under
 * request code 200. The second button only reports whether the avatar file exists, and the gallery
 * callback field does the same read, save and show for a picked photo.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.utils.ImageUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;

public class TestActivity extends BaseActivity {


    /**
     * These four fields are assigned by name by the view binder, so renaming one means changing
     * the binder too.
     */
    ImageView testImage;
    Button testBt;
    TextView testTx;
    Button test_bt2;
    private int lastupdata;
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    private AnimationDrawable animationDrawable;
    private Context context;
    private OkHttpClient client;

    /**
     * Reads only the first entry of resultList, so it expects at least one photo. The picked image
     * is written over the avatar file before it is displayed.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Bitmap photo = ImageUtil.getImage(resultList.get(0).getPhotoPath());
            LogUtil.i("tag", "图片的读取地址--》" + resultList.get(0).getPhotoPath());
            LogUtil.i("tag", "图片的存放地址--》" + Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
            ImageUtil.saveBitmap2file(photo, Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
            testImage.setImageBitmap(photo);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showToast("图片选择失败，请重试");
        }
    };

    @Override
    protected int getRootView() {
        return R.layout.layout_test;
    }

    @Override
    protected void init() {
        context = this;
    }

    @Override
    protected void setListener() {
        testBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // M is API 23, so this branch covers API 24 and above.
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
                    // 7.0 及以上：通过 FileProvider 指定拍照输出文件
                    Log.i("tag","hxz7.0");
                    File tempFile = new File(Environment.getExternalStorageDirectory(),
                            LocalConfig.AVATAR_PATH);
                    // Creates the avatar's parent folders so the camera app has a place to write
                    // the output file.
                    if (!tempFile.getParentFile().exists()) {
                        tempFile.getParentFile().mkdirs();
                    }

                    // On these versions a plain file URI cannot be handed to another app, so a
                    // content URI is built. The authority string must match the provider the app
                    // declares.
                    Uri image_uri = FileProvider.getUriForFile(context, "com.EvlaLio.MSchat.FileProvider", tempFile);
                    Intent openCameraIntent = new Intent();
                    openCameraIntent .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    openCameraIntent .setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    openCameraIntent .putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
                    // The result for 1006 carries no bitmap. The image is already in tempFile when
                    // onActivityResult runs.
                    startActivityForResult(openCameraIntent , 1006);



                }else{
                    // 7.0 以下：相机直接返回缩略图
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra,
                    // which is handled under request code 200.
                    startActivityForResult(openCameraIntent , 200);





                }
            }
        });
        test_bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the same path that both camera branches and the gallery callback write
                // to.
                if(!new File(Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH).exists()){
                    ToastUtil.showToast("文件不存在");

                }else {
                    ToastUtil.showToast("文件存在");
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo;
        // The two ints are joined with no separator, so request 1006 with RESULT_OK (-1) logs as
        // 1006-1.
        LogUtil.i("tag","------------>"+requestCode+resultCode);
        // The photo is already on disk here. It is decoded from the path, written back to the same
        // path through saveBitmap2file, and shown.
        if (resultCode == RESULT_OK && requestCode == 1006 ) {

            Log.i("tag","------------>执行7.0");
            String path = Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH;
            LogUtil.i("tag","path地址--- 》"+ path);

            photo = ImageUtil.getImage(path);
            // When the file cannot be decoded, the default avatar resource is saved in its place,
            // so a later read of the path still finds an image.
            if(photo!=null){

                ImageUtil.saveBitmap2file(photo, Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                testImage.setImageBitmap(photo);
            }else{
                photo = BitmapFactory.decodeResource(getResources(), R.mipmap.default_avatar);
                ImageUtil.saveBitmap2file(photo, Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                testImage.setImageBitmap(photo);
            }
        }
        // The bitmap comes from the "data" extra of the result intent, so the intent itself has to
        // be present.
        if (resultCode == RESULT_OK && data != null&&requestCode==200) {
            photo = (Bitmap) data.getExtras().get("data");
            // A missing bitmap falls back to the default avatar, which is also written to the
            // avatar path.
            if(photo ==null){
                Bitmap defaultPhoto=BitmapFactory.decodeResource(getResources(),R.mipmap.default_avatar);
                ImageUtil.saveBitmap2file(defaultPhoto, Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
                testImage.setImageBitmap(defaultPhoto);
            }else{
                testImage.setImageBitmap(photo);
                ImageUtil.saveBitmap2file(photo, Environment.getExternalStorageDirectory() + "/" + LocalConfig.AVATAR_PATH);
            }

        }

    }
}
