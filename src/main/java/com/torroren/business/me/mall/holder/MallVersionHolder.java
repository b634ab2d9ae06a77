/*
 * Shows a version-purchase section: a banner, a detail image taken from VersionData.mallInfo and a
 * nested vertical list of its dataList. The inner adapter is created empty in the constructor. All
 * three views are refreshed only when extra is a VersionData; otherwise they keep what was last
 * bound.
 */
package com.torroren.business.me.mall.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VersionData;

import java.util.Date;
import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.mall.adapter.MallVersionItemAdapter;

public class MallVersionHolder extends BaseViewHolder {

    @BindView(R.id.item_mall_version_banner)
    public ImageView ivBanner;
    @BindView(R.id.fragment_mall_version_iv_detail)
    public ImageView ivDetail;
    @BindView(R.id.fragment_mall_version_rv_version)
    public RecyclerView rvVersion;

    public final MallVersionItemAdapter versionAdapter;

    public MallVersionHolder(View itemView) {
        super(itemView);
        versionAdapter = new MallVersionItemAdapter(null);
        rvVersion.setAdapter(versionAdapter);
        rvVersion.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        if (extra instanceof VersionData) {
            // the timestamp keeps a cached banner from being shown
            ImageLoader.with(ivBanner.getContext()).load("https://pic.example/mall_version_banner.png?time=" + new Date().getTime()).into(ivBanner);
            // The detail image is loaded through itemView's context, while the banner uses its own
            // view's context.
            ImageLoader.with(itemView.getContext()).load(((VersionData) extra).mallInfo).dontAnimate().into(ivDetail);
            // dataList replaces the inner adapter's items on every matching bind.
            versionAdapter.setItems(((VersionData) extra).dataList);
        }
    }
}
