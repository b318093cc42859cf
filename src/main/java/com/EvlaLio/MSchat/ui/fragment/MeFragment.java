/*
 * Drives the user's own profile screen: it fills the header from the static InfoDetail data, lets
 * the user open each profile-related activity, and runs the VIP purchase flow. initData builds the
 * title bar, an off-screen share image and the tag badge, then requests user info. Each successful
 * request reaches setUI and initInfoDetail, which copy name, age, id, gender, agent state, level
 * and avatar into the bound views. onResume and onActivityResult repeat that request so returning
 * screens show fresh data. Purchases go VIP dialog, onItem, optional method dialog, toPayItem,
 * then either MainActivity.startPay or a PayPal URL, depending on the switch reported by
 * JewelBillImpl.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.callback.jewel.PaypalSwitchCallback;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Coin;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.model.impl.JewelBillImpl;
import com.EvlaLio.MSchat.myInterface.OnUpdateUserInfo;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.activity.ChargeStandardActivity;
import com.EvlaLio.MSchat.ui.activity.GiftActivity;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.MeVideoActivity;
import com.EvlaLio.MSchat.ui.activity.MyDriverActivity;
import com.EvlaLio.MSchat.ui.activity.MyPublicAcitivity;
import com.EvlaLio.MSchat.ui.activity.ProfileActivity;
import com.EvlaLio.MSchat.ui.activity.RechargeRecordActivity;
import com.EvlaLio.MSchat.ui.activity.SettingActivity;
import com.EvlaLio.MSchat.ui.activity.UserHelpeActivity;
import com.EvlaLio.MSchat.ui.activity.VideoVerifyActivity;
import com.EvlaLio.MSchat.ui.activity.VipActivity;
import com.EvlaLio.MSchat.ui.dialog.ChargeChanngeDialog;
import com.EvlaLio.MSchat.ui.dialog.MsShareDialog;
import com.EvlaLio.MSchat.ui.dialog.NewChatVipDialog;
import com.EvlaLio.MSchat.utils.ClickManagerUtil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.EvlaLio.MSchat.utils.ZxingUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four interfaces make this fragment the receiver of all entry clicks, the VIP dialog's chosen
 * package (onItem), the PayPal switch answer, and the payment method choice (toPayItem).
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, NewChatVipDialog.OnPositiveAlterListener, PaypalSwitchCallback, ChargeChanngeDialog.toPayItemLintener {
    /*
     *
     *自定义变量
     */
    public final int EDIT_PROFILE = 2;
    /**
     * This is the result code that onActivityResult expects from request code 2 before it
     * refreshes user info.
     */
    private final int PROFILE_SUCCESS = 1;
    private final String BALANCE_NOT_ENOUGH = "2002";
    /**
     * The fields from here through ivMeJion are assigned by MeFragment$$ViewBinder and must stay
     * non-private for it.
     */
    RelativeLayout relTitleBar;
    ImageView setting_title_bar;
    ImageView help_title_bar;
    /**
     * TopBar 标题
     */
    TextView tv_title_bar;
    //头像
    ImageView iv_head;
    ImageView anchorImg;
    LinearLayout userAgeGenderLayout;
    TextView user_id_textview;
    TextView meAge;
    ImageView meGender;
    ImageView agent_recharge; //代理充值
    TextView tv_name;
    AppCompatImageView rlEditProfile;
    RelativeLayout rlVip;
    RelativeLayout rlChargeStandard;
    RelativeLayout rlGift;
    RelativeLayout rlDrivier;
    RelativeLayout rlShare;
    RelativeLayout wallet;
    RelativeLayout videoVerify;
    RelativeLayout rl_discover;
    RelativeLayout rl_publish;
    RelativeLayout rl_level;
    ImageView vip_img;
    TextView myLevelText;
    FrameLayout flanchor;
    AppCompatTextView meanchortv;
    AppCompatImageView meanchorimg;
    RelativeLayout rlMeVip;
    AppCompatImageView ivMeJion;
    private BaseApp baseApp;
    private Context baseContext;
    /**
     * Set in initData by casting the host activity, so this fragment only works inside
     * MainActivity. Google payments go through its startPay.
     */
    MainActivity mainActivity;

    /**
     * Decided in initInfoDetail from the user tag and the BaseApp agent flags, then passed to
     * RechargeRecordActivity as the isAgent extra.
     */
    private boolean isAgentReChareage = false; //是否代理充值

    NewChatVipDialog dialog;
    JewelBillImpl jewelBill;

    ChargeChanngeDialog chargeChanngeDialog;

    // 当前fragment是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The status bar icons are switched to dark only when the fragment becomes visible; hiding
        // leaves them unchanged. super runs afterwards in both cases.
        if (isVisibleToUser) {
            //setDarkStatusIcon是适配状态栏图标变色
            setDarkStatusIcon(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init() {
        // The cast requires the application class to be a BaseApp. requestBaseInfoDetail
        // dereferences baseApp, so this must run before any user info request.
        baseApp = (BaseApp) getActivity().getApplication();
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData(View rootView) {
        // initTitle and the tag block below use bound view fields, so the views must already be
        // bound when this runs.
        mainActivity = (MainActivity) getActivity();
        baseContext = rootView.getContext();
        View viewTitle = rootView.findViewById(R.id.include_title_bar);
        setImmerseLayoutColor(viewTitle, getActivity());
        initTitle();
        initSharePic();
        // If InfoDetail.user_tag is null, getTag() throws NullPointerException and the catch hides
        // the tag frame. An empty tag leaves the views as laid out. A non-empty tag hides
        // anchorImg, shows the frame with the tag text, and tints its image with the tag's color
        // string.
        try {
            if (!TextUtils.isEmpty(InfoDetail.user_tag.getTag())) {
                anchorImg.setVisibility(View.INVISIBLE);
                flanchor.setVisibility(View.VISIBLE);
                meanchortv.setText(InfoDetail.user_tag.getTag());
                meanchorimg.setColorFilter(Color.parseColor(InfoDetail.user_tag.getColor()));
            }
        } catch (NullPointerException e) {
            flanchor.setVisibility(View.GONE);
        }
        // The views are filled only when this request succeeds, through setUI.
        requestBaseInfoDetail();

        // Both dialogs report back here: NewChatVipDialog through onItem, ChargeChanngeDialog
        // through toPayItem.
        dialog = new NewChatVipDialog(getActivity(), this);
        chargeChanngeDialog = new ChargeChanngeDialog(getActivity(), this);
        jewelBill = new JewelBillImpl();
        // Until the switch answer arrives, iswitch stays false, so an early onItem pays through
        // MainActivity directly.
        jewelBill.getPaySwitch(this);

    }

    private Bitmap share_bitmap;
    /**
     * initSharePic inflates this view without a parent, so it has no size until it is measured and
     * laid out by hand below.
     */
    private View share_view;

    private void initSharePic() {
        share_view = LayoutInflater.from(baseContext).inflate(R.layout.share_image_view, null);
        TextView share_type_pic_name = share_view.findViewById(R.id.share_type_pic_name);
        TextView share_type_pic_michatid = share_view.findViewById(R.id.share_type_pic_michatid);
        ImageView share_type_pic_avatar = share_view.findViewById(R.id.share_type_pic_avatar);

        TextView share_type_pic_sign = share_view.findViewById(R.id.share_type_pic_sign);
        ImageView share_type_pic_link = share_view.findViewById(R.id.share_type_pic_link);
        // A null or empty description shows the no_desc string; otherwise the trimmed description
        // is shown.
        if (TextUtils.isEmpty(InfoDetail.personal_desc)) {
            share_type_pic_sign.setText(R.string.no_desc);
        } else {
            share_type_pic_sign.setText(InfoDetail.personal_desc.trim());
        }
        LogUtil.i("tag", "infodetail_avatar---->" + LocalUrl.getPicUrl(InfoDetail.avatar));

        // Glide delivers the avatar asynchronously, after the measure and layout below have run.
        // The QR code, with the avatar as its logo, and the avatar image are set only when
        // InfoDetail.share has a non-empty URL; otherwise both stay empty.
        GlideUtils.loadPicSetListener(getContext(), LocalUrl.getPicUrl(InfoDetail.avatar), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource != null) {
                    if (null != InfoDetail.share && !TextUtils.isEmpty(InfoDetail.share.getShare_url())) {
                        share_type_pic_link.setImageBitmap(ZxingUtils.createQRCodeWithLogo(InfoDetail.share.getShare_url(), resource));
                        share_type_pic_avatar.setImageDrawable(resource);
                    }
                }
            }
        });

        share_type_pic_michatid.setText(InfoDetail.invite_code);
        share_type_pic_name.setText(InfoDetail.nick_name);
        share_view.setDrawingCacheEnabled(true);
        // Exact specs of 375 by 667 dp give the parentless view a fixed size. Laying it out at the
        // origin then gives it real bounds, and the drawing cache is enabled on it.
        int width = View.MeasureSpec.makeMeasureSpec(
                UIUtil.dip2px(375),
                View.MeasureSpec.EXACTLY
        );
        int height = View.MeasureSpec.makeMeasureSpec(
                UIUtil.dip2px(667),
                View.MeasureSpec.EXACTLY);
        share_view.measure(width, height);
        share_view.layout(0, 0, share_view.getMeasuredWidth(), share_view.getMeasuredHeight());

    }


    private void setUI() {
        // getIsSpecial returns a Boolean that may be null. Null or false leave wallet and VIP as
        // they are, while true hides both. Nothing in this class shows them again.
        if (BaseApp.getIsSpecial() != null) {
            if (BaseApp.getIsSpecial()) {
                wallet.setVisibility(View.GONE);
                rlVip.setVisibility(View.GONE);
            }
        }
        initInfoDetail();
    }

    private void initTitle() {
        help_title_bar.setVisibility(View.VISIBLE);
        setting_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText(R.string.profile);
        relTitleBar.setBackgroundColor(getResources().getColor(R.color.myWhite));
        tv_title_bar.setTextColor(getResources().getColor(R.color.xiehouBlack));
    }

    @Override
    protected void updateUI() {
    }

    public void requestBaseInfoDetail() {
        // On success the views are refilled through setUI. On failure nothing changes, so the
        // screen keeps whatever it last showed.
        baseApp.getUserInfo(true, new OnUpdateUserInfo() {
            @Override
            public void onUpdateSuccess() {
                setUI();
            }

            @Override
            public void onUpdateFail() {

            }
        });
    }


    private void initInfoDetail() {
        tv_name.setText(InfoDetail.nick_name);
        meAge.setText(InfoDetail.age);
        user_id_textview.setText(getString(R.string.user_id_text) + InfoDetail.invite_code);

        // The VIP badge is only ever made visible here, never hidden.
        if (InfoDetail.isChatVip) {
            vip_img.setVisibility(View.VISIBLE);
        }

        // Only the exact value "male" gives the boy style. Null, empty or any other value falls to
        // the girl style.
        if (!TextUtils.isEmpty(InfoDetail.gender) && InfoDetail.gender.equals("male")) {
            userAgeGenderLayout.setBackgroundResource(R.drawable.samecity_user_boy_bg);
            meGender.setImageResource(R.mipmap.same_city_boy);
        } else {
            userAgeGenderLayout.setBackgroundResource(R.drawable.samecity_user_girl_bg);
            meGender.setImageResource(R.mipmap.same_city_girl);
        }
        // Sets isAgentReChareage and the recharge icon. With the tag equal to the literal below,
        // BaseApp.isSignBillAgent decides; with any other non-empty tag, isUnSignBillAgent
        // decides; with an empty tag, there is no agent recharge. A null user_tag throws here, and
        // the catch keeps the previous flag and icon.
        try {
            if (!TextUtils.isEmpty(InfoDetail.user_tag.getTag())) {
                if (InfoDetail.user_tag.getTag().equals("签")) {
                    //签约有签 无签
                    if (BaseApp.isSignBillAgent) {
                        isAgentReChareage = true;
                        agent_recharge.setImageResource(R.mipmap.user_recharge_icon);
                    } else {
                        isAgentReChareage = false;
                        agent_recharge.setImageResource(R.mipmap.user_no_recharge_icon);
                    }

                } else {
                    //非签约有无签
                    if (BaseApp.isUnSignBillAgent) {
                        isAgentReChareage = true;
                        agent_recharge.setImageResource(R.mipmap.user_recharge_icon);
                    } else {
                        isAgentReChareage = false;
                        agent_recharge.setImageResource(R.mipmap.user_no_recharge_icon);
                    }
                }
            } else {
                isAgentReChareage = false;
                agent_recharge.setImageResource(R.mipmap.user_no_recharge_icon);
            }

        } catch (NullPointerException e) {

        }

        setLevel();

        requestAvatar();

        // The VIP promo row is hidden for VIP or live users and shown for everyone else.
        if (InfoDetail.isChatVip || InfoDetail.is_live) {
            rlMeVip.setVisibility(View.GONE);
        } else {
            rlMeVip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("tag", "mefragment--》onstart");
        // Re-applies the level badge each time the fragment starts, from InfoDetail as it stands
        // at that moment.
        setLevel();
    }


    private void setLevel() {
        // The level is shown only when SignUtils.signLevel accepts it together with the user id
        // and stored signature; otherwise the text and background keep their earlier values. Each
        // band excludes its lower bound: 35 picks level_30_up, 50 picks level_40_up, 51 picks
        // level_50_up, and 10 or less picks level_10_down.
        if (InfoDetail.user_level != null) {
            int user_level = InfoDetail.user_level.getUser_level();

            if (SignUtils.signLevel(user_level, InfoDetail._id, InfoDetail.user_level.getSign())) {
                String userLevel = user_level + "";
                myLevelText.setText(userLevel);
                if (user_level > 50) {
                    myLevelText.setBackgroundResource(R.mipmap.level_50_up);
                } else if (user_level > 40) {
                    myLevelText.setBackgroundResource(R.mipmap.level_40_up);
                } else if (user_level > 30) {
                    myLevelText.setBackgroundResource(R.mipmap.level_30_up);
                } else if (user_level > 20) {
                    myLevelText.setBackgroundResource(R.mipmap.level_20_up);
                } else if (user_level > 10) {
                    myLevelText.setBackgroundResource(R.mipmap.level_10_up);
                } else {
                    myLevelText.setBackgroundResource(R.mipmap.level_10_down);
                }
            }
        }
    }


    private void requestAvatar() {
        LogUtil.i("userimg", LocalUrl.getPicUrl(InfoDetail.avatar));
        // The avatar path is turned into a full URL by LocalUrl.getPicUrl and loaded into the head
        // image.
        GlideUtils.displayNetPic(getContext(), LocalUrl.getPicUrl(InfoDetail.avatar), iv_head);
    }


    @Override
    protected void setListener() {
        rlEditProfile.setOnClickListener(this);
        agent_recharge.setOnClickListener(this);
        rlChargeStandard.setOnClickListener(this);
        rlVip.setOnClickListener(this);
        rlGift.setOnClickListener(this);
        rlDrivier.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        wallet.setOnClickListener(this);
        videoVerify.setOnClickListener(this);
        rl_discover.setOnClickListener(this);
        rl_publish.setOnClickListener(this);
        rl_level.setOnClickListener(this);
        setting_title_bar.setOnClickListener(this);
        help_title_bar.setOnClickListener(this);
        ivMeJion.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Every entry except iv_jion acts only when
        // ClickManagerUtil.isFastClick() returns true.
        switch (v.getId()) {
            case R.id.edit_person_btn: //编辑个人信息
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent2 = new Intent(baseContext, ProfileActivity.class);
                    // Uses request code 2; onActivityResult refreshes user info when the result is
                    // PROFILE_SUCCESS.
                    startActivityForResult(intent2, EDIT_PROFILE);
                }
                break;
            case R.id.agent_recharge:
                if (ClickManagerUtil.isFastClick()) {
                    startRechargeRecordAct();
                }
                break;
            case R.id.me_wallet: //钱包
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent1 = new Intent(baseContext, ChargeActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_vip: //购买VIP
                if (ClickManagerUtil.isFastClick()) {
                    LogUtil.d("MeFragment", "rl_vip");
                    Intent intent = new Intent(baseContext, VipActivity.class);
                    // Uses request code 3; onActivityResult refreshes user info only on result
                    // code 4.
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.rl_gift: //礼物
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent = new Intent(baseContext, GiftActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_discover: //发现
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent = new Intent(baseContext, MeVideoActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.rl_drivier: //司机
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent = new Intent(baseContext, MyDriverActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_share:  //分享
                if (ClickManagerUtil.isFastClick()) {
                    meshare();
                }
                break;
            case R.id.rl_videoVerify: //视频认证
                if (ClickManagerUtil.isFastClick()) {
                    // Boolean.parseBoolean is true only for "true" in any case. Null or any other
                    // text counts as unverified and opens verification, which shares request code
                    // 2 with profile editing.
                    if (Boolean.parseBoolean(InfoDetail.is_verified_video)) {
                        ToastUtil.showToast(baseContext.getString(R.string.is_video));
                    } else {
                        Intent intent = new Intent(baseContext, VideoVerifyActivity.class);
                        startActivityForResult(intent, EDIT_PROFILE);
                    }
                }
                break;
            case R.id.rl_publish:
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent = new Intent(baseContext, MyPublicAcitivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_topsetting_title_bar:
                if (ClickManagerUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_system_top_help_title_bar:
                if (ClickManagerUtil.isFastClick()) {
                    UserHelpeActivity.startThis(getContext(), getString(R.string.charge_help), LocalUrl.getHelpUrl());
                }
                break;
            case R.id.rl_charge_standard: //充值标准
                if (ClickManagerUtil.isFastClick()) {
                    // Price settings are blocked while a Rong call is in progress, meaning a call
                    // session exists and its active time is above zero.
                    RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                    if (callSession != null && callSession.getActiveTime() > 0) {
                        ToastUtil.showToast(R.string.nowing_call_not_update_price);
                    } else {
                        startActivity(new Intent(baseContext, ChargeStandardActivity.class));
                    }
                }
                break;
            case R.id.rl_level:
                if (ClickManagerUtil.isFastClick()) {
                    LogUtil.i("tag", "--等级---->" + LocalUrl.getUserLevelUrl() + InfoDetail._id);
                    // The level page URL is the base level URL with the user id appended.
                    UserHelpeActivity.startThis(getContext(), getString(R.string.is_level), LocalUrl.getUserLevelUrl() + InfoDetail._id);
                }
                break;

            case R.id.iv_jion:
                // This entry has no fast-click guard and acts only once initData has created the
                // dialog.
                if (null != dialog) {
                    dialog.getChatgeBill();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }


    private void meshare() {
        // The cast to MainActivity for its callbackManager again requires MainActivity as the
        // host.
        MsShareDialog dialog = new MsShareDialog(getActivity(), "my_info", ((MainActivity) getActivity()).callbackManager);
        dialog.show();
    }

    private void startRechargeRecordAct() {
        Intent intent = new Intent(getContext(), RechargeRecordActivity.class);
        // The flag reflects the last completed initInfoDetail; before any run it is false.
        intent.putExtra("isAgent", isAgentReChareage);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag", "requestcode mefragmentg-->" + requestCode + "   requestcoe resultcode--->" + resultCode + "---data--->" + data);


        // Both accepted results lead to a fresh user info request, which refills the views through
        // setUI. Any other code or result is only logged.
        switch (requestCode) {
            case EDIT_PROFILE:
                if (resultCode == PROFILE_SUCCESS) {
                    Log.i("tag", "执行一次 edit");
                    requestBaseInfoDetail();
                }
                break;
            case 3:
                if (resultCode == 4) {
                    Log.i("tag", "执行一次 vip");
                    requestBaseInfoDetail();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Set by the PayPal switch callbacks. It decides in onItem between opening the method dialog
     * and paying through Google at once.
     */
    private boolean iswitch = false;
    /**
     * If onItem has not yet run, toPayItem sees gold as "399" and vipPurchase as null.
     */
    private String gold = "399";
    private String vipPurchase;
    private boolean isrefule = false;

    @Override
    public void onItem(String item, String code, String dollar) {
        dialog.dismiss();
        LogUtil.i("onItem", "不支持支持google服务" + code + "----doler---" + dollar);
        gold = item;
        vipPurchase = code;

        if (iswitch) {
            if (chargeChanngeDialog != null&&item!=null&&code!=null) {
                Coin coin = new Coin("coin" + item, getString(R.string.gold_400), dollar, Integer.parseInt(item), "1");
                chargeChanngeDialog.setCoin(coin);
            }
        } else {
            if (code != null) {
                mainActivity.startPay(code, item);
            }
        }

    }

    @Override
    public void getPaypalSwitchSuccess(boolean b) {
        iswitch = b;
    }

    @Override
    public void getPaypalSwitchFail(String errorCode, String message) {
        // When the switch lookup fails, onItem falls back to direct payment, and the server
        // message is shown.
        iswitch = false;
        ToastUtil.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is requested again every time the fragment resumes, so changes made in other
        // screens appear on return.
        requestBaseInfoDetail();
    }

    @Override
    public void toPayItem(String type) {
        if (chargeChanngeDialog != null && chargeChanngeDialog.isShowing()) {
            chargeChanngeDialog.dismiss();
        }
        switch (type) {
            case "google":
                if (!TextUtils.isEmpty(vipPurchase))
                    mainActivity.startPay(vipPurchase, gold);
                break;
            case "paypal":
                if (!TextUtils.isEmpty(gold)) {
                    getPayToken(gold);
                }
                break;
        }

    }

    private void getPayToken(String item) {
        LogUtil.i("getPayToken==", item + "");
        // The pay URL is built from the user id and the item and opened with an ACTION_VIEW
        // intent. The VIP dialog is then closed if it is showing.
        Uri uri = Uri.parse(LocalUrl.getPaySsionlUrl(InfoDetail._id, item));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");//设置intent的action属性
        intent.setData(uri);//设置intent的data属性
        startActivity(intent);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isrefule = true;
    }

    public void getBanlance() {
        HashMap<String, String> request = new HashMap<>();
        // The callback reads data.balance, data.sign and data.withdraw_balance. The balance is
        // stored in BaseApp only when SignUtils.signBalance accepts all three; otherwise an error
        // toast shows, as it does on failure.
        BalanceRequest jsonRequest = new BalanceRequest(request, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) throws JSONException {
                LogUtil.i("余额", "jsonObject=" + json);
                JSONObject jo = new JSONObject(json);
                JSONObject data = jo.optJSONObject("data");
                String balance = data.optString("balance");
                String signBalance = data.optString("sign");
                String withdraw_balance = data.optString("withdraw_balance");

                if (SignUtils.signBalance(balance, withdraw_balance, signBalance)) {
                    BaseApp.setGoldCount(balance);
                } else {
                    ToastUtil.showToast(R.string.get_balance_error);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                ToastUtil.showToast(R.string.get_balance_error);
            }
        });

    }
}
