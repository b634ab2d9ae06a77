/*
 * Fills one row of a project list from a ProjectManager: a logo image, or a text badge built from
 * the project name when there is no logo, then the name, the price per duration, an optional
 * project number, a not-open marker and a selection check. The companion binding class injects the
 * views before bindData runs, so every view field is set while the holder is bound.
 */
package com.torroren.business.manager.selectproject.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class ProjectListHolder extends BaseViewHolder<ProjectManager> {

    @BindView(R.id.item_project_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_project_list_pic_name)
    public TextView tvPic;
    @BindView(R.id.item_project_list_name)
    public TextView tvName;
    @BindView(R.id.item_project_list_price)
    public TextView tvPrice;
    @BindView(R.id.item_project_list_no)
    public TextView tvNo;
    @BindView(R.id.item_project_list_open)
    public TextView ivOpen;
    @BindView(R.id.item_project_list_tv_open)
    public TextView tvOpen;
    @BindView(R.id.item_project_list_check)
    public ImageView ivCheck;

    public ProjectListHolder(View view) {
        super(view);
    }

    /**
     * Each view's visibility is set in both branches because a holder may show several rows in
     * turn, and a state left over from an earlier row would otherwise stay visible.
     */
    @Override
    public void bindData(List<ProjectManager> list, int position, BaseAdapter2<ProjectManager> adapter) {
        String projectLogo = FormatUtils.nullToEmpty(item.projectLogo);
        // nullToEmpty turns a null logo into "", so a null logo and an empty one both take the
        // text-badge path.
        if ("".equals(projectLogo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.projectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(projectLogo, ivPic);
        }
        // 设置名字
        tvName.setText(FormatUtils.nullToEmpty(item.projectName));
        // 设置价格时间
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.projectPrice) + "/" + item.projectDuring + "分钟");
        // 设置编号
        String no = FormatUtils.nullToEmpty(item.projectNo);
        // A row with no project number hides the number view instead of showing a blank line.
        if ("".equals(no)) {
            tvNo.setVisibility(View.GONE);
        } else {
            tvNo.setVisibility(View.VISIBLE);
            tvNo.setText(no);
        }
        // ivOpen is declared as a TextView despite its prefix; both markers show only when the
        // project is not open.
        if (item.isOpen) {
            ivOpen.setVisibility(View.GONE);
            tvOpen.setVisibility(View.GONE);
        } else {
            ivOpen.setVisibility(View.VISIBLE);
            tvOpen.setVisibility(View.VISIBLE);
        }

        ivCheck.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);

    }

}
