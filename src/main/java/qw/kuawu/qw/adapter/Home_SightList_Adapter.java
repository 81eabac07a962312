/*
 * Binds sights to grid cells showing the name, the place and a picture loaded from the server
 * address plus the sight's relative image path. The list can be swapped through setList, which
 * also redraws the grid.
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

import java.util.List;

import qw.kuawu.qw.R;
import qw.kuawu.qw.bean.home.Home_Sight_List;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * The grid of sights on the home tab: picture, name and place. The list may be null until set.
 */
public class Home_SightList_Adapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final because setList replaces it; it may be null, which getCount treats as zero cells.
     */
    private List<Home_Sight_List.DataBean> list;

    public Home_SightList_Adapter(Context context, List<Home_Sight_List.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<Home_Sight_List.DataBean> list) {
        this.list = list;
        // Without this call the grid would keep its old count and cells after the list is
        // replaced.
        notifyDataSetChanged();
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
        // A recycled cell is rebound in full, text and image alike, so no earlier sight shows
        // through.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.sight_item, parent, false);
        Home_Sight_List.DataBean sight = list.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(sight.getSightname());
        ((TextView) view.findViewById(R.id.txt_address)).setText(sight.getAddress());
        // ImageLoader is used as a shared instance, so it has to be configured before the first
        // cell binds.
        ImageLoader.getInstance().displayImage(IBaseModel.SERVER_ADDRESS + sight.getImgurl(), (ImageView) view.findViewById(R.id.img_show));
        return view;
    }
}
