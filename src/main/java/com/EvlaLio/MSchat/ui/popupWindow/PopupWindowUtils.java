/*
 * Shows a one-line announcement banner that scrolls from right to left across a popup placed about
 * a third of the way down the screen. There are three layouts: plain, @ and gift. Callers call
 * setPopupParams first, which inflates the layout for the type and configures the window. They
 * then fill it with the matching add*Params method, register a listener with setListener and call
 * show. show measures the banner, waits 100 ms, shows the window and animates translationX,
 * storing each frame's value in transitionsValue. The touch interceptor reads transitionsValue to
 * decide whether a tap hit the moving banner and should open the sender's page.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.UIUtil;

import io.rong.calllib.RongCallClient;

/**
 * PopupWindow工具类
 * PS:仅此 普通、@、礼物公告,3种初始化数据样式
 */
public class PopupWindowUtils extends PopupWindow {
 
    /**
     * 发送类型:1
     * 普通公告弹窗
     * */
    public static final int SEND_INFO_SAMPLE=1;

    /**
     * 发送类型:2
     *At公告弹窗
     * */
    public static final int SEND_INFO_AT=2;

    /**
     * 发送类型:3
     *Gift公告弹窗
     * */
    public static final int SEND_INFO_GIFT=3;

    /**
     * Null until setPopupParams runs; every add*Params method throws IllegalStateException if it
     * is still null.
     */
    private View mMenuView;//弹窗视图
    private Activity activity;//当前使用弹窗视图的activity
    /**
     * Passed to NewPersonActivity.startThis when a tap lands on the moving banner.
     */
    private String sendUserId=null;//当前点击用户的Id
    /**
     * -1 means no type has been set, and initViewSetting throws when it sees that value.
     */
    private int sendInfoType=-1;//用来判断发送类型

    /**
     * Latest translationX of the banner, updated on every animation frame; it is 0 before the
     * first show, so no tap opens a page until the animation runs.
     */
    private float transitionsValue;//获取平移的长度
    /**
     * Natural width of the banner, measured in show with no width limit, so it can exceed the
     * screen width.
     */
    private int viewWidth;//获取view的长度
    /**
     * Set by the plain and @ variants from the text length and used only to pick the animation
     * duration; the gift variant leaves it unchanged, so a fresh gift popup keeps -1.
     */
    private int infoLength=-1;//获取infoTv的长度

    /**
     * True from the moment show is accepted until the animation ends or is cancelled; it makes
     * repeated show calls do nothing meanwhile.
     */
    private boolean isAnim=false;

    /**
     * 动画状态回调接口
     * 通过setListener设置
     * */
    private  AnimEnd animEnd;
    /**
     * The animation listeners call end(true) on start and repeat, and end(false) on end and
     * cancel, with no null check, so setListener must be called before show.
     */
    public interface AnimEnd{
        void end(boolean state);
    }


    /**
     * 设置弹窗参数
     * @param activity 使用弹窗的Activity
     * @param type 发送类型(使用上方定义的静态值即可)
     * @param sendUserId 点击的用户Id
     * */
    public void setPopupParams(Activity activity,int type, String sendUserId){
        // The fields are assigned before initView because initView reads the activity field, not
        // its parameter, for the decor height, and reads sendInfoType to pick the layout.
        this.activity=activity;
        this.sendInfoType=type;
        this.sendUserId=sendUserId;
        //初始化UI
        initView(activity);
    }

    /**
     * 根据不同类型,设置相对应的布局样式
     * 并根据类型定义控件
     * @param context 执行Activity
     * */
    private void initView(Activity context) {
        // This must run before setContentView, because it is what creates mMenuView.
        initViewSetting(context);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        // Not focusable and not touchable outside, so key input stays with the underlying activity
        // while the banner scrolls.
        this.setFocusable(false);// 设置弹出窗体不获取焦点
        this.setOutsideTouchable(false);
        //设置最上方拦截
        int mPopupWindowMarginValue=UIUtil.px2dip((activity.getWindow().getDecorView().getHeight())/3);

        // The offset is the decor height divided by 3, passed through UIUtil.px2dip, the same
        // value show uses as the window's y offset. The interceptor consumes every touch. On
        // ACTION_DOWN a tap counts as a banner hit only when it is above v.getTop() plus that
        // offset and horizontally inside the banner's current span.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int mShow=v.getTop()+mPopupWindowMarginValue;
                int mY= (int) event.getY();
                int mX= (int) event.getX();
                // Despite its name, this holds the popup view's full width.
                int mViewCenterX=v.getWidth();
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    //进入详情控制
                    if (transitionsValue>0){
                        if (mY<mShow&&mX>transitionsValue){
                            // The page is opened only when there is no call session or the
                            // session's active time is not positive.
                            if (RongCallClient.getInstance().getCallSession() == null || RongCallClient.getInstance().getCallSession().getActiveTime() <= 0) {
                                NewPersonActivity.startThis(activity, sendUserId);
                            }
                        }
                    }
                    // Once the offset is negative, the banner's right edge is at viewWidth +
                    // transitionsValue. For example, with viewWidth 1500 and offset -400 the edge
                    // is at 1100, so a tap at x<1100 hits. Both inner branches apply the same
                    // test, and when viewWidth equals the popup width neither runs.
                    if (transitionsValue<0){
                        if (viewWidth-mViewCenterX>0){
                            if (mY<mShow&&mX<viewWidth+transitionsValue){
                                if (RongCallClient.getInstance().getCallSession() == null || RongCallClient.getInstance().getCallSession().getActiveTime() <= 0) {
                                    NewPersonActivity.startThis(activity, sendUserId);
                                }
                            }
                        }else if (viewWidth-mViewCenterX<0){
                            // transitionsValue is negative here, so this bound is smaller than
                            // viewWidth.
                            if (mY<mShow&&mX<viewWidth+transitionsValue){
                                if (RongCallClient.getInstance().getCallSession() == null || RongCallClient.getInstance().getCallSession().getActiveTime() <= 0) {
                                    NewPersonActivity.startThis(activity, sendUserId);
                                }
                            }
                        }
                    }
                }
                return true;//拦截事件
            }

        });
    }

    /**
     * At公告参数
     *
     * @param sendUserName    发送者昵称
     * @param receiveUserName 被AT用户昵称
     * @param info            AT信息字符
     * @param sendUserImgUrl  发送者头像
     * @param receiveUserImgUrl  被AT用户头像
     * */
    public void addAtParams(String sendUserName, String receiveUserName,
                                      String info, String sendUserImgUrl,String receiveUserImgUrl){
        // The view must already be inflated by setPopupParams with SEND_INFO_AT, otherwise the ids
        // looked up below are not in the layout.
        if(mMenuView==null)
            throw new IllegalStateException("PARAMS CAN NOT NULL!");

        // Any null argument is rejected with IllegalStateException before any view is touched.
        if(sendUserName==null||receiveUserName==null||info==null||sendUserImgUrl==null||receiveUserImgUrl==null)
            throw new IllegalStateException("PARAMS CAN NOT NULL!");

        //AT发送者头像
        ImageView imgTx=(ImageView) mMenuView.findViewById(R.id.pop_world_at_circle_img_sender_tx);
        //AT发送者昵称
        TextView atSenderName=(TextView) mMenuView.findViewById(R.id.pop_world_at_circle_sender_tv);
        //被AT用户头像
        ImageView receiveImg=(ImageView)mMenuView.findViewById(R.id.pop_world_at_circle_img_receive_tx);
        //被AT用户昵称
        TextView receiveName=(TextView)mMenuView.findViewById(R.id.pop_world_at_circle_receiver_tv);
        TextView infoTv=(TextView) mMenuView.findViewById(R.id.pop_world_at_circle_info_tv);

        // Recorded for show, where it picks the scroll duration.
        infoLength=info.length();
        atSenderName.setText(sendUserName);
        // Images are loaded through GlideUtils with the activity stored by setPopupParams.
        GlideUtils.displayNetPic(activity,sendUserImgUrl,(ImageView)imgTx);

        receiveName.setText(receiveUserName);
        GlideUtils.displayNetPic(activity,receiveUserImgUrl,receiveImg);

        infoTv.setText(info);
    }

    /**
     * 普通公告参数
     *
     * @param sendUserName 发送者昵称
     * @param info         普通公告字符
     * @param sendUserUrl  发送者头像地址
     * */
    public void addSampleParams(String sendUserName,  String info,String sendUserUrl){

        // Requires setPopupParams with SEND_INFO_SAMPLE first, for the same reason as the @
        // variant.
        if(mMenuView==null)
            throw new IllegalStateException("PARAMS CAN NOT NULL!");

        if(sendUserName==null||info==null||sendUserUrl==null)
            throw new IllegalStateException("PARAMS CAN NOT NULL!");

        //普通公告发送者头像
        ImageView imgTx=(ImageView) mMenuView.findViewById(R.id.pop_world_sample_circle_img_sender_tx);
        //普通公告发送者昵称
        TextView atSenderName=(TextView) mMenuView.findViewById(R.id.pop_world_sample_circle_sender_tv);
        TextView infoTv=(TextView) mMenuView.findViewById(R.id.pop_world_sample_circle_info_tv);
        // For example, an 8-character notice gives infoLength 8, which later selects a 12000 ms
        // scroll.
        infoLength=info.length();

        GlideUtils.displayNetPic(activity,sendUserUrl,(ImageView) imgTx);
        atSenderName.setText(sendUserName);
        infoTv.setText(info);
    }

    /**
     * 礼物公告参数
     *
     * @param currUserName    用户昵称
     * @param receiveUserName 被赠送昵称
     * @param userUrl         用户头像
     * @param receiveUserUrl  被赠送用户头像
     * @param giftUrl         赠送礼物
     */
    public void addGiftParams(String currUserName, String receiveUserName, String userUrl, String receiveUserUrl, String giftUrl) {
        // Requires setPopupParams with SEND_INFO_GIFT; unlike the other two fillers this one does
        // not set infoLength.
        if (mMenuView == null)
            throw new IllegalStateException("PARAMS CAN NOT NULL!");

        if (currUserName == null || receiveUserName == null || userUrl == null || receiveUserUrl == null || giftUrl == null)
            throw new IllegalStateException("PARAMS CAN NOT NULL!");

        //Gift发送者头像
        ImageView imgTx = (ImageView) mMenuView.findViewById(R.id.pop_world_gift_circle_img_sender_tx);
        //Gift发送者昵称
        TextView giftSenderName = (TextView) mMenuView.findViewById(R.id.pop_world_gift_circle_sender_tv);
        //Gift被赠送者头像
        ImageView receiveImg = (ImageView) mMenuView.findViewById(R.id.pop_world_gift_circle_img_receive_tx);
        //Gift被赠送者昵称
        TextView receiverName = (TextView) mMenuView.findViewById(R.id.pop_world_gift_circle_receiver_tv);
        //所赠送礼物
        ImageView giftInfoIv = (ImageView) mMenuView.findViewById(R.id.pop_world_gift_circle_gift_img);

        //加载发送者头像
        GlideUtils.displayNetPic(activity,userUrl,(ImageView) imgTx);
        //初始化发送者昵称
        giftSenderName.setText(currUserName);


        //加载被赠送者头像
        GlideUtils.displayNetPic(activity,receiveUserUrl,(ImageView) receiveImg);
        //初始化被赠送者昵称
        receiverName.setText(receiveUserName);

        //根据礼物图片地址加载礼物图
        GlideUtils.displayNetPic(activity,giftUrl,(ImageView) giftInfoIv);

    }

    /**
     * 判断是否正在执行动画
     * */
    public boolean isAnim() {
        return isAnim;
    }

    /**
     * 真正的显示弹窗,从右向左平移
     * */
    public void show(){
        // isAnim is set immediately, before the 100 ms delay, so a second show during that wait is
        // also ignored.
        if(!isAnim) {
            isAnim=true;
            //先测量View,否则getMeasuredWidth获取不到正确值
            int spec=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED in both directions yields the banner's natural width, even if that is
            // wider than the screen, which the end position of the scroll needs.
            mMenuView.measure(spec,spec);
            viewWidth=mMenuView.getMeasuredWidth();
            //设置最小屏幕距离
            int mPopupWindowMarginValue=UIUtil.px2dip((activity.getWindow().getDecorView().getHeight())/3);
            // new Handler() binds to the calling thread's Looper, so show must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Gravity.TOP with the computed y places the window at the same vertical
                    // offset the touch interceptor measures against.
                    showAtLocation(activity.getWindow().getDecorView(),Gravity.TOP,0,mPopupWindowMarginValue);
                    // The end value simplifies to -viewWidth. For example, with a screen 1080 wide
                    // and a banner 1500 wide, it moves from 1080 to -1500, entering fully from the
                    // right and leaving fully to the left.
                    ObjectAnimator mPopupAnimator=ObjectAnimator.ofFloat(mMenuView,
                            "translationX",
                            activity.getWindow().getDecorView().getWidth(),
                            -(viewWidth-activity.getWindow().getDecorView().getWidth())-activity.getWindow().getDecorView().getWidth());

                    // Duration by text length: 20 or more gives 19 s, 10 to 19 gives 14 s, 1 to 9
                    // gives 12 s, and 0 or unset gives 16 s. A 15-character @ notice therefore
                    // scrolls for 14000 ms.
                    if (infoLength!=-1&&infoLength>=20){
                        mPopupAnimator.setDuration(19000);
                    }else if (infoLength!=-1&&infoLength>=10){
                        mPopupAnimator.setDuration(14000);
                    }else if (infoLength!=-1&&infoLength>0){
                        mPopupAnimator.setDuration(12000);
                    }else {
                        mPopupAnimator.setDuration(16000);
                    }

                    mPopupAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // This keeps the interceptor's hit test in step with where the banner
                            // is drawn.
                            transitionsValue = ((Float) animation.getAnimatedValue()).floatValue();
                        }
                    });
                    //判断动画执行状态
                    mPopupAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // On cancel the window is dismissed and the listener is notified while
                            // isAnim is still true; on a normal end, isAnim is cleared before
                            // notifying.
                            super.onAnimationCancel(animation);
                            //弹窗动画取消时执行方法
                            dismiss();
                            animEnd.end(false);
                            isAnim=false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The window closes after each run, so each show call is one complete
                            // pass across the screen.
                            super.onAnimationEnd(animation);
                            //弹窗动画结束时执行方法
                            //关闭弹窗
                            dismiss();
                            isAnim=false;
                            animEnd.end(false);
                        }

                        @Override
                        public void onAnimationPause(Animator animation) {
                            // Pause and resume only defer to the adapter and do not change isAnim
                            // or notify the listener.
                            super.onAnimationPause(animation);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            super.onAnimationRepeat(animation);
                            // Repeat reports the banner as running again, the same as start.
                            animEnd.end(true);
                            isAnim=true;

                        }

                        @Override
                        public void onAnimationResume(Animator animation) {
                            super.onAnimationResume(animation);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Start tells the listener the banner is visible and moving.
                            animEnd.end(true);
                            isAnim=true;

                        }

                    });

                    mPopupAnimator.start();
                }
            }, 100L);

        }
    }

    /**
     * 设置动画接口
     * @param listener 动画状态回调
     * */
    public void setListener(AnimEnd listener){
        this.animEnd =listener;
    }

    /**
     * 设置布局文件
     * @param context 使用布局的Activity
     */
    private void initViewSetting(Activity context) {
        // setPopupParams assigns the type just before this, so only an explicit -1 reaches this
        // throw. A value other than 1, 2 or 3 matches no case and leaves mMenuView unchanged.
        if(sendInfoType==-1)
            throw new NullPointerException("You must be first setSendType()");

        switch (sendInfoType){
            case SEND_INFO_SAMPLE://普通公告

                // Inflating with a null parent drops the root's layout params; the window's own
                // width and height set in initView apply instead.
                mMenuView= LayoutInflater.from(context).inflate(R.layout.layout_popwindow_sample_circle_info,null);
                break;
            case SEND_INFO_AT://at公告

                mMenuView=LayoutInflater.from(context).inflate(R.layout.layout_popwindow_at_circle_info,null);
                break;
            case SEND_INFO_GIFT://礼物公告

                mMenuView=LayoutInflater.from(context).inflate(R.layout.layout_popwindow_gift_circle_info,null);
                break;
        }
    }

}
