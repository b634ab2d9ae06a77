/*
 * Renders one technician row: a selection icon, then either the avatar image or, when the avatar
 * path is empty, a text badge with the technician number, followed by the number and the name.
 * Views come from ProjectTechHolder_ViewBinding, and bindData reads the holder's item.
 */
package com.torroren.business.manager.project.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class ProjectTechHolder extends BaseViewHolder<ProjectTech> {

    public ProjectTechHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.item_project_tech_head)
    public ImageView ivHead;

    @BindView(R.id.item_project_tech_text_pic)
    public ShapeTextView tvPic;

    @BindView(R.id.item_project_tech_no)
    public TextView tvNo;

    @BindView(R.id.item_project_tech_name)
    public TextView tvName;

    @BindView(R.id.item_project_tech_select)
    public ImageView ivSelect;

    @Override
    public void bindData(List<ProjectTech> list, int position, BaseAdapter2<ProjectTech> adapter) {
        // 选中状态
        int res = item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_single_un_selected;
        ivSelect.setImageResource(res);
        // 头像
        String imagePath = FormatUtils.nullToEmpty(item.techAvatar);
        // noStr is read once and used twice: as the badge text when there is no avatar, and for
        // the number label.
        String noStr = FormatUtils.nullToEmpty(item.techNo);

        // Each branch sets both visibilities, so a holder bound again to another item never shows
        // both the avatar and the badge, or neither.
        if ("".equals(imagePath)) {
            ivHead.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(noStr);
        } else {
            ivHead.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(imagePath, ivHead);
        }
        // No & 名字
        tvNo.setText(noStr);
        tvName.setText(FormatUtils.nullToEmpty(item.techName));
    }

}
