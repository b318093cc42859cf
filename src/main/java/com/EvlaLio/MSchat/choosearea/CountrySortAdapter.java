/*
 * Backs the country picker list. getView recycles rows through a tag-held ViewHolder, fills in the
 * name and calling code, and shows the sort-letter heading only on the first row of each letter
 * group. To spot a group's first row it compares each row's letter with the row above, so the list
 * has to be sorted by sortLetters for every heading to appear only once. updateListView swaps in a
 * new list, for example a filtered one, and redraws.
 */
package com.EvlaLio.MSchat.choosearea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

import java.util.List;

/**
 * Countries with their calling codes; the first row of each sort letter shows the letter above it.
 */
public class CountrySortAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference and replaced whole by updateListView.
     */
    private List<CountrySortModel> list;

    public CountrySortAdapter(Context context, List<CountrySortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CountrySortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its ViewHolder from the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_sort_added, parent, false);
            holder = new ViewHolder();
            holder.catalog = convertView.findViewById(R.id.country_catalog);
            holder.name = convertView.findViewById(R.id.country_name);
            holder.number = convertView.findViewById(R.id.country_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountrySortModel model = list.get(position);
        String letter = model.sortLetters;
        boolean first = position == 0 || letter == null || !letter.equals(list.get(position - 1).sortLetters);
        holder.catalog.setVisibility(first && letter != null ? View.VISIBLE : View.GONE);
        // The text is set on every bind, so a recycled row never keeps an old letter or name.
        holder.catalog.setText(letter);
        holder.name.setText(model.countryName);
        holder.number.setText(model.countryNumber);
        return convertView;
    }

    private static class ViewHolder {
        TextView catalog;
        TextView name;
        TextView number;
    }
}
