/*
 * Binds the picked photos to grid cells and adds a trailing add cell while there is room.
 * getCount, getItem and getView all go through dataSize, so a null list behaves as empty and shows
 * only the add cell.
 */
package qw.kuawu.qw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import qw.kuawu.qw.Constant;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.ImageDisplayer;
import qw.kuawu.qw.bean.ImageItem;

/**
 * A grid of the picked photos, then an "add" cell at the position after them while fewer than
 * Constant.MAX_IMAGE_SIZE are picked.
 */
public class ImagePublishAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageItem> list;

    public ImagePublishAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        this.list = list;
    }

    private int dataSize() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getCount() {
        // With a limit of N, N-1 photos give N cells (the last is the add cell), while N photos
        // give N cells and no add cell.
        return dataSize() < Constant.MAX_IMAGE_SIZE ? dataSize() + 1 : dataSize();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so its position returns null.
        return position < dataSize() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell is inflated fresh each time and convertView is never read, so neither child
        // starts out hidden from an earlier use.
        View view = LayoutInflater.from(context).inflate(R.layout.image_publish_item, parent, false);
        ImageView img = (ImageView) view.findViewById(R.id.item_grid_image);
        TextView add = (TextView) view.findViewById(R.id.txt_add);
        if (position < dataSize()) {
            add.setVisibility(View.GONE);
            ImageItem item = list.get(position);
            // ImageDisplayer gets both the thumbnail path and the source path of the photo.
            ImageDisplayer.getInstance(context).displayBmp(img, item.thumbnailPath, item.sourcePath);
        } else {
            img.setVisibility(View.GONE);
        }
        return view;
    }
}
