/*
 * Feeds a grid or list with a fixed set of drawables, one ImageView per position, without
 * inflating a layout; every cell is sized from the size passed to the constructor.
 */
package ce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torroren.business.R;

/**
 * The sample photos of the shop authentication screen (storefront, inside, licence), each a
 * square cell size pixels wide; a tap opens them large (GalaryActivity type 0).
 */
public class SamplePhotoAdapter extends BaseAdapter {

    /**
     * A photo's index in this array is also its cell position and its item id.
     */
    public static final int[] PHOTOS = {R.drawable.shop1, R.drawable.shop2, R.drawable.shop};

    private final Context context;
    private final int size;

    public SamplePhotoAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @Override
    public int getCount() {
        return PHOTOS.length;
    }

    @Override
    public Integer getItem(int position) {
        return PHOTOS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; anything else is
        // replaced by a new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Layout params are set on every call, so each cell is size by size pixels whether it is
        // new or recycled.
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(PHOTOS[position]);
        return image;
    }
}
