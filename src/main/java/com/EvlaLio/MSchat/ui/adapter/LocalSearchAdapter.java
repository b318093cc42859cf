/*
 * Lists search strings, each as the text of one item_local_search row. setData swaps in a new list
 * and redraws all rows. A click on a row goes to the optional OnItemClickListener with the row's
 * position, and getItem lets the listener read the string at that position.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;

import java.util.List;

public class LocalSearchAdapter extends RecyclerView.Adapter<LocalSearchAdapter.SearchHolder> {
    private LayoutInflater inflater;
    private List<String> searchs;
    private Context context;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public LocalSearchAdapter(Context context, List<String> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.searchs = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<String> data){
        this.searchs = data;
        notifyDataSetChanged();
    }

    public String getItem(int position){
        return searchs.get(position);
    }

    @Override
    public int getItemCount() {
        return searchs.size();
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_local_search, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchHolder holder, final int position) {
        String s = searchs.get(position);
        holder.searchId.setText(s);
        // The listener closes over the position given at bind time, so that index is what
        // onItemClick receives; binding a recycled row replaces its old listener with a fresh one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    class SearchHolder extends RecyclerView.ViewHolder{
        LinearLayout item_view;
        TextView searchId;
        public SearchHolder(View itemView) {
            super(itemView);
            // Looked up by hand with findViewById instead of ButterKnife; the casts fail if the
            // layout's views have other types.
            item_view = (LinearLayout) itemView.findViewById(R.id.item_view);
            searchId = (TextView)itemView.findViewById(R.id.search_user_id);
        }
    }
}
