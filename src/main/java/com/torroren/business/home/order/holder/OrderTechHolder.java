/*
 * Shows one technician attached to an order: an avatar, a colored service-status badge and the
 * technician number. The avatar is an image when a URL exists and otherwise a text avatar with the
 * number. The badge reads the order from the listener when that listener is an OrderTechAdapter.
 * It appears only for orders that are not checked out by technician and not CANCELED.
 */
package com.torroren.business.home.order.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.order.adapter.OrderTechAdapter;

public class OrderTechHolder extends BaseViewHolder<TechManager> {

  @BindView(R.id.item_order_tech_iv_avatar)
  public ImageView ivAvatar;
  @BindView(R.id.item_order_tech_tv_service_status)
  public TextView tvClockStatus;
  @BindView(R.id.item_order_tech_tv_code)
  public CustomTextView tvCode;
  @BindView(R.id.item_order_tech_tv_avatar)
  public TextView tvAvatar;

  /**
   * One rounded drawable per holder; each bind recolors it and sets it again as the badge
   * background.
   */
  public final GradientDrawable roundBackground;

  public OrderTechHolder(View itemView) {
    super(itemView);
    roundBackground = new GradientDrawable();
    // Corner radius of 2 dp, converted to pixels for the drawable.
    roundBackground.setCornerRadius(DensityUtil.dpToPx(2.0F));
  }

  @Override
  public void bindData(List<TechManager> items, int position, BaseAdapter2<TechManager> adapter) {
    // Both avatar views are hidden first because a recycled holder may still show the previous
    // technician's avatar; exactly one is then made visible.
    tvAvatar.setVisibility(View.GONE);
    ivAvatar.setVisibility(View.GONE);
    // With no avatar URL, the technician number is shown in the text avatar and no image is
    // loaded.
    if (TextUtils.isEmpty(item.techAvatar)) {
      tvAvatar.setVisibility(View.VISIBLE);
      tvAvatar.setText(item.techNo);
    } else {
      ivAvatar.setVisibility(View.VISIBLE);
      ImageLoader.loadHeadImage(item.techAvatar, ivAvatar);
    }

    // 状态
    tvClockStatus.setVisibility(View.GONE);
    // The order info comes only from an OrderTechAdapter listener; with any other listener the
    // badge stays hidden.
    if (listener instanceof OrderTechAdapter) {
      boolean isGrabOrder = OrderStatusHelper.canCheckoutByTech(((OrderTechAdapter) listener).getOrderInfo());
      // No badge when the technician can check the order out, or when the order status is exactly
      // "CANCELED".
      if (!isGrabOrder && !"CANCELED".equals(((OrderTechAdapter) listener).getOrderInfo().orderStatus)) {
        int bg = ResourceUtils.getColor(R.color.transparent);
        String status = null;
        // A null or unknown serviceStatus leaves status null, so no badge appears. For example,
        // "WAITON" gives the 待上钟 text on blue, "ON" red and "DOWN" orange-yellow.
        if (item.serviceStatus != null) {
          switch (item.serviceStatus) {
            case "WAITON":
              status = "待上钟";
              bg = ResourceUtils.getColor(R.color.blue);
              break;
            case "ON":
              status = "已上钟";
              bg = ResourceUtils.getColor(R.color.red_tip);
              break;
            case "DOWN":
              status = "已下钟";
              bg = ResourceUtils.getColor(R.color.orange_yellow);
              break;
            default:
              bg = ResourceUtils.getColor(R.color.transparent);
              break;
          }
        }
        // bg is used only when a status was set, so the transparent color chosen in the default
        // branch never reaches the screen.
        if (!TextUtils.isEmpty(status)) {
          tvClockStatus.setVisibility(View.VISIBLE);
          tvClockStatus.setText(status);
          roundBackground.setColor(bg);
          tvClockStatus.setBackgroundDrawable(roundBackground);
        }
      }
    }

    // 编号
    tvCode.setFormattedText(item.techNo);
  }
}
