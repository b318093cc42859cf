/*
 * Adapts a list to a RecyclerView and adds up to two extra rows, a header at position 0 and a
 * footer at the end. getItemCount and getItemViewType decide which rows are header, footer or
 * item. onBindViewHolder sends each row to the matching abstract bind hook and, for item rows,
 * attaches the click listener. When the layout manager is a grid, onAttachedToRecyclerView makes
 * the extra rows span a full line. Subclasses supply the three bind hooks and the view holders.
 */
package com.EvlaLio.MSchat.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller keeps (held by reference), with an optional header
 * (view type 0) and footer (view type 1). Item positions passed to bindItemData and to the click
 * listener count the header; getItem takes such a position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    protected Context mContext;
    /**
     * This is the caller's list, so addData changes it in place.
     */
    protected List<T> mDatas;
    protected View mHeaderView;
    /**
     * Protected and counted only when non-null. When set, it always takes the last position.
     */
    protected View mFooterView;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * notifyDataSetChanged is needed because adding a header shifts every item's position by one.
     * The method returns this so calls can be chained.
     */
    public BaseRecyclerAdapter<T, VH> setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addData(List<T> datas) {
        // A null argument makes addAll throw NullPointerException.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // With a header, position 3 gives index 2, and position 0 (the header) gives -1, so null
        // is returned. Positions past the data, such as the footer, also give null.
        int index = position - headerCount();
        return index >= 0 && index < mDatas.size() ? mDatas.get(index) : null;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With a header, a footer and no data, position 0 is the
        // header and position 1 is the footer.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Without a header and with empty data, a footer alone is at position 0, since
        // getItemCount is 1.
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items plus a header and a footer give 12 rows.
        return (mDatas == null ? 0 : mDatas.size()) + headerCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeaderData(holder);
                break;
            case TYPE_FOOTER:
                bindFooterData(holder);
                break;
            default:
                // Item rows sit after the header, so the data index is position minus 0 or 1.
                bindItemData(holder, mDatas.get(position - headerCount()), position);
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than at bind time, so it
                            // stays correct after items move. While the adapter is updating it can
                            // be RecyclerView.NO_POSITION (-1).
                            int pos = holder.getAdapterPosition();
                            // There is no AdapterView to pass, so the parent is null, and the
                            // adapter position, which counts the header, serves as both position
                            // and id.
                            mOnItemClickListener.onItemClick(null, v, pos, pos);
                        }
                    });
                }
                break;
        }
    }

    /**
     * In a grid the header and footer take a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a header or footer takes all 3 spans and each item
                    // takes 1.
                    return getItemViewType(position) == TYPE_ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    protected abstract void bindHeaderData(VH holder);

    protected abstract void bindFooterData(VH holder);

    /**
     * position counts the header row, as in the class comment.
     */
    protected abstract void bindItemData(VH holder, T item, int position);
}
