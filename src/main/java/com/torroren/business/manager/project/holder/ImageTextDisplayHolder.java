/*
 * Renders one read-only image-text entry: a text entry shows its content, and any other type shows
 * a four-column image grid whose taps open GalaryActivity at the tapped picture. A divider under
 * the row is hidden only for the last entry of the holder's list.
 */
package com.torroren.business.manager.project.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.activity.GalaryActivity;
import com.torroren.business.bean.ImageText;

import java.util.List;

import app.util.FormatUtils;

import adapter.ImagePicAdapter;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

//
// 项目管理页面 图文显示item
//
public class ImageTextDisplayHolder extends BaseViewHolder<ImageText> {

    @BindView(R.id.item_image_text_display_content)
    public TextView tvContent;

    @BindView(R.id.item_image_text_display_pics)
    public RecyclerView rvPics;

    @BindView(R.id.item_image_text_display_line)
    public View line;

    public ImageTextDisplayHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ImageText> items, int position, BaseAdapter2<ImageText> adapter) {
        // Any type other than exactly "text", including null, takes the image branch.
        if ("text".equals(FormatUtils.nullToEmpty(item.type))) {
            tvContent.setVisibility(View.VISIBLE);
            rvPics.setVisibility(View.GONE);
            tvContent.setText(FormatUtils.nullToEmpty(item.content));
        } else {
            tvContent.setVisibility(View.GONE);
            rvPics.setVisibility(View.VISIBLE);
            // A null image list leaves the grid visible but clears its adapter.
            if (item.imageList != null) {
                // 图片列表
                ImagePicAdapter picAdapter = new ImagePicAdapter(item.imageList);
                rvPics.setAdapter(picAdapter);
                // A new adapter and layout manager are set on every bind, so a recycled row never
                // keeps the pictures of the entry it showed before.
                rvPics.setLayoutManager(new GridLayoutManager(rvPics.getContext(), 4));
                // 监听图片查看
                final Context context = rvPics.getContext();
                // The listener captures this entry's imageList, so the gallery gets the whole list
                // as the "data" extra and the tapped index as "position".
                picAdapter.setItemClickListener((adapter1, view, pos) -> {
                    Intent intent = new Intent(context, GalaryActivity.class);
                    intent.putExtra("data", item.imageList);
                    intent.putExtra("position", pos);
                    context.startActivity(intent);
                });
            } else {
                rvPics.setAdapter(null);
            }
        }
        // Compares against the holder's items field: with five entries only position 4 hides the
        // divider.
        line.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
