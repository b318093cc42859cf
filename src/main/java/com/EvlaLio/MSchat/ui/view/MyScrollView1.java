package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

public class MyScrollView1 extends ScrollView {

    private ScrollChangedListener scrollChangedListener;
    private ImageView view;
    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public MyScrollView1(Context context) {
        super(context);
    }

    public MyScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * May be null; it is hidden on downward scrolls and shown on upward ones.
     */
    public void setImageView(ImageView view){
        this.view=view;
    }
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // A move of more than 15 px down hides the image and more than 15 px up shows it; every
        // move reaches the bottom check, which reads the single child.
        if (oldY<y  && y-oldY>15) {
            if(view!=null)
                view.setVisibility(GONE);
        } else if (oldY>y&&oldY-y>15){
            if(view!=null)
                view.setVisibility(VISIBLE);
        }
        // 该 ScrollView内部的唯一的子控件 getChildAt(0).getHeight()==getScrollY()+getHeight()时，
        // 说明到了最底部，触发 onScrolledToBottom()
        if ((this.getScrollY() + this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) == this.getChildAt(0).getHeight()) {
            if (this.scrollChangedListener != null) {
                this.scrollChangedListener.onScrolledToBottom();
            }
        }
    }

    public static interface   ScrollChangedListener {  //定义个接口用于监听事件
        // Scrollview滚到底
        public void onScrolledToBottom();
    }
}
