/*
 * Supplies rows for a list of image path strings: the base adapter holds the list, and each new
 * row is the item_pic layout wrapped in an ImageHolder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.project.holder.ImageHolder;

import java.util.ArrayList;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ImagePicAdapter extends BaseAdapter2<String> {

    public ImagePicAdapter(ArrayList<String> strings) {
        super(strings);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view; the container adds it.
        return new ImageHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false));
    }
}
