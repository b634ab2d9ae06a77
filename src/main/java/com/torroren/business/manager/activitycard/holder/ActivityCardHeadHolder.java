/*
 * View holder for the header of an activity-card detail list. bindData reads the row's detail
 * object and fills the card's picture, name, prices, dates, status icon, purchase count and a grid
 * of statistic tiles. setBoardData builds those tiles, and setStatusIcon picks the status image.
 * The header click set up in init opens the card editor, using the activityId given at
 * construction and the activityType recorded by the latest bind.
 */
package com.torroren.business.manager.activitycard.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.bean.MarketDetailData;
import com.torroren.business.bean.MarketInfo;
import com.torroren.business.bean.MarketInfoBoard;
import com.torroren.business.manager.activitycard.ui.ActivityCardEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.market.MarketBoardListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ActivityCardHeadHolder extends BaseViewHolder {

  @BindView(R.id.item_activity_card_head_host)
  public AutoRelativeLayout llProjectHost;
  @BindView(R.id.item_activity_card_head_name)
  public ActivityNameTextView tvName;
  @BindView(R.id.item_activity_card_head_price)
  public CustomPriceLayout plPrice;
  @BindView(R.id.item_activity_card_head_desc)
  public CustomTextView tvDesc;
  @BindView(R.id.item_activity_card_head_count)
  public TextView tvCount;
  @BindView(R.id.item_activity_card_head_date)
  public FitTextView tvDate;
  @BindView(R.id.item_activity_card_head_pic)
  public ImageView ivPic;
  @BindView(R.id.item_activity_card_head_pic_text)
  public TextView tvPicText;
  @BindView(R.id.item_activity_card_head_status)
  public ImageView ivStatus;
  @BindView(R.id.item_activity_card_head_board)
  public RecyclerView rvBoard;
  @BindView(R.id.item_activity_card_head_buy_count)
  public TextView tvBuyCount;
  @BindView(R.id.item_activity_card_head_empty_host)
  public AutoLinearLayout llEmptyHost;

  public Context context;
  public String activityId;
  public String activityType;

  /**
   * The activityId stays fixed for the holder's lifetime and is only read by the header click.
   */
  public ActivityCardHeadHolder(View itemView, String activityId) {
    super(itemView);
    this.context = itemView.getContext();
    this.activityId = activityId;
  }

  @Override
  public void init() {
    super.init();
    // activityType is assigned only in bindData, so a tap before the first bind sends a null
    // category.
    llProjectHost.setOnClickListener(view -> {
      Intent intent = new Intent(context, ActivityCardEditActivity.class);
      intent.putExtra("activityId", activityId);
      intent.putExtra("category", activityType);
      context.startActivity(intent);
    });
  }

  @Override
  public void bindData(List list, int position, BaseAdapter2 adapter) {
    try {
      // The row comes from extra at this position. Any exception below is printed, and the views
      // after the failing step keep their previous content.
      MarketDetailData detailData = (MarketDetailData) ((List) extra).get(position);
      MarketInfo marketInfo = detailData.marketInfo;
      activityType = marketInfo.activityType;
      if ("CARD_GROUP".equals(activityType)) {
        tvCount.setVisibility(View.VISIBLE);
      } else {
        tvCount.setVisibility(View.GONE);
      }
      ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(marketInfo.activityLogo), ivPic);
      // A cardStyleType of 0 or 1 shows the picture text; 2 or more hides it.
      tvPicText.setVisibility(marketInfo.cardStyleType < 2 ? View.VISIBLE : View.GONE);
      setStatusIcon(marketInfo.activityStatus);
      tvName.setCardNameWithIcons(marketInfo.activityName, marketInfo.releaseRole, marketInfo.activityType);
      plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(marketInfo.activityPrice), "￥" + FormatUtils.trimTrailingZero(marketInfo.originalPrice));
      // The description is hidden when projectName is null or empty, but its text is still
      // assigned.
      tvDesc.setVisibility("".equals(FormatUtils.nullToEmpty(marketInfo.projectName)) ? View.GONE : View.VISIBLE);
      tvDesc.setFormattedText(marketInfo.projectName);
      // For example, an activityPeopleNum of 3 yields 3人团. This text is visible only for
      // CARD_GROUP.
      tvCount.setText(marketInfo.activityPeopleNum + "人团");
      tvDate.setText(FormatUtils.formatYyDateTime(marketInfo.startTime) + "至" + FormatUtils.formatYyDateTime(marketInfo.endTime));
      setBoardData(marketInfo.activityType, marketInfo.summary);
      tvBuyCount.setText("购买记录(" + detailData.buyCount + ")");
      // The empty-state block shows when buyCount is zero or negative.
      if (detailData.buyCount > 0) {
        llEmptyHost.setVisibility(View.GONE);
      } else {
        llEmptyHost.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * CARD_GROUP cards get four tiles in a 4-column grid: waiting groups, formed groups, total
   * orders and total amount. Other types get only the last two tiles in a 2-column grid, so each
   * tile set fills one row. A new layout manager and adapter replace the old ones on every bind.
   */
  private void setBoardData(String type, MarketInfoBoard data) {
    List<MarketBoard> list = new ArrayList<>();
    if ("CARD_GROUP".equals(type)) {
      MarketBoard board = new MarketBoard();
      board.title = "待成团数";
      board.content = FormatUtils.nullToEmpty(data.waitGroupNum);
      list.add(board);
      board = new MarketBoard();
      board.title = "已成团数";
      board.content = FormatUtils.nullToEmpty(data.alreadyGroupNum);
      list.add(board);
      rvBoard.setLayoutManager(new GridLayoutManager(context, 4));
    } else {
      rvBoard.setLayoutManager(new GridLayoutManager(context, 2));
    }
    // The shared order tiles are appended after the group tiles, so they always appear last.
    MarketBoard board = new MarketBoard();
    board.title = "累计订单数";
    board.content = FormatUtils.nullToEmpty(data.totalOrderNum);
    list.add(board);
    board = new MarketBoard();
    board.title = "累计订单金额";
    board.content = "￥" + FormatUtils.trimTrailingZero(data.totalOrderAmt);
    list.add(board);
    MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
    rvBoard.setAdapter(adapter);
  }

  /**
   * An unmatched status leaves whatever image the reused holder showed before. A null status
   * throws, which bindData catches, and that skips the rest of the bind.
   */
  private void setStatusIcon(String status) {
    switch (status) {
      case "TO_START":
        ivStatus.setImageResource(R.mipmap.icon_group_not_start);
        break;
      case "IN_PROGRESS":
        ivStatus.setImageResource(R.mipmap.icon_group_process);
        break;
      case "FINISH":
        ivStatus.setImageResource(R.mipmap.icon_group_finish);
        break;
    }
  }
}
