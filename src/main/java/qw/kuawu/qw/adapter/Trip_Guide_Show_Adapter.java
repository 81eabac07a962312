/*
 * Fills each row of the order_item layout with one trip from the list given to the constructor.
 * getView reuses a row's ViewHolder through the row's tag, turns four status codes into Chinese
 * labels, formats the creation, begin and end dates, and writes the address, head count, day count
 * and a price at nine tenths of the order money. The thumbnail is fetched asynchronously through
 * the shared ImageLoader, and the ImageView's tag holds the requested URL so that a late result is
 * shown only while the row still shows that trip. The list is kept by reference, not copied.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.bean.trip.TripList;
import qw.kuawu.qw.model.base.IBaseModel;

public class Trip_Guide_Show_Adapter extends BaseAdapter {
    private static final String TAG = "Order_Tourist_Show_Adapter";
    ArrayList<TripList.DataBean> list;
    Context context;
    /**
     * Holder of the row most recently bound; getView reassigns it on every call.
     */
    ViewHolder holder = null;

    public Trip_Guide_Show_Adapter(ArrayList<TripList.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder {

        ImageView img_show;
        TextView txt_order_address;
        TextView txt_order_trip_time;
        TextView txt_order_trip_state;
        TextView txt_order_trip_people;
        TextView txt_order_trip_day;
        TextView txt_start_time;
        TextView txt_end_time;
        TextView txt_order_trip_total_price;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        // For a null list this returns the boxed Integer 0 rather than an item, so callers must
        // check the type before casting.
        return list == null ? 0 : (Serializable) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when entries before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no recycled row, inflate order_item, find each child once and keep the holder in
        // the row's tag; a recycled row takes its holder from the tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holder.img_show = (ImageView) convertView.findViewById(R.id.image_show);
            holder.txt_order_trip_time = (TextView) convertView.findViewById(R.id.txt_order_trip_time);
            holder.txt_order_trip_state = (TextView) convertView.findViewById(R.id.txt_order_trip_state);
            holder.txt_order_address = (TextView) convertView.findViewById(R.id.txt_order_address);
            holder.txt_order_trip_people = (TextView) convertView.findViewById(R.id.txt_order_trip_people);
            holder.txt_order_trip_day = (TextView) convertView.findViewById(R.id.txt_order_trip_day);
            holder.txt_start_time = (TextView) convertView.findViewById(R.id.txt_start_time);
            holder.txt_end_time = (TextView) convertView.findViewById(R.id.txt_end_time);
            holder.txt_order_trip_total_price = (TextView) convertView.findViewById(R.id.txt_order_trip_total_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e(TAG, "getView: " + list.size());
        TripList.DataBean orderModel = list.get(position);
        // Stays null for any status other than the four checked below, and setText(null) then
        // shows an empty label.
        String Order_State = null;//用于订单状态.

        //订单状态的初始化

        if (orderModel.getStatus() == DefineUtils.ORDER_ACTION) {
            Order_State = "进行中";
        } else if (orderModel.getStatus() == DefineUtils.ORDER_EVALUATE) {
            Order_State = "未评价";
        } else if (orderModel.getStatus() == DefineUtils.ORDER_FINISH) {
            Order_State = "已评价";
        } else if (orderModel.getStatus() == DefineUtils.ORDER_REC_PAY) {
            // ORDER_REC_PAY is the last code checked; any other status leaves the label empty.
            Order_State = "未开始";
        }
        //时间区域
        SimpleDateFormat create_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both formatters use the device's default locale and time zone, so dates can differ
        // between devices in other zones.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        //创建时间
        Date createtime = new Date(orderModel.getCreatedate());
        Date begintime = new Date(orderModel.getBegindate());
        Date endtime = new Date(orderModel.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        String Create_Time = create_formatter.format(createtime);
        holder.txt_order_trip_time.setText(Create_Time);
        holder.txt_start_time.setText(Start_Time);
        holder.txt_end_time.setText(End_Time);

        holder.txt_order_trip_state.setText(Order_State);
        holder.txt_order_address.setText(orderModel.getAddress());
        // Concatenating turns the count into text, e.g. 4 becomes "4人"; an int given bare to
        // setText would be read as a resource id.
        holder.txt_order_trip_people.setText((orderModel.getMembercount() + "人"));
        holder.txt_order_trip_day.setText(orderModel.getPeriod() + "天");
        // The result is a double, so a value of 100 shows as "￥90.0" and 13 as "￥11.7".
        holder.txt_order_trip_total_price.setText("￥" + orderModel.getOrdermoney() * 9 / 10.0);//显示九折后的金额

        //当前URL地址
        Log.e(TAG, "getView:Lujin http://www.tour-app.example" + orderModel.getImgurl());
        // Target size of 180×180; the loader decodes the image down to about this size.
        ImageSize mImageSize = new ImageSize(180, 180);
        // Bitmaps stay in the memory cache and use RGB_565, two bytes per pixel with no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        //传人当前的URL地址
        // 记住本行的holder，异步加载完成时图片显示在对应行
        final ViewHolder itemHolder = holder;
        // A reused row drops the earlier order's picture and takes only its own order's load.
        final String url = IBaseModel.SERVER_ADDRESS + orderModel.getImgurl();
        holder.img_show.setImageDrawable(null);
        // The callback compares against this tag, so only the load started by the row's latest
        // bind may show.
        holder.img_show.setTag(url);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // loadImage does not touch any view; the listener must set the bitmap itself.
        imageLoader.loadImage(url, mImageSize, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A row rebound to another URL before the load finished has a different tag, and
                // the bitmap is dropped.
                if (url.equals(itemHolder.img_show.getTag())) itemHolder.img_show.setImageBitmap(loadedImage);
            }
        });

        return convertView;
    }
}
