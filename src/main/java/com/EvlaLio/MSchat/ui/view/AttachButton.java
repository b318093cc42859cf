/*
 * A floating video panel that the user can drag around its parent and that snaps to the nearest
 * side when released. Construction reads the drag and snap flags from XML attributes, inflates the
 * small-video layout into itself and sets up a muted, looping player. setDate starts playback of a
 * path, and the close icon stops that playback and hides the panel. dispatchTouchEvent holds the
 * drag logic: it records the parent's bounds on press, moves the panel on each move, and animates
 * it to the left or right edge on release. While a drag is in progress, touches are kept from the
 * close and call icons.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.FrescoUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class AttachButton extends RelativeLayout {

    private View view;
    /**
     * Close icon: pressing it stops playback if it was started, then hides the whole panel.
     */
    AppCompatImageView iv_close;
    /**
     * 记录自定义属性是否吸边
     */
    private boolean customIsAttach;

    /**
     * 记录自定义属性是否可以拖拽
     */
    private boolean customIsDrag;
    private Context mcontext;
    PLVideoView videoView;
    SimpleDraweeView loadView;
    private AVOptions avOption;
    AppCompatImageView ivCall;
    /**
     * Holds only a weak reference to this view, and its handleMessage does nothing, so no message
     * posted to it has any effect.
     */
    private AttachButtonHandler handler;
    private final String TAG = "AttachButton";
    /**
     * Callback for a press on the call icon; it fires on ACTION_DOWN, not on release.
     */
    public interface onCallPlay{
        void onCall();
    }
    private onCallPlay onClickListener;
    /**
     * This overload takes an onCallPlay, not a View.OnClickListener, so it does not replace View's
     * own click listener. A null listener is allowed because the call icon's touch handler checks
     * for null.
     */
    public void setOnClickListener(onCallPlay onClickListener){
        this.onClickListener=onClickListener;
    }
    public AttachButton(Context context) {
        this(context, null);
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init so the drag and snap flags are set before any touch can
     * arrive.
     */
    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    /**
     * 初始化所有自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        //从attrs中获取自定义属性的值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        //第一个参数为属性的下标index,第二个为默认值
        customIsAttach = mTypedArray.getBoolean(0, true);
        // Index 1 is the drag flag and index 0 the snap flag; both default to true when the
        // attribute is absent.
        customIsDrag = mTypedArray.getBoolean(1, true);
        // The TypedArray is returned to the pool here, so all reads must come before this call.
        mTypedArray.recycle();
    }

    private void init(Context context) {
        avOption = new AVOptions();
        avOption.setInteger("log-level", 0);
        mcontext = context;
        handler = new AttachButtonHandler(this);
        // Inflating with this view as root attaches the layout's children to this RelativeLayout
        // and returns the root itself. So view is this panel, and hiding view hides everything.
        view = LayoutInflater.from(context).inflate(R.layout.item_small_video, this);
        iv_close = (AppCompatImageView) view.findViewById(R.id.iv_close);
        videoView = (PLVideoView) view.findViewById(R.id.video_view);
        loadView = (SimpleDraweeView) view.findViewById(R.id.load_video);
        ivCall = (AppCompatImageView) view.findViewById(R.id.iv_call);
        // The loading drawable goes into loadView, which initVideoView then registers as the
        // player's buffering indicator.
        FrescoUtil.getInstance().loadImageByRes(loadView, R.drawable.loading);
        // Must follow the findViewById calls because it uses videoView and loadView.
        initVideoView();
        iv_close.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is consumed; any other action returns false and is left unhandled
                // here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // isonclick is true only between setDate and exit, so stopPlayback runs only
                    // after playback has been started.
                    if (isonclick) {
                        exit();
                    }
                    view.setVisibility(INVISIBLE);
                    return true;
                }
                return false;
            }
        });

        ivCall.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The analytics event is recorded on every press, even when no listener is
                    // set.
                    MobclickAgent.onEvent(mcontext, "LU3_2_2");
                    if(onClickListener!=null){
                        onClickListener.onCall();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Volume 0.0 on both channels mutes the video, and looping replays it until exit stops it. The
     * prepared and info listeners are registered with empty bodies.
     */
    private void initVideoView() {
        videoView.setBufferingIndicator(loadView);
        videoView.setVolume(0.0f, 0.0f);
        videoView.setDisplayAspectRatio(2);
        videoView.setAVOptions(avOption);
        videoView.setLooping(true);
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
            }
        });
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

            }
        });
    }

    /**
     * Public so the host can stop playback. It also clears isonclick, so a later close press only
     * hides the panel.
     */
    public void exit() {
        videoView.stopPlayback();
        isonclick = false;
    }

    private boolean isonclick = false;
    public String mtype = "";

    /**
     * The same path is passed to both cache calls before setVideoPath and start. Setting isonclick
     * afterwards lets the close icon stop this playback.
     */
    public void setDate(String data) {
        LogUtil.i("onTouchEvent===", "url=====" + data);
        videoView.addCache(data);
        videoView.addIOCache(data);
        videoView.setVideoPath(data);
        videoView.start();
        isonclick = true;
    }

    /**
     * 是否拖拽过
     */
    private boolean isDrug = false;


    /**
     * 上次的x坐标
     */
    private float mLastRawX;

    /**
     * 上次的y坐标
     */
    private float mLastRawY;


    /**
     * 父布局的宽度
     */
    private int mRootMeasuredWidth = 0;

    /**
     * 父布局的高度
     */
    private int mRootMeasuredHeight = 0;

    /**
     * 父布局的Y坐标
     */
    private int mRootTopY = 0;

    /**
     * 因为考虑到一点击事件和按钮的拖拽事件是有冲突的，因此，这里进行事件分发处理，
     * 记录滑动状态，如果按钮的确移动过，则子View不响应该事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When dragging is disabled the whole switch is skipped. isDrug then stays false, and
        // every event goes through the normal super dispatch at the end.
        if (customIsDrag) {//如果可拖拽
            float currentRawX = event.getRawX();
            float currentRawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops this view and its ancestors from intercepting the gesture, so a
                    // scrolling parent cannot take the drag away.
                    requestDisallowInterceptTouchEvent(true);
                    LogUtil.i("onTouchEvent==", "ACTION_DOWN===");
                    // isDrug is true on press, so the final return reports the press as consumed
                    // and the following move and up events keep coming here.
                    isDrug = true;
                    mLastRawX = currentRawX;
                    mLastRawY = currentRawY;
                    // The parent's size and window top are captured on every press; the move
                    // bounds and the snap target both use these values.
                    ViewGroup mRootView = (ViewGroup) getParent();
                    if (mRootView != null) {
                        int[] vLoc = new int[2];
                        mRootView.getLocationInWindow(vLoc);
                        mRootMeasuredHeight = mRootView.getMeasuredHeight();
                        mRootMeasuredWidth = mRootView.getMeasuredWidth();
                        mRootTopY = vLoc[1];
                    }
                    // The press is passed to the children here so the close and call icons receive
                    // it. Because isDrug is true, it is not dispatched a second time at the end.
                    super.dispatchTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    LogUtil.i("onTouchEvent==", "ACTION_MOVE===" + currentRawX + "---mLastRawX---" + mLastRawX + "=====mRawY===" + currentRawY + "==mLastRawY==" + mLastRawY);
                    //不能移出当前界面
                    if (currentRawX < 0 || currentRawX > mRootMeasuredWidth || currentRawY < mRootTopY || currentRawY > mRootTopY + mRootMeasuredHeight) {
                        // A move whose finger point lies outside the parent is dropped without
                        // updating the last point, so the next in-bounds move measures its delta
                        // from the last accepted point.
                        break;
                    }
                    float dx = currentRawX - mLastRawX;
                    float dy = currentRawY - mLastRawY;
                    double dis = dx * dx + dy * dy;
                    LogUtil.i("onTouchEvent==", "dis======" + Math.sqrt(dis));
                    // Moves shorter than 5 px count as no drag and leave the last point unchanged,
                    // so small jitter adds up until it passes the threshold. For dx=3 and dy=4 the
                    // distance is exactly 5.0, which is not below 5, so the panel moves.
                    if (Math.sqrt(dis) < 5.0) {
                        isDrug = false;
                        break;
                    }
                    isDrug = true;
                    // The new position is the current position plus the finger delta, clamped to
                    // between 0 and the parent size minus the panel size. For example, with a
                    // parent width of 1080 and a panel width of 300, maxX is 780, so 700 + 120 =
                    // 820 is clamped to 780.
                    float currentX = getX() + dx;
                    float currentY = getY() + dy;
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();
                    if (currentX < 0) {
                        currentX = 0;
                    } else if (currentX > maxX) {
                        currentX = maxX;
                    }
                    if (currentY < 0) {
                        currentY = 0;
                    } else if (currentY > maxY) {
                        currentY = maxY;
                    }
                    setX(currentX);
                    setY(currentY);

                    // The last point advances only after a move has been applied.
                    mLastRawX = currentRawX;
                    mLastRawY = currentRawY;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifts the interception lock set on press so the parent can handle later
                    // gestures again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The panel snaps only when snapping is enabled and the last move counted as a
                    // drag; a tap or a sub-5 px move leaves it where it is.
                    if (customIsAttach && isDrug) {
                        //根据最后触摸点位于父布局的哪一半判断吸边
                        float location = mRootMeasuredWidth / 2;
                        // The midpoint uses integer division, so a parent 1080 wide gives 540. A
                        // last x of 540 or less slides the panel to 16dp from the left. Otherwise
                        // it slides to 16dp short of the right edge, over 100 ms at a constant
                        // speed.
                        if (mLastRawX <= location) {
                            animate().setInterpolator(new LinearInterpolator())
                                    .setDuration(100)
                                    .x(UIUtil.dip2px(16)).start();
                        } else {
                            animate().setInterpolator(new LinearInterpolator())
                                    .setDuration(100)
                                    .x(mRootMeasuredWidth - getWidth() - UIUtil.dip2px(16))
                                    .start();
                        }
                    }
                    break;
            }
        }
        LogUtil.i("onTouchEvent==", isDrug + "===" + super.onTouchEvent(event));
        // While dragging, this returns true without passing the event to the children, so a drag
        // never triggers the icons. Otherwise normal dispatch decides.
        return isDrug ? isDrug : super.dispatchTouchEvent(event);
    }

    /**
     * The weak reference keeps the handler from holding the view in memory.
     */
    private static class AttachButtonHandler extends Handler {
        WeakReference<AttachButton> weakReference;

        public AttachButtonHandler(AttachButton button) {
            this.weakReference = new WeakReference<AttachButton>(button);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }


}
