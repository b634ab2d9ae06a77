/*
 * Binds one project row of the room order screen: the project name, its price per duration, a logo
 * or a name placeholder, three badge icons, and a horizontal nested list of the project's
 * technicians. The constructor styles a placeholder background once, init creates the nested
 * adapter and its layout manager, and bindData refills every view from the holder's current item,
 * so init must run before bindData. The nested adapter receives the project as well as its
 * technician list, so its own cells can reach the project they sit under.
 */
package com.torroren.business.home.room.holder;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.room.adapter.RoomOrderTechAdapter;

import app.util.DecimalMath;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.ResourceUtils;

public class RoomOrderProjectTechHolder extends BaseViewHolder<ProjectManager> {
    @BindView(R.id.item_room_order_project_tech_iv_pic)
    public ImageView ivPic;
    @BindView(R.id.item_room_order_project_tech_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_room_order_project_tech_tv_price)
    public TextView tvPrice;
    @BindView(R.id.item_room_order_project_tech_rv_tech)
    public RecyclerView rvTech;

    @BindView(R.id.item_room_order_project_tech_rl)
    public RelativeLayout rlPic;
    @BindView(R.id.item_room_order_project_tech_tv_pic_name)
    public CustomTextView tvPicName;
    @BindView(R.id.item_room_order_project_tech_iv_time)
    public ImageView ivTime;
    @BindView(R.id.item_room_order_project_tech_iv_half)
    public ImageView ivHalf;
    @BindView(R.id.item_room_order_project_tech_iv_discount)
    public ImageView ivDiscount;
    public RoomOrderTechAdapter techAdapter;
    // 用项目名做占位图
    public final GradientDrawable picBackground = new GradientDrawable();

    public RoomOrderProjectTechHolder(View itemView) {
        super(itemView);
        // The color and the 6dp corner radius are set once here, and the same drawable is reused
        // by each bind whose project has no logo.
        picBackground.setColor(ResourceUtils.getColor(R.color.project_bg));
        picBackground.setCornerRadius(DensityUtil.dp2px(6.0F));
    }

    @Override
    public void init() {
        super.init();
        // The adapter starts with no items; bindData hands it each project's technician list in
        // turn.
        techAdapter = new RoomOrderTechAdapter(null);
        rvTech.setAdapter(techAdapter);
        rvTech.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bindData(List<ProjectManager> items, int position, BaseAdapter2<ProjectManager> listener) {
        // Reads the inherited item field, not items.get(position); the project is given to the
        // adapter so its add cell can read it back with getProject.
        techAdapter.setProject(item);
        tvName.setFormattedText(item.projectName);
        // For a projectDuring of 60, the text ends in "/60分钟", and Html.fromHtml renders only the
        // yuan sign and the price in bold.
        String priceStr = "<b>￥" + DecimalMath.stripZeros(item.projectPrice) + "</b>/" + item.projectDuring + "分钟";
        tvPrice.setText(Html.fromHtml(priceStr));
        techAdapter.setItems(item.techList);
        // 图标处理
        tvPicName.setVisibility(View.GONE);
        ivPic.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.projectLogo)) {
            // A null or empty logo shows the rounded colored background with the project name
            // written on it.
            rlPic.setBackgroundDrawable(picBackground);
            tvPicName.setVisibility(View.VISIBLE);
            tvPicName.setFormattedText(item.projectName);
        } else {
            // A transparent background replaces any placeholder left over from a previous row.
            rlPic.setBackgroundDrawable(new ColorDrawable(0));
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultImage(item.projectLogo, ivPic);
        }
        ivTime.setVisibility(item.isHasTcard ? View.VISIBLE : View.GONE);
        ivHalf.setVisibility(item.parentProjectId > 0 ? View.VISIBLE : View.GONE);
        // The discount badge needs isDiscount and no time card, so it never shows together with
        // the time badge; the half badge depends only on a positive parentProjectId.
        ivDiscount.setVisibility(item.isDiscount && !item.isHasTcard ? View.VISIBLE : View.GONE);
    }
}
