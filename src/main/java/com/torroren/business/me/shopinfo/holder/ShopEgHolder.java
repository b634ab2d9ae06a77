/*
 * Shows one example picture per row: each String item is appended to a fixed CDN prefix and loaded
 * into ivPic through ImageLoader, using the image view's own context.
 */
package com.torroren.business.me.shopinfo.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ShopEgHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_shop_eg_pic)
    public ImageView ivPic;

    public ShopEgHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // The item is used as given after the prefix, so it must already be a path relative to
        // that host.
        ImageLoader.with(ivPic.getContext())
                .load("https://cdn.example/" + item)
                .into(ivPic);
    }

}
