package com.EvlaLio.MSchat.ui.view.shortVideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.callback.shortVideo.VideoPlayCallback;

/**
 * Linear layout that pages one full-screen item at a time (PagerSnapHelper) and reports pages to a
 * VideoPlayCallback: onInitComplete when the first item is laid out (again after the data is
 * replaced), onStartPlay when a swipe settles on another item (isBottom for the last one), and
 * onPageRelease when an item leaves the screen. Scrolling is off while isScroll is false.
 */
public class ShortVideoLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public boolean isScroll = true;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VideoPlayCallback listener;
    private RecyclerView recyclerView;
    /** Sign of the last scroll step: positive when moving to the next item. */
    private int drift;
    private int currentPosition = RecyclerView.NO_POSITION;

    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(VideoPlayCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public boolean canScrollVertically() {
        return isScroll && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScroll && super.canScrollHorizontally();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != currentPosition) {
            currentPosition = position;
            listener.onStartPlay(position, position == getItemCount() - 1);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (getChildCount() == 1 && listener != null && recyclerView != null) {
            currentPosition = getPosition(view);
            // Called after the layout pass, when the child is bound and placed.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (listener != null) {
            listener.onPageRelease(drift >= 0, getPosition(view));
        }
    }
}
