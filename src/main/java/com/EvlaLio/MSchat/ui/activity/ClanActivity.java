/*
 * Shows one clan's details and lets the viewer join, leave, invite, and, as chief or deputy chief,
 * manage members and applications. init reads the clan id from the launching intent, and initData
 * starts initRecy, which fetches the clan detail and replaces clanDetailList with the parsed
 * response. That response drives the whole screen: initTop fills the header and the chief and
 * deputy cards, and the viewer's position picks the member-list adapter. Each action posts a
 * request with the current user's id and the clan id, then calls initRecy again on success, so the
 * screen always reflects a fresh fetch. Click handlers index into clanDetailList, so they depend
 * on a fetch having completed.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.ClanDetailList;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.clan.ClanAgreeRequest;
import com.EvlaLio.MSchat.engine.clan.ClanApplyRequest;
import com.EvlaLio.MSchat.engine.clan.ClanDemoteRequest;
import com.EvlaLio.MSchat.engine.clan.ClanDetailByIdRequest;
import com.EvlaLio.MSchat.engine.clan.ClanExitRequest;
import com.EvlaLio.MSchat.engine.clan.ClanKictRequest;
import com.EvlaLio.MSchat.engine.clan.ClanPromotionRequest;
import com.EvlaLio.MSchat.engine.clan.ClanRefuseRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.ClanApplyAdapter;
import com.EvlaLio.MSchat.ui.adapter.RvClanNorListAdapter;
import com.EvlaLio.MSchat.ui.adapter.RvClanPreAdapter;
import com.EvlaLio.MSchat.ui.dialog.AlertDialog;
import com.EvlaLio.MSchat.ui.dialog.MsShareDialog;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.Checkutil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SensitivewordFilter;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.EvlaLio.MSchat.utils.ZxingUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the detail and avatar log lines below.
     */
    private static String TAG = "clanActivity";

    /**
     * The view fields below are filled by the generated ClanActivity$$ViewBinder and are
     * package-private so that binder can assign them.
     */
    RecyclerView clanNorList;
    TextView clan_apply_text;
    RecyclerView clan_apply_listRecy;
    TextView title;
    ImageView back;
    /*黄金列中需要显示的数据*/
    RelativeLayout clan_default_1;
    RelativeLayout clan_default_2;
    CircleImageView clanDefault_1_avatar;
    CircleImageView clandefault_2_avatar;
    CircleImageView elder_avatar;
    RelativeLayout clan_elder;
    TextView default_1_name;
    TextView default_2_name;
    TextView elder_name;
    TextView default_1_age;
    TextView default_2_age;
    TextView default_1_time;
    TextView default_2_time;
    ImageView default_1_gender;
    ImageView default_2_gender;
    TextView clan_elder_age;
    ImageView clan_elder_gender;
    TextView clan_elder_time;
    LinearLayout clan_manager_1;
    LinearLayout clan_manager_2;
    LinearLayout clan_time;
    LinearLayout clan_time_1;
    LinearLayout clan_time_2;
    LinearLayout clan_gold;
    LinearLayout clan_gold_1;
    LinearLayout clan_gold_2;
    RelativeLayout clan_default_elder_1;
    RelativeLayout clan_default_elder_2;
    TextView clan_gold_num;
    TextView clan_gold_num_1;
    TextView clan_gold_num_2;
    TextView clan_num;

    RelativeLayout demote_1;
    RelativeLayout kictout_1;
    RelativeLayout demote_2;
    RelativeLayout kictout_2;
    RelativeLayout applyClan;
    RelativeLayout invite_friend;
    TextView apply_clan_text;
    /**
     * Adapter for the manager list. It is created only in initPerView, and initRecy notifies it
     * only when it already exists.
     */
    private RvClanPreAdapter clanPreAdapter;
    private RvClanNorListAdapter clanNorListAdapter;
    TextView clan_bg_introduce;
    TextView clan_bg_name;
    CircleImageView clan_bg_avatar;

    /**
     * Clan id taken from the launching intent. It is sent as "clan_id" with every request this
     * screen makes.
     */
    private String clan_id;
    /**
     * Read from the intent with 10 as the default when the extra is absent.
     */
    private int currentIdentity;
    /**
     * Replaced by a new, empty ClanDetailList at the start of every initRecy call, and by the
     * parsed response once that call succeeds.
     */
    private ClanDetailList clanDetailList;
    private ClanApplyAdapter applyAdapter;
    /**
     * Facebook SDK callback manager. It is created once in init, handed to the share dialog, and
     * fed activity results in onActivityResult.
     */
    private CallbackManager callbackManager;
    ImageView title_helper;
    /**
     * Off-screen share card holding the current user's name, invite code, signature, avatar and QR
     * code. It is inflated, filled and laid out in initSharePic.
     */
    private View share_view;

    @Override
    protected void init() {
        Intent intent = getIntent();
        clan_id = intent.getStringExtra("clan_id");
        // 10 is what currentIdentity holds if the caller did not put a "currentIdentity" extra.
        currentIdentity = intent.getIntExtra("currentIdentity", 10);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_clan_norpermission;
    }

    @Override
    protected void initData() {
        initTitle();
        // Both lists sit in this one screen, and disabling nested scrolling keeps them from
        // handling scroll gestures on their own.
        clan_apply_listRecy.setNestedScrollingEnabled(false);
        clanNorList.setNestedScrollingEnabled(false);
        // Starts the clan-detail fetch. Everything that depends on clan data runs from its
        // callback, not from here.
        initRecy();
        initSharePic();
    }

    /**
     * Builds the share card from InfoDetail's static user fields without attaching it to any
     * window. The avatar and QR code are filled later, when the image load finishes. The card is
     * measured and laid out last, so it has a real size even though it is never on screen.
     */
    private void initSharePic() {
        share_view = LayoutInflater.from(baseContext).inflate(R.layout.share_image_view, null);
        final TextView tv_name =  share_view.findViewById(R.id.share_type_pic_name);
        TextView michatId = share_view.findViewById(R.id.share_type_pic_michatid);
        final ImageView imageView = share_view.findViewById(R.id.share_type_pic_avatar);
        TextView signature = share_view.findViewById(R.id.share_type_pic_sign);
        final ImageView iv_avatar_shareImage = share_view.findViewById(R.id.share_type_pic_link);
        // The signature is trimmed only for these checks. An empty result shows no_desc, and text
        // flagged by either check shows desc_violation. Otherwise the untrimmed original text is
        // shown.
        if (TextUtils.isEmpty(InfoDetail.personal_desc.trim())) {//为空操作
            signature.setText(R.string.no_desc);
        } else {//不为空，进行验证，检查完成后显示
            if (SensitivewordFilter.isSensitive(InfoDetail.personal_desc.trim()) || Checkutil.checkPersonDesc(InfoDetail.personal_desc.trim())) {
                signature.setText(R.string.desc_violation);
            } else {
                signature.setText(InfoDetail.personal_desc);
            }
        }
        LogUtil.i("tag","infodetail_avatar---->"+LocalUrl.getPicUrl(InfoDetail.avatar));
        // Loads asynchronously. On success the avatar becomes both the card's avatar image and the
        // logo inside a QR code that encodes the share URL. A null resource leaves both images
        // unchanged.
        GlideUtils.loadPicSetListener(baseContext, LocalUrl.getPicUrl(InfoDetail.avatar), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource!=null){
                    iv_avatar_shareImage.setImageBitmap(ZxingUtils.createQRCodeWithLogo(InfoDetail.share.getShare_url(),resource));
                    imageView.setImageDrawable(resource);
                }
            }
        });
        michatId.setText(InfoDetail.invite_code);
        tv_name.setText(InfoDetail.nick_name);

        share_view.setDrawingCacheEnabled(true);
        // EXACTLY forces the measured width and height to the two converted values, whatever the
        // inflated layout asks for. layout then gives the view those bounds at the origin, so it
        // can be drawn while detached.
        share_view.measure(View.MeasureSpec.makeMeasureSpec(UIUtil.dip2px(375), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UIUtil.dip2px(667), View.MeasureSpec.EXACTLY));
        share_view.layout(0, 0, share_view.getMeasuredWidth(), share_view.getMeasuredHeight());
    }

    private void initTitle() {
        title.setText("家族");
        back.setVisibility(View.VISIBLE);
        title_helper.setVisibility(View.VISIBLE);
        title_helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BannerActivity on the clan help page, passing the user id and the share
                // title, content, URL and thumbnail so that page can be shared.
                Intent i = new Intent(baseContext, BannerActivity.class);
                i.putExtra("id", InfoDetail._id);
                i.putExtra("url", LocalUrl.getHelpClanUrl());
                i.putExtra("title", InfoDetail.share.getTitle());
                i.putExtra("content", InfoDetail.share.getContent());
                i.putExtra("share_url", InfoDetail.share.getShare_url());
                i.putExtra("thumbnail", InfoDetail.share.getThumbnail());
                baseContext.startActivity(i);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the clan detail for this clan as seen by the current user, then rebuilds the screen
     * from it. It is also the refresh step after every successful action, and each run creates new
     * adapters for the lists.
     */
    private void initRecy() {
        Map<String, String> map = new HashMap<>();
        map.put("clan_id", clan_id);
        map.put("user_id", InfoDetail._id);
        // Reset before the request, so until the response arrives, click handlers see an object
        // with no parsed data.
        clanDetailList = new ClanDetailList();

        new ClanDetailByIdRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                Log.i(TAG,"获取到家族详情---》"+json);
                clanDetailList = GsonUtil.parse(json, ClanDetailList.class);
                // This notifies the adapter left from the previous fetch. When the viewer is a
                // chief or deputy, initPerView below then replaces it with a new one over the new
                // data.
                if (clanPreAdapter != null) {
                    clanPreAdapter.notifyDataSetChanged();
                }
                // The position string "tourist" marks a viewer outside the clan: the action button
                // offers to join. Any other position offers to leave.
                if (clanDetailList.getData().getPosition().equals("tourist")) {
                    apply_clan_text.setText("加入家族");
                } else {
                    apply_clan_text.setText("退出家族");
                }
                initTop();
                //判断职位，
                switch (clanDetailList.getData().getPosition()) {
                    case "chief":
                    case "deputychief":
                        clan_apply_listRecy.setVisibility(View.VISIBLE);
                        clan_apply_text.setVisibility(View.VISIBLE);
                        initPerView();
                        break;
                    default:
                        clan_apply_listRecy.setVisibility(View.GONE);
                        clan_apply_text.setVisibility(View.GONE);
                        initNorPerView();
                        break;
                }
            }

            @Override
            public void onFail(String code, String message) {
                // A failed fetch only shows the server message. The previous views stay as they
                // were, but clanDetailList has already been reset above.
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void setListener() {
        // The same onClick handles all nine views, telling them apart by view id.
        kictout_1.setOnClickListener(this);
        demote_1.setOnClickListener(this);
        kictout_2.setOnClickListener(this);
        demote_2.setOnClickListener(this);
        clan_elder.setOnClickListener(this);
        clan_default_elder_1.setOnClickListener(this);
        clan_default_elder_2.setOnClickListener(this);
        applyClan.setOnClickListener(this);
        invite_friend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyClan:
                // Tourists are asked to confirm an application. A chief gets a toast instead of an
                // exit, so a chief cannot leave through this button. Every other position is asked
                // to confirm leaving.
                if (clanDetailList.getData().getPosition().equals("tourist")) {
                    applyClan();
                } else {
                    if (clanDetailList.getData().getPosition().equals("chief")) {
                        ToastUtil.showToast(R.string.chief_no_exit);
                    } else {
                        quitClan();
                    }
                }
                break;
            case R.id.clan_Demote_1://降职vice
                // Slot 1 always maps to deputy chief index 0 and slot 2 to index 1. These calls
                // need the list to hold that many entries; initTop hides the matching cards when
                // it does not.
                demoteUser(clanDetailList.getData().getClan().getDeputy_chiefs().get(0).getUser_id());
                break;
            case R.id.clan_default_elder_1://查看资料vice
                // Opens the profile of the first deputy chief.
                NewPersonActivity.startThis(baseContext,clanDetailList.getData().getClan().getDeputy_chiefs().get(0).getUser_id());
                break;
            case R.id.clan_Demote_2:
                demoteUser(clanDetailList.getData().getClan().getDeputy_chiefs().get(1).getUser_id());
                break;
            case R.id.clan_default_elder_2://查看资料vice2
                NewPersonActivity.startThis(baseContext,clanDetailList.getData().getClan().getDeputy_chiefs().get(1).getUser_id());
                break;
            case R.id.clan_elder://查看资料chief
                // Opens the chief's profile. getChief is not null-checked here, as it also is not
                // in initTop.
                NewPersonActivity.startThis(baseContext,clanDetailList.getData().getClan().getChief().getUser_id());
                break;
            case R.id.clan_kictout_1:
                // Kicking from a card goes through the same confirmation dialog as kicking from
                // the manager list.
                kict(clanDetailList.getData().getClan().getDeputy_chiefs().get(0).getUser_id());
                break;
            case R.id.clan_kictout_2:
                kict(clanDetailList.getData().getClan().getDeputy_chiefs().get(1).getUser_id());
                break;
            case R.id.invite_friend://邀请好友
                invitefriend();
                break;
            default:
                break;
        }

    }

    /**
     * Fills the header and the three leader cards from clanDetailList. A chief viewer sees every
     * leader's bill, while a deputy sees only their own.
     */
    private void initTop() {
        //设置资料
        GlideUtils.displayNetPic(this, clanDetailList.getData().getClan().getAvatar(), clan_bg_avatar);
        clan_bg_name.setText(clanDetailList.getData().getClan().getName());
        clan_bg_introduce.setText(clanDetailList.getData().getClan().getDesc());
        // Members, deputies and the single chief are counted separately. For example, 10 members
        // and 2 deputies give 10 + 2 + 1 = 13, shown as "（13/50）".
        int members_count = clanDetailList.getData().getClan().getMembers().size() + clanDetailList.getData().getClan().getDeputy_chiefs().size() + 1;
        clan_num.setText("（" + members_count + "/50）");

        //设置账单状态
        if (clanDetailList.getData().getPosition().equals("chief")){//族长
            ViewGroup.LayoutParams layoutParams = clan_default_1.getLayoutParams();
            int dip = 143;
            // Converts 143 dp to pixels with the screen density, cut to an int. At density 2.625
            // this gives 375.375, stored as 375.
            int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
            layoutParams.height = pixel;
            if (clanDetailList.getData().getClan().getDeputy_chiefs()!=null&&clanDetailList.getData().getClan().getDeputy_chiefs().size()>0){
                clan_default_1.setBackgroundResource(R.mipmap.clan_default_elder_data_2);
                clan_default_1.setLayoutParams(layoutParams);
                //设置副族的账单额度
                clan_gold_1.setVisibility(View.VISIBLE);
                clan_manager_1.setVisibility(View.VISIBLE);
                clan_gold_num_1.setText(clanDetailList.getData().getClan().getDeputy_chiefs().get(0).getBill());
            }
            // The same LayoutParams object taken from clan_default_1 is also set on
            // clan_default_2, so both cards get the 143 dp height.
            if (clanDetailList.getData().getClan().getDeputy_chiefs()!=null&&clanDetailList.getData().getClan().getDeputy_chiefs().size()>1){
                clan_default_2.setBackgroundResource(R.mipmap.clan_default_elder_data_2);
                clan_default_2.setLayoutParams(layoutParams);
                clan_gold_2.setVisibility(View.VISIBLE);
                clan_manager_2.setVisibility(View.VISIBLE);
                clan_gold_num_2.setText(clanDetailList.getData().getClan().getDeputy_chiefs().get(1).getBill());
            }
            // INVISIBLE hides the chief's time row but keeps its space, and the chief's gold row
            // with the chief's bill takes its place.
            clan_time.setVisibility(View.INVISIBLE);
            clan_gold.setVisibility(View.VISIBLE);
            clan_gold_num.setText(clanDetailList.getData().getClan().getChief().getBill());
        }
        GlideUtils.displayNetPic(this, clanDetailList.getData().getClan().getChief().getAvatar(), elder_avatar);
        elder_name.setText(clanDetailList.getData().getClan().getChief().getNick_name());
        clan_elder_age.setText(clanDetailList.getData().getClan().getChief().getAge() + "");
        clan_elder_time.setText(clanDetailList.getData().getClan().getChief().getLast_login_time());
        // Only the exact string "male" gets the boy icon; any other gender value shows the girl
        // icon.
        if (clanDetailList.getData().getClan().getChief().getGender().equals("male")) {
            clan_elder_gender.setImageResource(R.mipmap.gender_boy);
        } else {
            clan_elder_gender.setImageResource(R.mipmap.gender_girl);
        }
        ClanDetailList.DataBean.ClanBean clan = clanDetailList.getData().getClan();
        // Deputy cards are shown only for deputies that exist, with at most two slots. Each card
        // shows avatar, name, age, last login time and a gender icon.
        if (clan.getDeputy_chiefs() != null && clan.getDeputy_chiefs().size() > 0) {
            Log.i(TAG,"现在的图片--->"+clan.getDeputy_chiefs().get(0).getAvatar());
            clan_default_elder_1.setVisibility(View.VISIBLE);
            clan_default_1.setVisibility(View.VISIBLE);
            GlideUtils.displayNetPic(this, clan.getDeputy_chiefs().get(0).getAvatar(), clanDefault_1_avatar);
            default_1_name.setText(clan.getDeputy_chiefs().get(0).getNick_name());
            default_1_age.setText(clan.getDeputy_chiefs().get(0).getAge() + "");
            default_1_time.setText(clan.getDeputy_chiefs().get(0).getLast_login_time());
            if (clan.getDeputy_chiefs().get(0).getGender().equals("male")) {
                default_1_gender.setImageResource(R.mipmap.gender_boy);
            } else {
                default_1_gender.setImageResource(R.mipmap.gender_girl);
            }
            // When the viewer is this deputy, their own bill replaces the time row. This slot uses
            // GONE, so the time row's space collapses.
            if (clan.getDeputy_chiefs().get(0).getUser_id().equals(InfoDetail._id)) {
                clan_time_1.setVisibility(View.GONE);
                clan_gold_1.setVisibility(View.VISIBLE);

                clan_gold_num_1.setText(clan.getDeputy_chiefs().get(0).getBill());
            }
            if (clan.getDeputy_chiefs().size() > 1) {
                clan_default_elder_2.setVisibility(View.VISIBLE);
                clan_default_2.setVisibility(View.VISIBLE);
                GlideUtils.displayNetPic(this, clan.getDeputy_chiefs().get(1).getAvatar(), clandefault_2_avatar);
                default_2_name.setText(clan.getDeputy_chiefs().get(1).getNick_name());
                default_2_age.setText(clan.getDeputy_chiefs().get(1).getAge() + "");
                default_2_time.setText(clan.getDeputy_chiefs().get(1).getLast_login_time());
                if (clan.getDeputy_chiefs().get(1).getGender().equals("male")) {
                    default_2_gender.setImageResource(R.mipmap.gender_boy);
                } else {
                    default_2_gender.setImageResource(R.mipmap.gender_girl);
                }
                // Same swap for the second deputy, but INVISIBLE keeps the time row's space.
                if (clan.getDeputy_chiefs().get(1).getUser_id().equals(InfoDetail._id)) {
                    clan_time_2.setVisibility(View.INVISIBLE);
                    clan_gold_2.setVisibility(View.VISIBLE);

                    clan_gold_num_2.setText(clan.getDeputy_chiefs().get(1).getBill());
                }
            } else {
                // With exactly one deputy, the second slot is hidden but keeps its place in the
                // layout.
                clan_default_2.setVisibility(View.INVISIBLE);
                clan_default_elder_2.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no deputies, both slots are hidden and no deputy data is read.
            clan_default_elder_1.setVisibility(View.INVISIBLE);
            clan_default_1.setVisibility(View.INVISIBLE);
            clan_default_elder_2.setVisibility(View.INVISIBLE);
            clan_default_2.setVisibility(View.INVISIBLE);
        }
    }

    //普通成员
    private void initNorPerView() {
        // Plain members' view: the member list gets an adapter over the new data, and the
        // application list gets no adapter.
        clanNorListAdapter = new RvClanNorListAdapter(this, clanDetailList.getData());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        clanNorList.setLayoutManager(linearLayoutManager);
        clanNorList.setAdapter(clanNorListAdapter);
    }

    //高权限的处理
    private void initPerView() {
        // Manager view: the member list's kick and promote callbacks and the application list's
        // agree and refuse callbacks are routed to this activity's request methods. Each adapter
        // gets a fresh copy of the detail data reference from this fetch.
        clanPreAdapter = new RvClanPreAdapter(this, clanDetailList.getData());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        clanNorList.setLayoutManager(linearLayoutManager);
        clanNorList.setAdapter(clanPreAdapter);
        clanPreAdapter.setClanPreListener(new RvClanPreAdapter.clanPreListener() {
            @Override
            public void kictUser(String user_id, String type, int position) {
                kict(user_id);
            }

            @Override
            public void promotion(String user_id, String type, int position) {
                promotionUser(user_id);
            }
        });
        applyAdapter = new ClanApplyAdapter(this, clanDetailList.getData());
        applyAdapter.setClanApplyListener(new ClanApplyAdapter.clanApplyListener() {
            @Override
            public void agree(String user_id) {
                beAgree(user_id);
            }

            @Override
            public void unagree(String user_id) {
                beUnAgree(user_id);
            }
        });
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);

        clan_apply_listRecy.setLayoutManager(linearLayoutManager1);
        clan_apply_listRecy.setAdapter(applyAdapter);
    }

    //踢人
    private void kict(final String kick_user_id) {
        // The kick request is built only when the user confirms in the dialog. Cancelling sends
        // nothing.
        AlertDialog alertDialog = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", InfoDetail._id);
                map.put("kick_user_id", kick_user_id);
                map.put("clan_id", clan_id);
                kitUser(map);
            }
        });
        alertDialog.setContent("确定要踢出该成员吗", "取消", "确定");
        alertDialog.show();
    }

    //踢人网络请求
    private void kitUser(Map<String, String> map) {
        // On success the screen is refetched first, then the response's "msg" field is shown. If
        // the body is not JSON or has no "msg", the exception is printed and no toast appears, but
        // the refetch has already started.
        new ClanKictRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("tag", "踢人成功-->" + json);
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    //晋升
    private void promotionUser(String user_id) {
        // Unlike kicking, promotion is sent at once with no confirmation dialog. The target goes
        // as "p_user_id", next to the acting user's "user_id".
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        map.put("p_user_id", user_id);
        map.put("clan_id", clan_id);
        new ClanPromotionRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("tag", "晋升成功-->" + json);
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    //降职
    private void demoteUser(String user_id) {
        // Demotion is sent at once with no confirmation. The target goes as "d_user_id", and on
        // success the screen is refetched and the server's "msg" shown.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        map.put("d_user_id", user_id);
        map.put("clan_id", clan_id);
        new ClanDemoteRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    //同意
    private void beAgree(final String apply_user_id) {
        // Approving an application needs confirmation. The applicant is sent as "apply_user_id",
        // with the acting manager as "user_id".
        AlertDialog alertDialog = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", InfoDetail._id);
                map.put("apply_user_id", apply_user_id);
                map.put("clan_id", clan_id);
                agreeUserJoin(map);
            }
        });
        alertDialog.setContent("确定同意该用户申请吗", "取消", "确定");
        alertDialog.show();
    }

    //同意用户加入
    private void agreeUserJoin(Map<String, String> map) {
        // Success refetches, so the approved user leaves the application list and appears among
        // the members, as the new data says.
        new ClanAgreeRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    //不同意
    private void beUnAgree(final String apply_user_id) {
        // Refusing an application also needs confirmation and sends the same fields as approval,
        // but to the refuse request.
        AlertDialog alertDialog = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", InfoDetail._id);
                map.put("apply_user_id", apply_user_id);
                map.put("clan_id", clan_id);
                noAgreeJoin(map);
            }
        });
        alertDialog.setContent("确定拒绝该用户申请吗", "取消", "确定");
        alertDialog.show();
    }

    //用户不同意加入
    private void noAgreeJoin(Map<String, String> map) {
        new ClanRefuseRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    //申请加入家族
    private void applyClan() {
        // Applying to join needs confirmation and sends only the user id and the clan id.
        AlertDialog alertDialog = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", InfoDetail._id);
                map.put("clan_id", clan_id);
                applyJoinClan(map);
            }
        });
        alertDialog.setContent("确定申请加入该家族吗？", "取消", "确定");
        alertDialog.show();
    }

    //网络申请接口
    private void applyJoinClan(Map<String, String> map) {
        // After a successful application the screen is refetched, and the server's "msg" tells the
        // user the outcome.
        new ClanApplyRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    //邀请好友
    private void invitefriend() {
        // Opens the share dialog in "clan" mode. It gets the activity's callbackManager so
        // Facebook share results can be delivered back.
        MsShareDialog msShareDialog = new MsShareDialog(this,"clan",callbackManager);
        msShareDialog.show();//调用msShareDialog
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK reports share results through onActivityResult, so they reach the
        // callbacks registered on callbackManager only if they are forwarded here.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    //退出家族
    private void quitClan() {
        // Leaving needs confirmation. onClick has already stopped a chief from getting here.
        AlertDialog alertDialog = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", InfoDetail._id);
                map.put("clan_id", clan_id);
                exitClan(map);
            }
        });
        alertDialog.setContent("确定退出该家族吗？", "取消", "确定");
        alertDialog.show();
    }

    //退出家族网络请求
    private void exitClan(Map<String, String> map) {
        // Success refetches, so the button text and list adapter follow the viewer's new position
        // in the returned data.
        new ClanExitRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                initRecy();
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

}
