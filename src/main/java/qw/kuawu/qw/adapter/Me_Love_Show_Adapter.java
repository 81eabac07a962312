/*
 * Binds the user's wish-list sights to the sight_item layout also used by the home sight grid,
 * with the name, the address and a picture from the server address plus the item's relative image
 * path. The list is fixed at construction, and a null list gives no rows.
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
import qw.kuawu.qw.bean.user.User_Favorite_List;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * The favourite sights, in the rows of the home tab's sights.
 */
public class Me_Love_Show_Adapter extends BaseAdapter {
    private final List<User_Favorite_List.DataBean.WishListBean> list;
    private final Context context;

    public Me_Love_Show_Adapter(List<User_Favorite_List.DataBean.WishListBean> list, Context context) {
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
        // Recycled rows are rebound in full, so the text and the picture always match this
        // position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.sight_item, parent, false);
        User_Favorite_List.DataBean.WishListBean sight = list.get(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(sight.getSightname());
        ((TextView) view.findViewById(R.id.txt_address)).setText(sight.getAddress());
        // Pictures go through the shared ImageLoader instance, which loads them asynchronously
        // into the view.
        ImageLoader.getInstance().displayImage(IBaseModel.SERVER_ADDRESS + sight.getImgurl(), (ImageView) view.findViewById(R.id.img_show));
        return view;
    }
}
