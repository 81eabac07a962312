/*
 * Shows products with name, price and address next to a check box whose state comes from a static
 * map of position to flag. The constructor replaces that map and marks every position false, so a
 * new adapter starts with nothing checked. The screen changes entries through getIsSelected, and
 * each bind reads them back.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.home.Home_Product_List;

/**
 * The products that a trip can take, each with a check box; the checked rows are kept by position
 * in getIsSelected(), which the screen sets when a row is tapped.
 */
public class HomeProductListAdapter extends BaseAdapter {
    /**
     * Static, so all instances share one map and the most recent constructor's map wins; the keys
     * are positions 0 to size-1.
     */
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private final Context context;
    private final ArrayList<Home_Product_List.DataBean> list;

    public static class ViewHolder {
        /**
         * Public so the screen can toggle a tapped row's box through the holder kept as that row's
         * tag.
         */
        public CheckBox cb;
        TextView txt_name;
        TextView txt_address;
    }

    public HomeProductListAdapter(Context context, ArrayList<Home_Product_List.DataBean> list) {
        this.context = context;
        this.list = list;
        isSelected = new HashMap<>();
        // The list must be non-null here because its size fills the map; three products give keys
        // 0, 1 and 2, all false.
        for (int i = 0; i < list.size(); i++) isSelected.put(i, false);
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
        ViewHolder holder;
        // The holder is made once for each inflated row and stored as its tag, so recycled rows
        // skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_item, parent, false);
            holder = new ViewHolder();
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Home_Product_List.DataBean product = list.get(position);
        holder.txt_name.setText(product.getProductname() + "  ￥" + product.getPrice());
        holder.txt_address.setText(product.getAddress());
        // Boolean.TRUE.equals treats a missing key as unchecked, so a position outside the map
        // shows an empty box.
        holder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }
}
