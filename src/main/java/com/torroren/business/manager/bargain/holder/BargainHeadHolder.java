/*
 * Fills the header row of a bargain activity's detail list: the status icon, name, sale and
 * original price, date range, project name, stock, sales, a grid of eight statistic cells and the
 * purchase-record count. The constructor fixes the context and activity id, and init wires one
 * click that opens the edit screen for that id. Each bindData call reads a MarketDetailData row
 * and rewrites every view, using fillBoard and setStatusIcon as helpers. A failing bind hides the
 * row instead of throwing.
 */
package com.torroren.business.manager.bargain.holder;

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
import com.torroren.business.manager.bargain.ui.BargainEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.market.MarketBoardListAdapter;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BargainHeadHolder extends BaseViewHolder {

    @BindView(R.id.item_bargain_head_ll_project_host)
    public AutoRelativeLayout llProjectPost;

    @BindView(R.id.item_bargain_head_name)
    public ActivityNameTextView tvName;

    @BindView(R.id.item_bargain_head_price)
    public CustomPriceLayout plPrice;

    @BindView(R.id.item_bargain_head_date)
    public FitTextView tvDate;

    @BindView(R.id.item_bargain_head_project_name)
    public TextView tvProjectName;

    @BindView(R.id.item_bargain_head_stock)
    public TextView tvStock;

    @BindView(R.id.item_bargain_head_sell)
    public TextView tvSell;

    @BindView(R.id.item_bargain_head_pic)
    public ImageView ivPic;

    @BindView(R.id.item_bargain_head_status)
    public ImageView ivStatus;

    @BindView(R.id.item_bargain_head_board)
    public RecyclerView rvBoard;

    @BindView(R.id.item_bargain_head_buy_total_count)
    public TextView tvBuyTotalCount;

    @BindView(R.id.item_bargain_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    /**
     * Taken from the item view; both the edit-screen intent and the board's grid layout manager
     * are built with it.
     */
    public Context context;
    /**
     * Fixed for the holder's life, so the edit click always sends this value and never anything
     * read from the bound row.
     */
    public String activityId;

    public BargainHeadHolder(View itemView, String activityId) {
        super(itemView);
        context = itemView.getContext();
        this.activityId = activityId;
    }

    @Override
    public void init() {
        super.init();
        // Set once here rather than in bindData, so rebinding never replaces this listener.
        llProjectPost.setOnClickListener(v -> {
            Intent intent = new Intent(context, BargainEditActivity.class);
            intent.putExtra("activityId", activityId);
            context.startActivity(intent);
        });
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        // Any failure here, such as a row that is not MarketDetailData or a null marketInfo, is
        // printed and the row is hidden until a later bind succeeds.
        try {
            // Restores visibility first because the catch below sets INVISIBLE; without this, a
            // row hidden by one failed bind would stay hidden after a good one.
            itemView.setVisibility(View.VISIBLE);
            // The row comes from extra, cast to a List, at this position; the list argument is not
            // read, and a failed cast lands in the catch.
            MarketDetailData detailData = (MarketDetailData) ((List) extra).get(position);
            MarketInfo marketInfo = detailData.marketInfo;
            ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(marketInfo.activityLogo), ivPic);
            setStatusIcon(marketInfo.activityStatus);
            tvName.setNameWithIcon(marketInfo.activityName, marketInfo.useTimeType, marketInfo.releaseRole);
            // Both prices share the shape ￥<amount>/<duration>分钟 with the same projectDuring; a
            // null duration leaves the slot between "/" and "分钟" empty.
            String price = "￥" + FormatUtils.trimTrailingZero(marketInfo.lowestPrice)
                    + "/" + FormatUtils.nullToEmpty(marketInfo.projectDuring) + "分钟";
            String originalPrice = "￥" + FormatUtils.trimTrailingZero(marketInfo.originalPrice)
                    + "/" + FormatUtils.nullToEmpty(marketInfo.projectDuring) + "分钟";
            plPrice.setPrice(price, originalPrice);
            // Start and end are joined with 至 into one range string.
            String date = FormatUtils.formatYyDateTime(marketInfo.startTime)
                    + "至" + FormatUtils.formatYyDateTime(marketInfo.endTime);
            tvDate.setText(date);
            tvProjectName.setText("项目：" + FormatUtils.nullToEmpty(marketInfo.projectName));
            tvStock.setText("库存：" + marketInfo.inventory);
            tvSell.setText("销量：" + marketInfo.realSellNum);
            fillBoard(marketInfo);
            tvBuyTotalCount.setText("购买记录(" + detailData.buyCount + ")");
            // The empty-state view shows only when buyCount is zero or below: for example, 0 shows
            // it and 3 hides it.
            llEmptyHost.setVisibility(detailData.buyCount > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds eight cells, where counts pass through nullToEmpty and the three amounts get a ￥
     * prefix and trimTrailingZero. The last cell is a blank MarketBoard, so 7 real cells plus 1
     * blank fill exactly two rows of the 4-column grid.
     */
    private void fillBoard(MarketInfo marketInfo) {
        List<MarketBoard> boards = new ArrayList<>();
        MarketBoard marketBoard = new MarketBoard();
        marketBoard.title = "正在砍价数";
        marketBoard.content = FormatUtils.nullToEmpty(marketInfo.inProgressNum);
        boards.add(marketBoard);
        marketBoard = new MarketBoard();
        marketBoard.title = "累计订单数";
        marketBoard.content = FormatUtils.nullToEmpty(marketInfo.totalOrderNum);
        boards.add(marketBoard);
        marketBoard = new MarketBoard();
        marketBoard.title = "累计订单金额";
        marketBoard.content = "￥" + FormatUtils.trimTrailingZero(marketInfo.totalOrderAmt);
        boards.add(marketBoard);
        marketBoard = new MarketBoard();
        marketBoard.title = "待核销数";
        marketBoard.content = FormatUtils.nullToEmpty(marketInfo.waitSettleNum);
        boards.add(marketBoard);
        marketBoard = new MarketBoard();
        marketBoard.title = "待核销金额";
        marketBoard.content = "￥" + FormatUtils.trimTrailingZero(marketInfo.waitSettleAmt);
        boards.add(marketBoard);
        marketBoard = new MarketBoard();
        marketBoard.title = "已核销数";
        marketBoard.content = FormatUtils.nullToEmpty(marketInfo.alreadySettleNum);
        boards.add(marketBoard);
        marketBoard = new MarketBoard();
        marketBoard.title = "已核销金额";
        marketBoard.content = "￥" + FormatUtils.trimTrailingZero(marketInfo.alreadySettleAmt);
        boards.add(marketBoard);
        // Blank eighth cell; without it the second grid row would hold only three cells.
        boards.add(new MarketBoard());
        MarketBoardListAdapter marketBoardAdapter = new MarketBoardListAdapter(boards);
        // A new adapter and layout manager are created on every bind, so no board state carries
        // over from an earlier row.
        rvBoard.setAdapter(marketBoardAdapter);
        rvBoard.setLayoutManager(new GridLayoutManager(context, 4));
    }

    private void setStatusIcon(String status) {
        // A null status, or any value other than these three, clears the icon.
        switch (FormatUtils.nullToEmpty(status)) {
            case "TO_START":
                ivStatus.setImageResource(R.mipmap.icon_group_not_start);
                break;
            case "IN_PROGRESS":
                ivStatus.setImageResource(R.mipmap.icon_group_process);
                break;
            case "FINISH":
                ivStatus.setImageResource(R.mipmap.icon_group_finish);
                break;
            default:
                ivStatus.setImageDrawable(null);
                break;
        }
    }

}
