/*
 * Binds one technician row in a selection list: an avatar or numbered badge, the number, name,
 * card-sale count and a check mark. The check mark compares each item's techId with the holder's
 * selectedId, which is set at construction and stays the same unless that public field is changed.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class SelectTechHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_vip_member_select_tech_head)
    public ImageView ivPic;
    @BindView(R.id.item_vip_member_select_tech_text_pic)
    public ShapeTextView tvPic;
    @BindView(R.id.item_vip_member_select_tech_no)
    public TextView tvNo;
    @BindView(R.id.item_vip_member_select_tech_name)
    public TextView tvName;
    @BindView(R.id.item_vip_member_select_tech_count)
    public TextView tvCount;
    @BindView(R.id.item_vip_member_select_tech_select)
    public ImageView ivSelect;

    public String selectedId;

    public SelectTechHolder(View itemView, String selectedId) {
        super(itemView);
        this.selectedId = selectedId;
    }

    @Override
    public void bindData(List<TechManager> items, int position, BaseAdapter2<TechManager> mAdapter) {
        // 头像
        String head = FormatUtils.nullToEmpty(item.techAvatar);
        String no = FormatUtils.nullToEmpty(item.techNo);
        // With no avatar URL the image is hidden and a text badge shows the technician number
        // instead; otherwise the image loads with head_default as placeholder.
        if ("".equals(head)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            // 编号
            tvPic.setText(no);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadImageWithPlaceholder(head, ivPic, R.mipmap.head_default);
        }
        // 姓名
        String name = FormatUtils.nullToEmpty(item.techName);
        // An empty name hides the view, so the bare "()" never shows.
        tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvName.setText("(" + name + ")");
        // 编号
        tvNo.setText(no);
        // 售卡次数
        tvCount.setText("售卡次数：" + item.recommendTimes);
        // 选中标志
        ivSelect.setVisibility(FormatUtils.nullToEmpty(selectedId).equals(item.techId) ? View.VISIBLE : View.GONE);
    }
}
