/*
 * Shows a fixed banner image above a nested vertical list with dividers, and fills that list from
 * the holder's extra value. The inner adapter is built once, with no items, when the holder is
 * created. bindData reloads the banner on every call. It replaces the list items only when extra
 * is a VersionData.
 */
package com.torroren.business.me.mall.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VersionData;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.mall.adapter.MallExtraItemAdapter;

public class MallExtraHolder extends BaseViewHolder {

    @BindView(R.id.item_mall_extra_banner)
    public ImageView ivBanner;
    @BindView(R.id.item_mall_extra_rv)
    public RecyclerView rvMall;

    public final MallExtraItemAdapter adapter;

    public MallExtraHolder(View itemView) {
        super(itemView);
        // rvMall is used right after super(itemView), so the views have to be bound by the time
        // the base constructor returns.
        rvMall.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvMall.addItemDecoration(new DividerDecoration(itemView.getContext()));
        adapter = new MallExtraItemAdapter(null);
        rvMall.setAdapter(adapter);
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        ImageLoader.with(ivBanner.getContext()).load("https://pic.example/mall_extra_banner.png").into(ivBanner);
        // If extra is anything else, the inner list keeps the items from the previous bind.
        if (extra instanceof VersionData) {
            // "this." is needed because the parameter named adapter shadows the field.
            this.adapter.setItems(((VersionData) extra).dataList);
        }
    }
}
