/*
 * Fills one selectable project row: name with role icon, price and duration, project number, sales
 * count, optional member price, a tag for projects that are not open, a selection mark, a logo or
 * a text placeholder, and three badge icons. Two rounded drawables are built once in the
 * constructor and reused on every bind. bindData reads only the holder's current item and sets
 * each view's visibility on every call, so a recycled row carries nothing over from its previous
 * item. The selection mark behaves differently when the row sits inside SelectProjectActivity.
 */
package com.torroren.business.home.room.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.book.ui.SelectProjectActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.DecimalMath;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseProjectHolder extends BaseViewHolder<ProjectManager> {

    @BindView(R.id.item_choose_project_iv_pic)
    public ImageView ivPic;

    @BindView(R.id.item_choose_project_tv_pic_name)
    public CustomTextView tvPicName;

    @BindView(R.id.item_choose_project_tv_name)
    public ActivityNameTextView tvName;

    @BindView(R.id.item_choose_project_tv_price)
    public TextView tvPrice;

    @BindView(R.id.item_choose_project_tv_count)
    public TextView tvCount;

    @BindView(R.id.item_choose_project_tv_open)
    public TextView tvOpen;

    @BindView(R.id.item_choose_project_iv_select)
    public ImageView ivSelect;

    @BindView(R.id.item_choose_project_rl)
    public RelativeLayout rlProject;

    @BindView(R.id.item_choose_project_tv_code)
    public CustomTextView tvCode;

    @BindView(R.id.item_choose_project_iv_half)
    public ImageView ivHalf;

    @BindView(R.id.item_choose_project_iv_time)
    public ImageView ivTime;

    @BindView(R.id.item_choose_project_iv_discount)
    public ImageView ivDiscount;

    @BindView(R.id.item_choose_project_tv_during)
    public TextView tvDuring;

    @BindView(R.id.item_choose_project_tv_member_price)
    public TextView tvMemberPrice;

    /**
     * Grey rounded backdrop shown behind the name placeholder when a project has no logo; there is
     * one instance per holder.
     */
    public final GradientDrawable placeholderBackground = new GradientDrawable();
    /**
     * Semi-transparent black background for the not-open tag, rounded only at the bottom.
     */
    public final GradientDrawable openTagBackground;

    public ChooseProjectHolder(View view) {
        super(view);

        placeholderBackground.setColor(ResourceUtils.getColor(R.color.project_bg));
        placeholderBackground.setCornerRadius(DensityUtil.dpToPx(6.0F));

        openTagBackground = new GradientDrawable();
        openTagBackground.setColor(ResourceUtils.getContext().getResources().getColor(R.color.black));
        // 0xB2 is 178 of 255, about 70% opacity, applied on top of the black colour.
        openTagBackground.setAlpha(0xB2);
        // Radii come in x/y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left. The four leading zeros keep the top corners square, and the last four
        // values round the bottom corners by 6dp.
        openTagBackground.setCornerRadii(new float[]{0, 0, 0, 0,
                DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(6.0F),
                DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(6.0F)});
    }

    @Override
    public void bindData(List<ProjectManager> data, int position, BaseAdapter2<ProjectManager> adapter) {
        tvName.setNameWithIcon(item.projectName, 0, item.releaseRole);
        tvPrice.setText("￥" + DecimalMath.stripZeros(item.projectPrice));
        tvDuring.setText("/" + item.projectDuring + "分钟");
        tvCode.setFormattedText(item.projectNo);
        // The tag is hidden first and shown only for projects that are not open, so it is reset
        // for every recycled row.
        tvOpen.setVisibility(View.GONE);
        if (!item.isOpen) {
            tvOpen.setVisibility(View.VISIBLE);
            tvOpen.setBackgroundDrawable(openTagBackground);
        }
        tvMemberPrice.setVisibility(View.GONE);
        // The member price line appears only when memberPrice is non-empty; null or "" keeps it
        // GONE.
        if (!TextUtils.isEmpty(item.memberPrice)) {
            tvMemberPrice.setVisibility(View.VISIBLE);
            tvMemberPrice.setText("会员价:￥" + DecimalMath.stripZeros(item.memberPrice) + "起");
        }

        // With consumeTimes 3 and salesVolume 12 the text is "12单(该客人已消费3次)"; with 0 times it is
        // only "12单".
        tvCount.setText(item.consumeTimes > 0 ?
                item.salesVolume + "单(该客人已消费" + item.consumeTimes + "次)" : item.salesVolume + "单");

        ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        // Inside SelectProjectActivity an unselected row hides the mark with INVISIBLE, which
        // keeps its space. Elsewhere the mark stays visible and only its image switches between
        // selected and unselected.
        if (itemView.getContext() instanceof SelectProjectActivity) {
            ivSelect.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
        }
        // With a logo, the image is loaded and the row background is cleared. Without one, the
        // placeholder drawable and the project name text take its place.
        if (!TextUtils.isEmpty(item.projectLogo)) {
            rlProject.setBackgroundColor(Color.TRANSPARENT);
            tvPicName.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.loadThumbnail(item.projectLogo, ivPic);
        } else {
            rlProject.setBackgroundDrawable(placeholderBackground);
            tvPicName.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            tvPicName.setFormattedText(item.projectName);
        }
        ivTime.setVisibility(item.isHasTcard ? View.VISIBLE : View.GONE);
        ivHalf.setVisibility(item.parentProjectId > 0 ? View.VISIBLE : View.GONE);
        // The discount icon is suppressed whenever the time-card icon shows, so at most one of the
        // two appears.
        ivDiscount.setVisibility(item.isDiscount && !item.isHasTcard ? View.VISIBLE : View.GONE);
    }
}
