/*
 * Lists Home_City entries in the platform's one-line layout, one city name per row.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import qw.kuawu.qw.bean.home.Home_City;

/**
 * The countries of the home tab's picker, a name a row.
 */
public class HomeCityAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Home_City> list;

    public HomeCityAdapter(Context context, ArrayList<Home_City> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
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
        // The root of the platform layout is itself the TextView, so the view is cast directly
        // instead of being looked up by id.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view).setText(list.get(position).getCity());
        return view;
    }
}
