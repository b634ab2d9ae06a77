/*
 * Binds one cell of a group's tech grid. Positions inside items show a tech's avatar, or the tech
 * number when there is no avatar, along with a delete marker. Any position at or past the list's
 * end becomes an "add" cell that shows the add icon and the configured tech title. Each branch
 * sets the visibility of every view, because cells are reused.
 */
package com.torroren.business.manager.schedule.holder;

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
import app.util.PrefsUtil;

public class TechGroupHolder extends BaseViewHolder<TechManager> {

    @BindView(R.id.item_tech_group_head)
    public ImageView ivPic;
    @BindView(R.id.item_tech_group_pic_text)
    public ShapeTextView tvPic;
    @BindView(R.id.item_tech_group_del)
    public ImageView ivDel;
    @BindView(R.id.item_tech_group_no)
    public TextView tvNo;

    public TechGroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<TechManager> datas, int position, BaseAdapter2<TechManager> adapter) {
        // Example: with 3 techs, positions 0 to 2 show techs and position 3 shows the add cell.
        if (position < items.size()) {
            String pic = FormatUtils.nullToEmpty(item.techAvatar);
            // With no avatar URL, the tech number is drawn in the shape text view in place of the
            // picture.
            if ("".equals(pic)) {
                ivPic.setVisibility(View.GONE);
                tvPic.setVisibility(View.VISIBLE);
                tvPic.setText(FormatUtils.nullToEmpty(item.techNo));
            } else {
                ivPic.setVisibility(View.VISIBLE);
                tvPic.setVisibility(View.GONE);
                ImageLoader.loadHeadImage(pic, ivPic);
            }
            tvNo.setText(FormatUtils.nullToEmpty(item.techNo));
            ivDel.setVisibility(View.VISIBLE);
        } else {
            tvPic.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            // Replaces any avatar left in this reused cell with the add icon.
            ivPic.setImageResource(R.mipmap.icon_add);
            tvNo.setText("添加" + PrefsUtil.getTechTitle());
            ivDel.setVisibility(View.GONE);
        }
    }
}
