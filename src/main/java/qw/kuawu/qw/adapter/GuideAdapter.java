/*
 * Fills the guide-type rows of a list from a fixed list of beans. Each picture is loaded from the
 * server address plus the bean's relative path. Tapping a row's detail text calls the listener
 * passed in with the adapter, together with the row's position, so the screen looks up the bean
 * itself.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * The guide types of a custom trip: picture, name, price and description; "详情" reports the row.
 */
public class GuideAdapter extends BaseAdapter {
    /**
     * Called with this adapter, the tapped detail view and the row's position.
     */
    public interface MyClickListener {
        void onViewDetails(BaseAdapter adapter, View view, int position);
    }

    private final ArrayList<Home_Guide_Type_List.DataBean> list;
    private final Context context;
    private final MyClickListener listener;

    public GuideAdapter(ArrayList<Home_Guide_Type_List.DataBean> list, Context context, MyClickListener listener) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every text, the picture and the listener are set
        // again below, so nothing from an earlier row remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.guide_item, parent, false);
        Home_Guide_Type_List.DataBean type = list.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(type.getGuidetypename());
        ((TextView) view.findViewById(R.id.txt_price)).setText("￥" + type.getPrice() + type.getUnit());
        ((TextView) view.findViewById(R.id.txt_descript)).setText(type.getDescription());
        // The bean's image path is relative: a path "a.jpg" is loaded from SERVER_ADDRESS followed
        // by "a.jpg".
        ImageLoader.getInstance().displayImage(IBaseModel.SERVER_ADDRESS + type.getImgurl(), (ImageView) view.findViewById(R.id.img_show));
        // A new listener is set on each bind, so the captured position is this row's and not that
        // of the row the view was first made for.
        view.findViewById(R.id.txt_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewDetails(GuideAdapter.this, v, position);
            }
        });
        return view;
    }
}
