/*
 * Binds coupons to rows showing the name, the amount with a yuan sign, and the end date as
 * year-month-day. The list is fixed at construction, and a null list gives no rows.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.user.UserCoupon;

/**
 * The user's coupons: name, amount and the last day.
 */
public class UserCouponAdapter extends BaseAdapter {
    private final List<UserCoupon.DataBean> list;
    private final Context context;

    public UserCouponAdapter(List<UserCoupon.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Recycled rows are rebound in full, so no text from an earlier coupon remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
        // The end date is read as epoch milliseconds by new Date and formatted as year, month and
        // day only, so a coupon that ends at noon shows just its day.
        UserCoupon.DataBean coupon = list.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(coupon.getCouponname());
        ((TextView) view.findViewById(R.id.txt_money)).setText("￥" + coupon.getMoney());
        ((TextView) view.findViewById(R.id.txt_enddate)).setText("有效期至 "
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(coupon.getEnddate())));
        return view;
    }
}
