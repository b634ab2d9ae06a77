/*
 * Binds one string of an image list into a grid cell. An empty string is the add-picture slot and
 * any other string is an image address to show as a thumbnail. The delete button edits the
 * adapter's list in place and then redraws the whole list.
 */
package com.torroren.business.manager.projectgroup.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MultiImageHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_multi_pic_image)
    public ImageView ivPic;
    @BindView(R.id.item_multi_pic_del)
    public ImageView ivDel;

    /**
     * Only mode 0 shows the delete button on real images; any other value makes every image cell
     * read-only.
     */
    public int mode;

    public MultiImageHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        if ("".equals(item)) {
            ivPic.setImageResource(R.mipmap.pic_add);
            ivDel.setVisibility(View.GONE);
        } else {
            ImageLoader.loadThumbnail(item, ivPic);
            ivDel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        }
        ivDel.setOnClickListener(view -> {
            try {
                // Removes by the position captured when the cell was bound, then appends an empty
                // placeholder unless the new last entry already is one.
                items.remove(position);
                // keep an empty entry at the end as the "add picture" placeholder
                if (!"".equals(items.get(items.size() - 1))) {
                    items.add("");
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
