/*
 * Draws one project tile used for ordering in a room. It shows the sales count, name, price and
 * duration, a selection tick, a logo or a name placeholder, badge icons, and a member-price or
 * consumption line. Two backgrounds are built once per holder and reused on every bind. The
 * member-price and consumption rows are decided per list, not per item: bindData scans the whole
 * items list, so every tile bound with that list shows the same rows, even when this item has
 * nothing to put in them.
 */
package com.torroren.business.home.room.holder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.DecimalMath;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class RoomOrderProjectHolder extends BaseViewHolder<ProjectManager> {

	@BindView(R.id.item_room_order_project_iv_pic)
	public ImageView ivPic;
	@BindView(R.id.item_room_order_project_iv_select)
	public ImageView itemRoomOrderProjectIvSelect;
	@BindView(R.id.item_room_order_project_tv_count)
	public TextView tvCount;
	@BindView(R.id.item_room_order_project_rl_pic)
	public RelativeLayout rlPic;
	@BindView(R.id.item_room_order_project_tv_name)
	public CustomTextView tvName;
	@BindView(R.id.item_room_order_project_tv_price)
	public TextView tvPrice;
	@BindView(R.id.item_room_order_project_tv_pic_name)
	public CustomTextView tvPicName;
	@BindView(R.id.item_room_order_project_iv_time)
	public ImageView ivTime;
	@BindView(R.id.item_room_order_project_iv_half)
	public ImageView ivHalf;
	@BindView(R.id.item_room_order_project_ll_open)
	public LinearLayout llOpen;
	@BindView(R.id.item_room_order_project_tv_open_count)
	public TextView tvOpenCount;
	@BindView(R.id.item_room_order_project_iv_discount)
	public ImageView ivDiscount;
	@BindView(R.id.item_room_order_project_tv_member_price)
	public TextView tvMemberPrice;
	@BindView(R.id.item_room_order_project_tv_during)
	public TextView tvDuring;
	@BindView(R.id.item_room_order_project_tv_consume_times)
	public TextView tvConsumeTimes;

	/**
	 * Dark translucent overlay with rounded bottom corners only. It sits behind the sales count in
	 * both the open and the closed state.
	 */
	public final GradientDrawable selectedBackground = new GradientDrawable();
	public final GradientDrawable defaultBackground;

	public RoomOrderProjectHolder(View itemView) {
		super(itemView);

		selectedBackground.setColor(ResourceUtils.getContext().getResources().getColor(R.color.black));
		// An alpha of 178 out of 255 is about 70% opacity.
		selectedBackground.setAlpha(178);
		// Radii come in x/y pairs per corner, in the order top-left, top-right, bottom-right,
		// bottom-left. The zeros keep the top square and the 6dp values round the bottom.
		selectedBackground.setCornerRadii(new float[]{0f, 0f, 0f, 0f, DensityUtil.dp2px(6.0F), DensityUtil.dp2px(6.0F), DensityUtil.dp2px(6.0F), DensityUtil.dp2px(6.0F)});

		defaultBackground = new GradientDrawable();
		// Rounded fallback colour for the picture area, shown when the project has no logo.
		defaultBackground.setColor(ResourceUtils.getColor(R.color.project_bg));
		defaultBackground.setCornerRadius(DensityUtil.dp2px(6.0F));
	}

	@Override
	public void bindData(List<ProjectManager> items, int position, BaseAdapter2<ProjectManager> adapter) {
		// Both count views are hidden first because the holder is reused; exactly one is shown
		// again below, chosen by isOpen.
		llOpen.setVisibility(View.GONE);
		tvCount.setVisibility(View.GONE);
		if (item.isOpen) {
			tvCount.setVisibility(View.VISIBLE);
			tvCount.setText(item.salesVolume + "单");
			tvCount.setBackgroundDrawable(selectedBackground);
		} else {
			llOpen.setVisibility(View.VISIBLE);
			llOpen.setBackgroundDrawable(selectedBackground);
			tvOpenCount.setText(item.salesVolume + "单");
		}
		tvName.setFormattedText(item.projectName);
		tvPrice.setText("￥" + DecimalMath.stripZeros(item.projectPrice));
		tvDuring.setText("/" + item.projectDuring +"分钟");
		itemRoomOrderProjectIvSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);

		// The logo and the placeholder are both hidden, then one is shown again. With no logo, the
		// tile uses defaultBackground and prints the project name. Otherwise the background
		// becomes transparent and the thumbnail loads into ivPic.
		tvPicName.setVisibility(View.GONE);
		ivPic.setVisibility(View.GONE);
		if (TextUtils.isEmpty(item.projectLogo)) {
			rlPic.setBackgroundDrawable(defaultBackground);
			tvPicName.setVisibility(View.VISIBLE);
			tvPicName.setFormattedText(item.projectName);
		} else {
			rlPic.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ivPic.setVisibility(View.VISIBLE);
			ImageLoader.loadThumbnail(this.item.projectLogo, ivPic);
		}

		ivTime.setVisibility(item.isHasTcard ? View.VISIBLE : View.GONE);
		// A parentProjectId above zero shows the ivHalf badge; zero or below hides it.
		ivHalf.setVisibility(item.parentProjectId > 0 ? View.VISIBLE : View.GONE);
		// The discount badge is suppressed whenever the time-card badge shows, so at most one of
		// the two appears.
		ivDiscount.setVisibility(item.isDiscount && !item.isHasTcard ? View.VISIBLE : View.GONE);

		tvMemberPrice.setVisibility(View.GONE);
		tvConsumeTimes.setVisibility(View.GONE);

		// Each flag becomes true when any item in the list, not only this one, has a non-empty
		// memberPrice or a consumeTimes above zero. A null list leaves both flags false and both
		// rows hidden.
		boolean isHasMemberPrice = false;
		boolean isHasConsume = false;
		if (items != null) {
			for (ProjectManager pm: items) {
				if (pm != null && !TextUtils.isEmpty(pm.memberPrice)) {
					isHasMemberPrice = true;
					break;
				}
			}
			for (ProjectManager pm: items) {
				if (pm != null && pm.consumeTimes > 0) {
					isHasConsume = true;
					break;
				}
			}
		}
		// When the list has both kinds, a member price goes in tvMemberPrice and the count goes in
		// tvConsumeTimes. Without a member price the count moves up into tvMemberPrice: an item
		// with no memberPrice and consumeTimes 3 shows 已消费3次 there and leaves tvConsumeTimes
		// blank.
		if (isHasMemberPrice && isHasConsume) {
			tvMemberPrice.setVisibility(View.VISIBLE);
			tvConsumeTimes.setVisibility(View.VISIBLE);
			// Both texts are cleared first, so a recycled tile does not keep a previous item's
			// values when this item has neither.
			tvMemberPrice.setText("");
			tvConsumeTimes.setText("");
			if (!TextUtils.isEmpty(item.memberPrice)) {
				tvMemberPrice.setText("会员价：￥" + DecimalMath.stripZeros(item.memberPrice) + "起");
				tvMemberPrice.setTextColor(ResourceUtils.getColor(R.color.blue));
				// 显示消费次数
				if (item.consumeTimes > 0) {
					tvConsumeTimes.setTextColor(ResourceUtils.getColor(R.color.three_level));
					tvConsumeTimes.setText("已消费" + item.consumeTimes + "次");
				}
			} else {
				// 显示消费次数
				if (item.consumeTimes > 0) {
					tvMemberPrice.setTextColor(ResourceUtils.getColor(R.color.three_level));
					tvMemberPrice.setText("已消费" + item.consumeTimes + "次");
				}
			}
		} else if (isHasMemberPrice) {
			// Only member prices exist in the list; an item without one keeps the row visible with
			// empty text.
			tvMemberPrice.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(item.memberPrice)) {
				tvMemberPrice.setText("会员价：￥" + DecimalMath.stripZeros(item.memberPrice) + "起");
				tvMemberPrice.setTextColor(ResourceUtils.getColor(R.color.blue));
			} else {
				tvMemberPrice.setText("");
			}
		} else if (isHasConsume) {
			// Only consumption counts exist in the list; an item with zero keeps the row visible
			// with empty text.
			tvConsumeTimes.setVisibility(View.VISIBLE);
			if (item.consumeTimes > 0) {
				tvConsumeTimes.setTextColor(ResourceUtils.getColor(R.color.three_level));
				tvConsumeTimes.setText("已消费" + item.consumeTimes + "次");
			} else {
				tvConsumeTimes.setText("");
			}
		}
	}
}
