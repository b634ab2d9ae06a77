/*
 * Shows one technician with either an avatar image or the technician number as text, plus the
 * technician's projects in a nested four-column grid. The constructor builds the nested adapter
 * once per holder. bindData only swaps that adapter's items, so rebinding reuses the same inner
 * RecyclerView and adapter.
 */
package com.torroren.business.home.book.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.booking.adapter.BookTechProjectAdapter;

public class BookTechHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_book_tech_iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.item_book_tech_tv_avatar_name)
    public TextView tvAvatarName;
    @BindView(R.id.item_book_tech_rl_avatar)
    public RelativeLayout rlAvatar;
    @BindView(R.id.item_book_tech_tv_no)
    public CustomTextView tvNo;
    @BindView(R.id.item_book_tech_rv_project)
    public RecyclerView rvProject;

    public final BookTechProjectAdapter projectAdapter;

    /**
     * rvProject is used right after super(itemView), so the bound view fields must already be set
     * when the base constructor returns. The project adapter starts with null items and receives
     * real data only in bindData.
     */
    public BookTechHolder(View itemView) {
        super(itemView);
        rvProject.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        projectAdapter = new BookTechProjectAdapter(null);
        rvProject.setAdapter(projectAdapter);
    }

    @Override
    public void bindData(List<TechManager> list, int position, BaseAdapter2<TechManager> adapter) {
        // Both avatar views are hidden first, and then exactly one is shown: the techNo text when
        // techAvatar is null or empty, otherwise the loaded head image.
        ivAvatar.setVisibility(View.GONE);
        tvAvatarName.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.techAvatar)) {
            tvAvatarName.setVisibility(View.VISIBLE);
            tvAvatarName.setText(item.techNo);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
        }
        tvNo.setFormattedText(item.techNo);
        // Each bind replaces the inner adapter's items with this technician's projectList, so a
        // rebound holder never shows another technician's projects.
        projectAdapter.setItems(item.projectList);
    }

}
