/*
 * Fills the header of a flash-sale detail screen from one MarketDetailData row: picture, status
 * icon, name, current and original price per duration, date range, project, stock, sales, a
 * 4-column grid of order statistics and the buy-record count. bindData reads the row, hands the
 * status icon and the statistics grid to the two private helpers, and runs all of it inside one
 * try block. The activity id given at construction is what a tap on the project area passes to the
 * edit screen, whatever row is bound.
 */
package com.torroren.business.manager.sniping.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.market.MarketBoardListAdapter;
import app.util.FormatUtils;
import app.util.ImageLoader;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.bean.MarketDetailData;
import com.torroren.business.bean.MarketInfo;
import com.torroren.business.manager.sniping.ui.SnipingEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SnipingHeadHolder extends BaseViewHolder<MarketDetailData> {

    @BindView(R.id.item_sniping_head_ll_project_host)
    public AutoRelativeLayout llProjectHost;

    @BindView(R.id.item_sniping_head_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_sniping_head_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_sniping_head_date)
    public FitTextView tvDate;
    @BindView(R.id.item_sniping_head_project_name)
    public TextView tvProjectName;
    @BindView(R.id.item_sniping_head_stock)
    public TextView tvStock;
    @BindView(R.id.item_sniping_head_sell)
    public TextView tvSell;
    @BindView(R.id.item_sniping_head_pic)
    public ImageView ivPic;
    @BindView(R.id.item_sniping_head_status)
    public ImageView ivStatus;
    @BindView(R.id.item_sniping_head_board)
    public RecyclerView rvBoard;
    @BindView(R.id.item_sniping_head_buy_count)
    public TextView tvBuyCount;
    @BindView(R.id.item_sniping_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    /**
     * Taken from the item view; used to start the edit activity and to build the grid layout
     * manager.
     */
    public Context context;
    /**
     * Fixed for the holder's lifetime; every tap on the project area sends this value under the
     * "activityId" extra.
     */
    public String activityId;

    public SnipingHeadHolder(View itemView, String activityId) {
        super(itemView);
        context = itemView.getContext();
        this.activityId = activityId;
    }

    @Override
    public void init() {
        super.init();
        // Set once per holder rather than on each bind, so it depends only on activityId and not
        // on the bound row.
        llProjectHost.setOnClickListener(v -> {
            Intent intent = new Intent(context, SnipingEditActivity.class);
            intent.putExtra("activityId", activityId);
            context.startActivity(intent);
        });
    }

    @Override
    public void bindData(List<MarketDetailData> list, int position, BaseAdapter2<MarketDetailData> adapter) {
        try {
            // The row is taken from the holder's extra field, cast to a raw list and indexed by
            // position; a failed cast or an out-of-range index ends up in the catch below.
            MarketDetailData data = (MarketDetailData) ((List) extra).get(position);
            MarketInfo info = data.marketInfo;
            ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(info.activityLogo), ivPic);
            // A null status throws inside the switch; the catch then skips every later step here,
            // so name, price, dates and counts keep whatever they showed before.
            setStatusIcon(info.activityStatus);
            tvName.setNameWithIcon(info.activityName, info.useTimeType, info.releaseRole);
            // Both prices use the same shape: the currency sign, the amount trimmed by
            // FormatUtils, a slash, the duration (empty when null) and the minutes suffix.
            String newPrice = "\uFFE5" + FormatUtils.trimTrailingZero(info.activityPrice) + "/" + FormatUtils.nullToEmpty(info.projectDuring) + "分钟";
            String oriPrice = "\uFFE5" + FormatUtils.trimTrailingZero(info.originalPrice) + "/" + FormatUtils.nullToEmpty(info.projectDuring) + "分钟";
            plPrice.setPrice(newPrice, oriPrice);
            tvDate.setText(FormatUtils.formatYyDateTime(info.startTime) + "至" + FormatUtils.formatYyDateTime(info.endTime));
            tvProjectName.setText("项目：" + FormatUtils.nullToEmpty(info.projectName));
            tvStock.setText("库存：" + info.inventory);
            tvSell.setText("销量：" + info.realSellNum);
            setupBoards(info);

            tvBuyCount.setText("购买记录(" + data.buyCount + ")");
            // The empty placeholder shows only when buyCount is zero or below; any positive count
            // hides it.
            llEmptyHost.setVisibility(data.buyCount > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, leaving the header partly
            // filled instead of failing the list.
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh list and a new adapter on every bind. The six filled entries come as three
     * count/amount pairs; counts pass through nullToEmpty, amounts get the currency sign and the
     * trailing-zero trim.
     */
    private void setupBoards(MarketInfo info) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board1 = new MarketBoard();
        board1.title = "累计订单数";
        board1.content = FormatUtils.nullToEmpty(info.totalOrderNum);
        list.add(board1);

        MarketBoard board2 = new MarketBoard();
        board2.title = "累计订单金额";
        board2.content = "\uFFE5" + FormatUtils.trimTrailingZero(info.totalOrderAmt);
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "待核销数";
        board3.content = FormatUtils.nullToEmpty(info.waitSettleNum);
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销金额";
        board4.content = "\uFFE5" + FormatUtils.trimTrailingZero(info.waitSettleAmt);
        list.add(board4);

        MarketBoard board5 = new MarketBoard();
        board5.title = "已核销数";
        board5.content = FormatUtils.nullToEmpty(info.alreadySettleNum);
        list.add(board5);

        MarketBoard board6 = new MarketBoard();
        board6.title = "已核销金额";
        board6.content = "\uFFE5" + FormatUtils.trimTrailingZero(info.alreadySettleAmt);
        list.add(board6);

        // 两个空格子，凑满 4 列网格
        MarketBoard board7 = new MarketBoard();
        list.add(board7);

        MarketBoard board8 = new MarketBoard();
        list.add(board8);

        // Six filled cells plus the two blank ones make 8 cells, exactly 2 rows of 4 columns.
        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(context, 4));
    }


    /**
     * Maps the three known status strings to their icons; any other non-null value leaves the
     * image as it was.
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
