/*
 * Shows one image per list row: the adapter calls bindData, which hands the holder's current
 * string item to ImageLoader for the ImageView that the generated binding fills in.
 */
package com.torroren.business.manager.project.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

//
// 项目管理页面 图片展示item
//
public class ImageHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_pic_image)
    public ImageView ivPic;

    public ImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        ImageLoader.loadDefaultImage(item, ivPic);
    }
}
