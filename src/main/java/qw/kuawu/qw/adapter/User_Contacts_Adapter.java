/*
 * Binds a list of traveller records to rows inflated from contacts_item, and reuses each row's
 * child views through a ViewHolder stored as the row's tag. The check state lives in a static map
 * from position to Boolean, and the constructor rebuilds that map, so getIsSelected() returns the
 * map of the adapter built most recently. Other code reads and writes that map, and the rows show
 * its values on their next bind. Delete and edit clicks both go to the one MyClickListener given
 * at construction, and the int type tells them apart.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.user.Contacts;

/**
 * The common travellers, each with a check box kept by position in getIsSelected(), and a delete
 * (type 0) and an edit (type 1) button that report their row's position as the view's tag.
 */
public class User_Contacts_Adapter extends BaseAdapter {
    public interface MyClickListener {
        void clickListener(View v, int type);
    }

    /**
     * Keys run from 0 to list.size() - 1 as the constructor saw the list; for a list of 3, keys 0,
     * 1 and 2 each map to false.
     */
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private final List<Contacts.DataBean> list;
    private final Context context;
    private final MyClickListener listener;

    public static class ViewHolder {
        public CheckBox cb;
        TextView txt_name;
        TextView txt_phone;
        TextView txt_idcard;
        TextView txt_delete;
        TextView txt_edit;
    }

    /** type: the list's mode, as the screen keeps it; every mode shows the same rows. */
    public User_Contacts_Adapter(List<Contacts.DataBean> list, Context context, MyClickListener listener, int type) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        isSelected = new HashMap<>();
        // Starts every row unchecked, with one entry per item present now; items added to the list
        // later get no entry.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, parent, false);
            holder = new ViewHolder();
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_phone = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.txt_idcard = (TextView) convertView.findViewById(R.id.txt_idcard);
            holder.txt_delete = (TextView) convertView.findViewById(R.id.txt_delete);
            holder.txt_edit = (TextView) convertView.findViewById(R.id.txt_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Contacts.DataBean contact = list.get(position);
        holder.txt_name.setText(contact.getMembername());
        holder.txt_phone.setText(contact.getMemberphone());
        holder.txt_idcard.setText(contact.getMemberIDNo());
        // A missing key gives null, and Boolean.TRUE.equals(null) is false, so a row with no entry
        // shows unchecked instead of failing on unboxing.
        holder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        // Set on every bind, not only at inflation, because a recycled row first built for
        // position 0 may now show position 7 and must report 7.
        holder.txt_delete.setTag(position);
        holder.txt_edit.setTag(position);
        // The handlers capture nothing of the row, so the receiving code must read the position
        // from the clicked view's tag set just above.
        holder.txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickListener(v, 0);
            }
        });
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickListener(v, 1);
            }
        });
        return convertView;
    }
}
