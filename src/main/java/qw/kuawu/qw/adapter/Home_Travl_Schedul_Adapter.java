/*
 * Binds the days of a schedule list and turns a tap on a day's city into a callback. Each city
 * view carries its row position as its tag, and the listener gets that view with type 0, so the
 * screen reads the tag to find which day was tapped.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.home.Home_Travl_Shedul;

/**
 * The days of a trip schedule: date, city and price. A tap on the city reports type 0 with the
 * row's position as the view's tag.
 */
public class Home_Travl_Schedul_Adapter extends BaseAdapter {
    public interface MyClickListener {
        /**
         * type says which control was tapped; this adapter only ever sends 0.
         */
        void clickListener(View v, int type);
    }

    private final ArrayList<Home_Travl_Shedul> list;
    private final Context context;
    private final MyClickListener listener;

    public Home_Travl_Schedul_Adapter(ArrayList<Home_Travl_Shedul> list, Context context, MyClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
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
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.travl_schedul_item, parent, false);
        Home_Travl_Shedul day = list.get(position);
        ((TextView) view.findViewById(R.id.txt_time)).setText(day.getTime());
        ((TextView) view.findViewById(R.id.txt_price)).setText("￥" + day.getPrice());
        TextView txt_city = (TextView) view.findViewById(R.id.txt_city);
        // A null or empty city is shown as the prompt "请选择城市" instead.
        txt_city.setText(day.getCity() == null || day.getCity().isEmpty() ? "请选择城市" : day.getCity());
        // The tag is set on every bind, so a recycled view always carries its current row's
        // position, for example 2 for the third day.
        txt_city.setTag(position);
        txt_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the view, not the position; the receiver reads the position
                // from the view's tag.
                listener.clickListener(v, 0);
            }
        });
        return view;
    }
}
