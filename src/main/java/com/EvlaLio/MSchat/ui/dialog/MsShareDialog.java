/*
 * Builds an invite-sharing dialog: a hidden poster view with the user's name, invite code and a QR
 * code is laid out off screen and captured as a bitmap, then buttons send either that image or a
 * share URL to one of several chat apps. The constructor does all setup, so InfoDetail's static
 * share data, invite code and nick name are read once, when the dialog is created. Each share
 * button dismisses the dialog, runs ActivityUtil.finishActivty when source is "chatshare", logs a
 * MobclickAgent event and checks the target package with ishave before building the send Intent.
 * Image shares pass the poster through writeFileByBitmap and the media store.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.myListener.ShareResultCallback;
import com.EvlaLio.MSchat.ui.activity.InviteActivity;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ShareUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.EvlaLio.MSchat.utils.ZxingUtils;
import com.facebook.CallbackManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MsShareDialog extends Dialog implements android.view.View.OnClickListener{
    private LinearLayout inviteListLayout;
    private TextView myInvitationCode;
    private AppCompatImageButton share_line;
    private AppCompatImageButton share_wechat;
    private AppCompatImageButton share_wechat_friend;
    private AppCompatImageButton share_img;
    private AppCompatImageButton share_whatsapp;
    /**
     * The owning Activity; it inflates both layouts and starts every share and invite Intent.
     */
    private Activity mContext;
    /**
     * Passed unchanged to ShareUtils.facebookShare for the Facebook button.
     */
    private CallbackManager callbackManager;


    /**
     * Only ever compared with "chatshare", which decides whether ActivityUtil.finishActivty runs
     * after a click.
     */
    private String source;
    /**
     * Kept as a field because share_bitmap is this view's drawing cache, not a separate copy.
     */
    private View share_view;
    private Bitmap share_bitmap;
    String shareUrl = "";

    /**
     * initView runs here, so the poster bitmap and invite code reflect InfoDetail at construction
     * time.
     */
    public MsShareDialog(Activity context, String source, CallbackManager callbackManager) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.source = source;
        this.callbackManager = callbackManager;
        initView();
    }


    /**
     * Fills the poster layout, forces it to an exact 375 x 667 dp size without attaching it to a
     * window, and captures the result into share_bitmap.
     */
    private void initSharePic() {


        share_view = LayoutInflater.from(mContext).inflate(R.layout.share_image_view, null);
        LinearLayout share_bg = (LinearLayout) share_view.findViewById(R.id.ll_share_bg);
        TextView share_name = (TextView) share_view.findViewById(R.id.share_type_pic_name);
        TextView share_micha_id = (TextView) share_view.findViewById(R.id.share_type_pic_michatid);
        ImageView share_avatar = (ImageView) share_view.findViewById(R.id.share_type_pic_avatar);
        TextView filterView  = (TextView) share_view.findViewById(R.id.share_type_pic_sign);
        ImageView share_type_pic_link = (ImageView) share_view.findViewById(R.id.share_type_pic_link);

        final Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);

        //设置连接
        if (InfoDetail.share != null && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {
            LogUtil.i("tagresoure","resoure--url-->"+InfoDetail.share.getShare_url());

            // The appended parameter starts with "&", so the share URL is expected to carry a
            // query already; a URL ending in "?uid=1" becomes "?uid=1&type=wechat", letting the
            // server tell which channel the scan came from.
            String strUrl = InfoDetail.share.getShare_url() + "&type=wechat";
            Bitmap bitmap1 = ZxingUtils.createQRCodeWithLogo(strUrl, bitmap);
            share_type_pic_link.setImageBitmap(bitmap1);


            LogUtil.i("tagresoure","new--url-->"+strUrl);

        }


        //邀请码
        share_micha_id.setText(InfoDetail.invite_code);


        //姓名
        share_name.setText(InfoDetail.nick_name);

        // The cache must be enabled before buildDrawingCache, or getDrawingCache would not return
        // the rendered poster.
        share_view.setDrawingCacheEnabled(true);

        //根据自己的需求重新测定下高宽
        int width = UIUtil.dip2px(375);
        int height = UIUtil.dip2px(667);

        //根据测定好的值来手动调整分享图的样式，也可以利用LinearLayout，
        //RelativeLayout等固定自己想展示的view样式
        share_view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        share_view.layout(0, 0, share_view.getMeasuredWidth(), share_view.getMeasuredHeight());
        share_view.buildDrawingCache();

        // Null if the cache could not be built; the image share buttons write whatever is held
        // here.
        share_bitmap = share_view.getDrawingCache();


    }

    private void initView() {

        // Runs first so share_bitmap is ready before any button can be clicked.
        initSharePic();

        View view = View.inflate(mContext, R.layout.dialog_fb_share, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Leaves 100 px of margin on each side; on a 1080 px wide screen the dialog content is 880
        // px wide.
        params.width = getScreenWidth() - 200;
        inviteListLayout=(LinearLayout)view.findViewById(R.id.invite_list_layout);
        myInvitationCode=(TextView)view.findViewById(R.id.my_invitation_code);

        share_line = (AppCompatImageButton) view.findViewById(R.id.share_btn_line);
        share_line.setOnClickListener(this);

        share_wechat = (AppCompatImageButton) view.findViewById(R.id.share_btn_wechat);
        share_wechat_friend = (AppCompatImageButton) view.findViewById(R.id.share_btn_wechat_friend);
        share_whatsapp = (AppCompatImageButton) view.findViewById(R.id.share_btn_whatsapp);
        share_whatsapp.setOnClickListener(this);
        share_wechat_friend.setOnClickListener(this);
        share_wechat.setOnClickListener(this);


        share_img = (AppCompatImageButton) view.findViewById(R.id.share_btn_facebook);
        share_img.setOnClickListener(this);

        // The dialog style comes from R.style.CustomDialog given to super in the constructor;
        // these params only set the content's width and height.
        super.setContentView(view, params);

        // Tapping outside closes the dialog without sharing.
        setCanceledOnTouchOutside(true);

        initData();

    }
    private void initData() {
        // Both this dialog and the poster show the same invite code.
        myInvitationCode.setText(InfoDetail.invite_code);
        inviteListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, InviteActivity.class);
                intent.putExtra("id", InfoDetail._id);
                intent.putExtra("url", LocalUrl.getInviteNum());
                intent.putExtra("title", mContext.getString(R.string.share_list));
                mContext.startActivity(intent);

                // finishActivty is called after startActivity, so the invite list is already
                // launched when the chat flow is closed.
                if(source .equals("chatshare")){
                    ActivityUtil.finishActivty();
                }

                MsShareDialog.this.dismiss();
            }
        });
    }
    /**
     * Returns the display width in pixels through the deprecated Display.getWidth.
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager)getContext().getSystemService(
                Context.WINDOW_SERVICE);

        @SuppressWarnings("deprecation")
        int width = manager.getDefaultDisplay().getWidth();

        return width;
    }

    /**
     * Every case dismisses the dialog before checking anything, so a missing app or an empty share
     * URL leaves the user with only the toast, or with nothing when the URL is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.share_btn_wechat_friend:

                dismiss();
                if(source .equals("chatshare")){
                    ActivityUtil.finishActivty();
                }

                MobclickAgent.onEvent(v.getContext(), "clickShare_WeChatMoment");
                // Targets a specific share activity inside the package checked just below,
                // bypassing the system chooser.
                ComponentName componentName = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
                if (ishave("com.tencent.mm")) {

                    if (InfoDetail.share != null && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {
                        shareUrl = InfoDetail.share.getShare_url();

                        Intent wechatIntent = new Intent();
                        wechatIntent.setComponent(componentName);
                        wechatIntent.setAction(Intent.ACTION_SEND);

                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                        // Writes the poster to external storage; the File is returned even if
                        // writing failed, which the isFile check below catches.
                        File file = writeFileByBitmap(mContext, share_bitmap);
                        Log.i("uri--", file.toString());


                        Uri uri;
                        // Starts with a file URI; when media-store insertion returns a string, the
                        // content URI replaces it, because on API 24 and up another app cannot be
                        // handed a file URI.
                        if (file.isFile() && file.exists()) {
                            uri = Uri.fromFile(file);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    String insertedUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),file.getAbsolutePath(),file.getName(),null);
                                    if (insertedUrl != null) {
                                        uri= Uri.parse(insertedUrl);
                                    }


                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String insertedUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),file.getAbsolutePath(),file.getName(),null);
                                    if (insertedUrl != null) {
                                        uri= Uri.parse(insertedUrl);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.i("uri--", uri.toString());
                            // Grants the receiving app access to the content URI placed in
                            // EXTRA_STREAM.
                            wechatIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            wechatIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        wechatIntent.setType("image/*");
                        wechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(wechatIntent);

                        // Deleting the file right away makes the next share write a fresh poster;
                        // the copy inserted into the media store is separate and stays.
                        file.delete();
                    }

                } else {
                        ToastUtil.showToast(R.string.share_faile);
                    }
                break;
            case R.id.share_btn_facebook:
                dismiss();
                if(source .equals("chatshare")){
                    ActivityUtil.finishActivty();
                }

                MobclickAgent.onEvent(v.getContext(), "clickShare_FB");

                if (InfoDetail.share != null && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {
                    shareUrl = InfoDetail.share.getShare_url();
                    String url = InfoDetail.share.getShare_url() + "&type=facebook";

                    LogUtil.i("sharefacebook",url);
                    ShareUtils.facebookShare(mContext, callbackManager, url, new ShareResultCallback(source));
                }

                break;
            case R.id.share_btn_wechat:
                dismiss();
                if(source .equals("chatshare")){
                    ActivityUtil.finishActivty();
                }

                MobclickAgent.onEvent(v.getContext(), "clickShare_WeChat");
                // Same flow as the moments share above, but aimed at a different activity of the
                // same package.
                ComponentName wechat = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
                if (ishave("com.tencent.mm")) {

                    if (InfoDetail.share != null && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {
                        shareUrl = InfoDetail.share.getShare_url();

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setComponent(wechat);
                        intent.setType("image/*");

                        File file = writeFileByBitmap(mContext, share_bitmap);
                        Uri uri = null;
                        if (file.isFile() && file.exists()) {
                            uri = Uri.fromFile(file);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    String insertedUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),file.getAbsolutePath(),file.getName(),null);
                                    if (insertedUrl != null) {
                                        uri= Uri.parse(insertedUrl);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String insertedUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),file.getAbsolutePath(),file.getName(),null);
                                    if (insertedUrl != null) {
                                        uri= Uri.parse(insertedUrl);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        }

                        // Added whether or not a stream URI was attached.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                        file.delete();
                    }

                } else {
                    ToastUtil.showToast(R.string.share_faile);
                }
                break;
            case R.id.share_btn_line:
                dismiss();
                if(source .equals("chatshare")){
                    ActivityUtil.finishActivty();
                }

                MobclickAgent.onEvent(v.getContext(), "clickShare_Line");
                // Text-only share: only the URL with "&type=line" is sent, no poster image.
                if (ishave("jp.naver.line.android")) {

                    ComponentName name = new ComponentName("jp.naver.line.android",
                            "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity");

                    if (InfoDetail.share != null && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {

                        String url = InfoDetail.share.getShare_url()+"&type=line";

                        LogUtil.i("tagresoure","------whats-----"+url);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setComponent(name);
                        intent.putExtra(Intent.EXTRA_TEXT,url);
                        intent.setType("text/plain");

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Wrapped in a chooser with an empty title, even though the Intent already
                        // names one component.
                        mContext.startActivity(Intent.createChooser(intent,""));
                    }

                } else {
                    ToastUtil.showToast(R.string.share_faile);
                }
                break;
            case R.id.share_btn_whatsapp:
                dismiss();
                if(source .equals("chatshare")){
                    ActivityUtil.finishActivty();
                }

                MobclickAgent.onEvent(v.getContext(), "clickShare_WhatsApp");
                if (ishave("com.whatsapp")) {

                    if (InfoDetail.share != null && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {

                        // The type parameter lets the shared link be attributed to this channel,
                        // as with the other buttons.
                        String url = InfoDetail.share.getShare_url()+"&type=whatsapp";

                        LogUtil.i("tagresoure","------whats-----"+url);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // setPackage, unlike setComponent, lets the system pick the matching share
                        // activity inside that package.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_TEXT,url);
                        intent.setType("text/plain");

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(intent);
                    }

                } else {
                    ToastUtil.showToast(R.string.share_faile);
                }
                break;
        }
    }


    /**
     * Logs each callback's platform and shows the share-failed toast only on error.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


            Log.i("share",platform.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("share",platform.toString());

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(R.string.share_faile);

            Log.i("share",platform.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("share",platform.toString());
        }
    };
    /**
     * Writes the bitmap once to share_launcher.png in the external storage root; an existing file
     * is returned as is, not rewritten, so it is fresh only after the earlier share deleted it.
     */
    private File writeFileByBitmap(Context context, Bitmap bitmap) {
        File newFile = new File(Environment.getExternalStorageDirectory() + "/share_launcher.png");
        if (!(newFile.exists())){
            newFile = new File(Environment.getExternalStorageDirectory(), "share_launcher.png");

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail; the whole image is buffered in memory before
                // being written out.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                FileOutputStream fileOutputStream = new
                        FileOutputStream(newFile);
                try {
                    fileOutputStream.write(baos.toByteArray());
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                // On failure the error is logged and toasted and the File is still returned, so
                // callers check isFile before use.
                LogUtil.i("uri--", "生成图片错误");
                ToastUtil.showToast("生成图片错误");
                e.printStackTrace();
            }
        }

        // Asks the media scanner to index the file; the callback only logs and the share does not
        // wait for it.
        MediaScannerConnection.scanFile(context, new String[]{newFile.getAbsolutePath()},
                    new String[]{"image/*"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtil.i("uri--", "onScanCompleted path :" + path + ", Uri =" + uri);
                        }
                    });

        
        return newFile;
    }
    /**
     * True only when the package manager knows the package name; an empty name or
     * NameNotFoundException gives false, and GET_UNINSTALLED_PACKAGES also lets packages with
     * leftover data count as present.
     */
    private Boolean ishave(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            mContext.getPackageManager().getApplicationInfo(str,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }


}
