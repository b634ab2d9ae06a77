/*
 * Fills one list row from a project entry: a selection icon, the logo image or a short text label
 * in its place, the name, a price-per-duration line, an optional number, a member-price line and a
 * sales count. The eight view fields are assigned by TechProjectHolder_ViewBinding. selectMode is
 * fixed in the constructor. Each bindData call reads only item and this mode, and sets every view
 * it touches.
 */
package com.torroren.business.manager.tech.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TechProjectHolder extends BaseViewHolder<ProjectManager> {

    @BindView(R.id.item_tech_project_select)
    public ImageView ivSelect;
    @BindView(R.id.item_tech_project_head)
    public ImageView ivPic;
    @BindView(R.id.item_tech_project_pic_name)
    public TextView tvPic;
    @BindView(R.id.item_tech_project_name)
    public TextView tvName;
    @BindView(R.id.item_tech_project_price)
    public TextView tvPrice;
    @BindView(R.id.item_tech_project_vip_price)
    public TextView tvVipPrice;
    @BindView(R.id.item_tech_project_count)
    public TextView tvCount;
    @BindView(R.id.item_tech_project_no)
    public TextView tvNo;

    /**
     * A value of 0 shows the selection icon and any other value hides it. The selected or
     * unselected image is still set in both cases.
     */
    public int selectMode;

    public TechProjectHolder(View itemView, int selectMode) {
        super(itemView);
        this.selectMode = selectMode;
    }

    @Override
    public void bindData(List<ProjectManager> list, int position, BaseAdapter2<ProjectManager> adapter) {
        ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_single_un_selected);
        ivSelect.setVisibility(selectMode == 0 ? View.VISIBLE : View.GONE);

        String logo = FormatUtils.nullToEmpty(item.projectLogo);
        // A null or empty logo falls back to the name text. Each branch sets the visibility of
        // both views, so whatever an earlier bind left on this row is replaced.
        if ("".equals(logo)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.ellipsizeSix(item.projectName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadDefaultImage(logo, ivPic);
        }
        tvName.setText(FormatUtils.nullToEmpty(item.projectName));
        // ￥价格/时长分钟
        tvPrice.setText("￥" + FormatUtils.formatTwoDecimal(item.projectPrice) + "/" + item.projectDuring + "分钟");

        String no = FormatUtils.nullToEmpty(item.projectNo);
        tvNo.setText(no);
        // The number view is hidden when the value comes out as the empty string, so no blank line
        // is shown.
        tvNo.setVisibility("".equals(no) ? View.GONE : View.VISIBLE);
        // 会员价：￥价格起，无会员价时用项目价
        String memberPriceText = FormatUtils.formatTwoDecimal(item.memberPrice);
        // When formatting memberPrice yields the empty string, the project price is used instead,
        // so the line still reads 会员价：￥…起, with the project price in the gap.
        String vipPrice = "".equals(memberPriceText) ? FormatUtils.formatTwoDecimal(item.projectPrice) : memberPriceText;
        tvVipPrice.setText("会员价：￥" + vipPrice + "起");
        // 销量
        tvCount.setText(item.salesVolume + "单");
    }

}
