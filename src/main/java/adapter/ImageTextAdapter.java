/*
 * Supplies rows for ImageText items: the base adapter keeps the given list, and createHolder
 * builds each row from the item_image_text layout inside an ImageTextHolder, which handles
 * binding.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ImageText;
import com.torroren.business.manager.project.holder.ImageTextHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 图文适配器
 */

public class ImageTextAdapter extends BaseAdapter2<ImageText> {

    public ImageTextAdapter(List<ImageText> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ImageText> createHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but false leaves adding the view to the
        // container.
        return new ImageTextHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text, parent, false));
    }

}
