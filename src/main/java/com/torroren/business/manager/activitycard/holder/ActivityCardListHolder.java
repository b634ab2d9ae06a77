/*
 * View holder for one row of the activity-card list. bindData fills the card summary from the
 * inherited item and wires the copy, share and finish-or-delete buttons. Which buttons show
 * depends on the activity type, the status and whether the release role is CHAIN. The finish and
 * delete buttons first show a confirmation dialog. On confirm, the stop or delete request goes
 * through the card service and its result goes to a callback that receives this holder and the
 * context.
 */
package com.torroren.business.manager.activitycard.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.activitycard.ui.ActivityCardCopyActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.activitycard.ActivityCardFirstCallback;
import app.activitycard.ActivityCardSecondCallback;

import app.activitycard2.ActivityCardService;

import app.util.DialogLauncher;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ActivityCardListHolder extends BaseViewHolder<MarketList> {

  @BindView(R.id.item_activity_card_list_pic)
  public ImageView ivPic;
  @BindView(R.id.item_activity_card_list_pic_text)
  public TextView tvPicText;
  @BindView(R.id.item_activity_card_list_name)
  public ActivityNameTextView tvName;
  @BindView(R.id.item_activity_card_list_price)
  public CustomPriceLayout plPrice;
  @BindView(R.id.item_activity_card_list_desc)
  public CustomTextView tvDesc;
  @BindView(R.id.item_activity_card_list_count)
  public TextView tvCount;
  @BindView(R.id.item_activity_card_list_date)
  public FitTextView tvDate;
  @BindView(R.id.item_activity_card_list_stock)
  public TextView tvStock;
  @BindView(R.id.item_activity_card_list_sell)
  public TextView tvSell;
  @BindView(R.id.item_activity_card_list_stock_host)
  public AutoLinearLayout llStockHost;
  @BindView(R.id.item_activity_card_list_opt_host)
  public AutoRelativeLayout rlOptHost;
  @BindView(R.id.market_order_opt_share)
  public TextView tvShare;
  @BindView(R.id.market_order_opt_finish)
  public TextView tvFinish;
  @BindView(R.id.market_order_opt_copy)
  public TextView tvCopy;
  @BindView(R.id.item_activity_card_list_order_count)
  public TextView tvOrderCount;
  @BindView(R.id.item_activity_card_list_order_amount)
  public TextView tvOrderAmount;
  @BindView(R.id.item_activity_card_list_space)
  public View space;

  public Context context;

  public ActivityCardListHolder(View itemView) {
    super(itemView);
    this.context = itemView.getContext();
  }

  @Override
  public void bindData(List<MarketList> list, int position, BaseAdapter2<MarketList> adapter) {

    ImageLoader.loadThumbnail(item.activityLogo, ivPic);
    tvPicText.setVisibility(item.cardStyleType < 2 ? View.VISIBLE : View.GONE);
    // Group cards show the group size in place of the stock block; all other types show stock and
    // sales.
    if ("CARD_GROUP".equals(item.activityType)) {
      tvCount.setVisibility(View.VISIBLE);
      llStockHost.setVisibility(View.GONE);
    } else {
      tvCount.setVisibility(View.GONE);
      llStockHost.setVisibility(View.VISIBLE);
    }
    tvName.setCardNameWithIcons(item.activityName, item.releaseRole, item.activityType);
    plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.activityPrice), "￥" + FormatUtils.trimTrailingZero(item.originalPrice));
    tvDesc.setVisibility("".equals(FormatUtils.nullToEmpty(item.projectName)) ? View.GONE : View.VISIBLE);
    tvDesc.setFormattedText(item.projectName);
    // For example, an activityPeopleNum of 5 yields 5人团, and a null value yields just 人团.
    tvCount.setText(FormatUtils.nullToEmpty(item.activityPeopleNum) + "人团");
    tvDate.setText(FormatUtils.formatYyDateTime(item.startTime) + "至" + FormatUtils.formatYyDateTime(item.endTime));
    tvStock.setText("剩余库存：" + item.inventory);
    tvSell.setText("销量：" + item.realSellNum);
    tvOrderCount.setText("累计订单数：" + item.totalOrderNum);
    tvOrderAmount.setText("累计订单金额：" + "￥" + FormatUtils.trimTrailingZero(item.totalOrderAmt));
    // The spacer is hidden only on the last row. With 5 items, position 4 hides it and positions 0
    // to 3 show it.
    space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    // Listeners are reassigned on every bind because reused holders would otherwise keep handlers
    // for an earlier item.
    tvCopy.setOnClickListener(view -> {
      Intent intent = new Intent(context, ActivityCardCopyActivity.class);
      intent.putExtra("activityId", item.activityId);
      intent.putExtra("category", item.activityType);
      context.startActivity(intent);
    });
    // Finished cards hide the share button, so no share listener is attached in that case.
    if ("FINISH".equals(item.activityStatus)) {
      tvShare.setVisibility(View.GONE);
    } else {
      tvShare.setVisibility(View.VISIBLE);
      tvShare.setOnClickListener(view -> {
        Intent intent = new Intent(context, FestivalManagerActivity.class);
        intent.putExtra("type", item.activityType);
        intent.putExtra("id", item.activityId);
        intent.putExtra("one_key_share", true);
        intent.putExtra("title", "一键分享");
        context.startActivity(intent);
      });
    }
    // The same button reads 立即结束 (end now) while in progress and 删除 (delete) in any other status,
    // each with its own dialog.
    if ("IN_PROGRESS".equals(item.activityStatus)) {
      tvFinish.setText("立即结束");
      tvFinish.setOnClickListener(view -> {
        showFinishDialog();
      });
    } else {
      tvFinish.setText("删除");
      tvFinish.setOnClickListener(view -> {
        showDeleteDialog();
      });
    }

    // For CHAIN cards, only share can remain, and the whole options bar hides once the card is
    // finished. Other roles always show the bar with finish and copy.
    if ("CHAIN".equals(item.releaseRole)) {
      rlOptHost.setVisibility("FINISH".equals(item.activityStatus) ? View.GONE : View.VISIBLE);
      tvFinish.setVisibility(View.GONE);
      tvCopy.setVisibility(View.GONE);
    } else {
      tvFinish.setVisibility(View.VISIBLE);
      tvCopy.setVisibility(View.VISIBLE);
      rlOptHost.setVisibility(View.VISIBLE);
    }
  }

  private void showFinishDialog() {
    // 立即结束前弹窗确认，提示文案按活动类型区分
    String info;
    // A seckill card gets its own warning. A fictitious group warns that pending groups will
    // succeed, and any other group warns that pending groups will fail and be refunded.
    if ("CARD_SECKILL".equals(item.activityType)) {
      info = "结束后将无法再恢复，确定立即结束此秒杀？";
    } else if (item.isFictitiousGroup) {
      info = "结束后将无法再恢复，尚未拼团成功的，将自动拼团成功。确定立即结束此拼团？";
    } else {
      info = "结束后将无法再恢复，尚未拼团成功的，将自动拼团失败，发起退款。确定立即结束此拼团？";
    }
    // The item view's context must be an Activity, otherwise this cast throws.
    DialogLauncher.showConfirmDialog(
        (Activity) context,
        info,
        () -> {
          ActivityCardService service = ApiClient.createService(ActivityCardService.class);
          // After one emission, throttleFirst drops any further emission within 1000 ms.
          service.stopActivity(item.activityId, item.activityType)
              .compose(new ResponseTransformer())
              .throttleFirst(1000L, TimeUnit.MILLISECONDS)
              .subscribeWith(new ActivityCardFirstCallback(this, context));
        });
  }

  /**
   * Asks for confirmation, then sends the delete request with the same 1000 ms throttle and a
   * second callback type.
   */
  private void showDeleteDialog() {
    DialogLauncher.showConfirmDialog(
        (Activity) context,
        "确定删除该活动卡",
        () -> {
          ActivityCardService service = ApiClient.createService(ActivityCardService.class);
          service.deleteActivity(item.activityId, item.activityType)
              .compose(new ResponseTransformer())
              .throttleFirst(1000L, TimeUnit.MILLISECONDS)
              .subscribeWith(new ActivityCardSecondCallback(this, context));

        });
  }

}
