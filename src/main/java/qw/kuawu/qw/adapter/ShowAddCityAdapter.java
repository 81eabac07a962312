/*
 * Lists Define_Mode entries in show_city_item rows, each showing the address, begin and end dates,
 * day count and price. getView writes the current position into the tags of the start-date text
 * and the remove icon and attaches one shared click handler to both. That handler reads the
 * position back from the tag and reports through MyClickListener with type 1 for the start date
 * and type 0 for the remove icon; for remove it then deletes the entry from the list. No click
 * does anything until setOnClickListener has registered a listener.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.Define_Mode;

public class ShowAddCityAdapter extends BaseAdapter {
    private static final String TAG = "ShowAddCityAdapter";
    private Context context;
    private ArrayList<Define_Mode> list;
    /**
     * Holder of the row most recently bound; reassigned on every getView call.
     */
    ViewHolder vh;

    public ShowAddCityAdapter(Context context, ArrayList<Define_Mode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives the boxed Integer 0 instead of an item.
        return list == null ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null until setOnClickListener is called; the click handler checks it first and otherwise
     * does nothing.
     */
    private MyClickListener mListener;

    /**
     * 设置按钮点击监听，通过接口回调方式
     */
    public void setOnClickListener(MyClickListener listener) {
        this.mListener = listener;
    }

    /**
     * One instance serves every row, which is identified only by the position stored in the
     * clicked view's tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick: 点击移除");
            if (mListener != null) {
                // The tag is the Integer set at the last bind, unboxed here.
                int position = (int) v.getTag();
                Log.e(TAG, "onClick: " + position);
                // Only the start-date text and the remove icon are handled; a click on any other
                // view is ignored.
                switch (v.getId()) {
                    case R.id.txt_start_time:
                        mListener.onViewDetails(ShowAddCityAdapter.this, v, position, 1);
                        break;
                    case R.id.img_remove:
                        mListener.onViewDetails(ShowAddCityAdapter.this, v, position, 0);
                        // Removal runs after the callback, so the listener still sees the entry at
                        // position. Later entries shift down by one, e.g. removing 1 from [A, B,
                        // C] puts C at 1, while the drawn rows keep their old tags until rebound;
                        // nothing in this handler redraws the rows.
                        list.remove(position);
                        break;
                }
            }
        }
    };

    static class ViewHolder {
        TextView txt_address;
        ImageView img_remove;
        TextView txt_starttime;//开始日期
        TextView txt_endtime;//结束日期
        TextView txt_total_day;//天数:---
        TextView txt_total_price;//价格
        TextView txt_day;//时间
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Both branches bind the same fields; only a fresh row inflates and caches its views in
        // the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.show_city_item, null);
            vh.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
            vh.img_remove = (ImageView) convertView.findViewById(R.id.img_remove);
            vh.txt_starttime = (TextView) convertView.findViewById(R.id.txt_start_time);
            vh.txt_endtime = (TextView) convertView.findViewById(R.id.txt_end_time);
            vh.txt_total_day = (TextView) convertView.findViewById(R.id.txt_total_day);
            vh.txt_total_price = (TextView) convertView.findViewById(R.id.txt_total_price);
            vh.txt_day = (TextView) convertView.findViewById(R.id.txt_day);
            // Tags are written on every bind so a recycled row reports its new position.
            vh.txt_starttime.setTag(position);
            vh.img_remove.setTag(position);
            Log.e(TAG, "getView: 下标：" + position);

            vh.txt_address.setText(list.get(position).getAddress());
            vh.txt_starttime.setText(list.get(position).getBegindate());
            vh.txt_endtime.setText(list.get(position).getEnddate());
            // Adding "" turns the number into text so setText does not treat it as a resource id;
            // 3 becomes "3".
            vh.txt_total_day.setText(list.get(position).getTotal_day() + "");
            vh.txt_total_price.setText(list.get(position).getTotal_price() + "");
            // The same day count again, with 天 appended, e.g. 3 becomes "3天".
            vh.txt_day.setText(list.get(position).getTotal_day() + "天");

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            // Recycled rows must get the new position too, or a click would report the row's
            // earlier item.
            vh.txt_starttime.setTag(position);
            vh.img_remove.setTag(position);
            Log.e(TAG, "getView: 下标：" + position);

            vh.txt_address.setText(list.get(position).getAddress());
            vh.txt_starttime.setText(list.get(position).getBegindate());
            vh.txt_endtime.setText(list.get(position).getEnddate());
            vh.txt_total_day.setText(list.get(position).getTotal_day() + "");
            vh.txt_total_price.setText(list.get(position).getTotal_price() + "");
            vh.txt_day.setText(list.get(position).getTotal_day() + "天");

        }
        // Set on each bind; as the handler is one shared instance, setting it again changes
        // nothing.
        vh.txt_starttime.setOnClickListener(mOnClickListener);
        vh.img_remove.setOnClickListener(mOnClickListener);
        return convertView;
    }

    /**
     * 接口回调
     */
    public interface MyClickListener {
        /**
         * type is 1 for the start-date text and 0 for the remove icon; adapter is the adapter that
         * raised the click.
         */
        void onViewDetails(BaseAdapter adapter, View view, int position, int type);
    }
}
