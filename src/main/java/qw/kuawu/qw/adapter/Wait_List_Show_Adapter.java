package qw.kuawu.qw.adapter;

import android.content.Context;

import java.util.ArrayList;

import qw.kuawu.qw.bean.order.Order_List;
import qw.kuawu.qw.bean.order.Wait_List;

/**
 * The orders waiting in the guide's city, in the rows of the tourist's order list.
 */
public class Wait_List_Show_Adapter extends Order_Tourist_Show_Adapter {
    public Wait_List_Show_Adapter(ArrayList<Wait_List.DataBean> list, Context context) {
        super(new ArrayList<Order_List.DataBean>(list), context);
    }
}
