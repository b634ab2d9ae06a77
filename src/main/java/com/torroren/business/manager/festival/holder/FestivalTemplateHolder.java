/*
 * Renders one template tile from a FestivalTemplate. An empty image URL shows a bundled add icon;
 * otherwise the image is loaded from the URL with a crop query appended. A tick marks the selected
 * template, and a trailing Space is shown only after the last tile, which is why bindData needs
 * the full items list.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalTemplate;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class FestivalTemplateHolder extends BaseViewHolder<FestivalTemplate> {

    /**
     * 模版图片
     */
    @BindView(R.id.item_festival_template_pic)
    public ImageView ivPic;
    /**
     * 是否选择模版
     */
    @BindView(R.id.item_festival_template_selected)
    public ImageView ivSelected;
    /**
     * 最后一个item
     */
    @BindView(R.id.item_festival_template_space)
    public Space space;

    public FestivalTemplateHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<FestivalTemplate> items, int dataPos, BaseAdapter2<FestivalTemplate> adapter) {
        // url用于判空处理
        String url = FormatUtils.nullToEmpty(item.imgUrl);

        // A null or empty imgUrl both become "", so both show the add icon instead of loading
        // anything.
        if ("".equals(url)) {

            ivPic.setImageResource(R.mipmap.icon_festival_add);

        } else {

            // 七牛：裁剪模版图片
            ImageLoader.loadImageWithPlaceholder(url + "?imageMogr2/crop/!x510a0a60", ivPic, 0);
        }

        // The tick follows item.isSelected; the spacing rule below compares dataPos with the list
        // size, so with 5 templates only dataPos 4 shows the Space, and an appended item moves it.
        ivSelected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);

        // 最后一个item显示间距
        space.setVisibility(dataPos == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
