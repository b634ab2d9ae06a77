/*
 * Supplies read-only display rows for ImageText items: the base adapter keeps the list, and each
 * row is the item_image_text_display layout wrapped in an ImageTextDisplayHolder, separate from
 * the editable ImageTextAdapter rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ImageText;
import com.torroren.business.manager.project.holder.ImageTextDisplayHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ImageTextDisplayAdapter extends BaseAdapter2<ImageText> {

    public ImageTextDisplayAdapter(List<ImageText> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ImageText> createHolder(ViewGroup parent, int viewType) {
        // The view is sized against the parent but not attached; the container does that when it
        // places the holder.
        return new ImageTextDisplayHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text_display, parent, false));
    }
}
