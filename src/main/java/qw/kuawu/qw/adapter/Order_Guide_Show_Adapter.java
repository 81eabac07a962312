/*
 * Reuses the tourist order rows and only replaces the state label with a guide-side label chosen
 * from the order's status.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.bean.order.Order_List;

/**
 * The guide's orders, in the rows of the tourist's order list with the guide's state labels.
 */
public class Order_Guide_Show_Adapter extends Order_Tourist_Show_Adapter {
    public Order_Guide_Show_Adapter(ArrayList<Order_List.DataBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent binds the row and stores its ViewHolder as the tag, which this method reads
        // afterwards.
        View view = super.getView(position, convertView, parent);
        int status = list.get(position).getStatus();
        // Unpaid orders get the unconfirmed label, paid or started orders the confirmed label, and
        // any other status the finished label.
        String state;
        if (status == DefineUtils.ORDER_REC_NOPAY) {
            state = DefineUtils.Order_guide_Unconfirm;
        } else if (status == DefineUtils.ORDER_REC_PAY || status == DefineUtils.ORDER_ACTION) {
            state = DefineUtils.Order_guide_Confirm;
        } else {
            state = DefineUtils.Order_guide_finish;
        }
        ((ViewHolder) view.getTag()).txt_order_trip_state.setText(state);
        return view;
    }
}
