/*
 * Fills the header of an activity detail screen: picture, status icon, name, current and original
 * price, stock, sales, scheduled listing time, a grid of order figures, and the purchase count.
 * The activity id is fixed in the constructor, and init wires the top area to open
 * GroupEditActivity for that id. bindData takes its data from extra rather than from the list it
 * is given, using the element at position, and hands off to bindStatus and bindBoard. Any
 * exception during binding is printed, and every view not yet reached keeps its earlier content.
 */
package com.torroren.business.manager.group.holder;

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
import com.torroren.business.manager.group.ui.GroupEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.market.MarketBoardListAdapter;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupHeadHolder extends BaseViewHolder {

    /**
     * view
     */

    @BindView(R.id.item_group_head_ll_project_host)
    public AutoRelativeLayout llProjectHost;
    @BindView(R.id.item_group_head_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_group_head_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_group_head_total)
    public TextView tvTotal;
    @BindView(R.id.item_group_head_sell)
    public TextView tvSell;
    @BindView(R.id.item_group_head_pic)
    public ImageView ivPic;
    @BindView(R.id.item_group_head_status)
    public ImageView ivStatus;
    @BindView(R.id.item_group_head_board)
    public RecyclerView rvBoard;
    @BindView(R.id.item_group_head_time_host)
    public AutoLinearLayout llTimeHost;
    @BindView(R.id.item_group_head_time)
    public TextView tvTime;
    @BindView(R.id.item_group_head_buy_count)
    public TextView tvBuyCount;
    @BindView(R.id.item_group_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    public Context context;
    public String activityId;

    public GroupHeadHolder(View itemView, String activityId) {
        super(itemView);
        // The context is taken in the constructor, before init runs, so the click listener set up
        // in init can already use it.
        context = itemView.getContext();
        this.activityId = activityId;
    }

    @Override
    public void init() {
        super.init();
        llProjectHost.setOnClickListener(v -> {
            Intent intent = new Intent(context, GroupEditActivity.class);
            // The id goes into the intent under the key "activityId" for the edit screen to read.
            intent.putExtra("activityId", activityId);
            context.startActivity(intent);
        });
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        try {
            // Casts extra, not the list parameter, to a list of MarketDetailData. If extra has
            // another type, or position is beyond its size, this throws and the catch below
            // handles it.
            MarketDetailData data = ((List<MarketDetailData>) extra).get(position);
            MarketInfo marketInfo = data.marketInfo;

            // 图标 状态
            String sourcePic = FormatUtils.nullToEmpty(marketInfo.activityLogo);
            ImageLoader.loadThumbnail(sourcePic, ivPic);
            // If activityStatus is null, the switch in bindStatus throws, and none of the fields
            // after this line get bound.
            bindStatus(marketInfo.activityStatus);

            tvName.setNameWithIcon(
                    marketInfo.activityName,
                    marketInfo.useTimeType,
                    marketInfo.releaseRole);

            // Both prices use the same duration: with projectDuring set to "60", each string reads
            // ￥<price>/60分钟, and the price layout shows the current price against the original
            // one.
            String price = String.format(
                    "￥%s/%s分钟",
                    FormatUtils.trimTrailingZero(marketInfo.activityPrice),
                    FormatUtils.nullToEmpty(marketInfo.projectDuring));
            String priceOri = String.format(
                    "￥%s/%s分钟",
                    FormatUtils.trimTrailingZero(marketInfo.originalPrice),
                    FormatUtils.nullToEmpty(marketInfo.projectDuring));
            plPrice.setPrice(price, priceOri);

            tvTotal.setText("剩余库存：" + marketInfo.inventory);
            tvSell.setText("销量：" + marketInfo.realSellNum);

            // upperShelfTime is parsed to a long before it is formatted; this text is visible only
            // when bindStatus shows the time row.
            String upTime = FormatUtils.formatYyDateTime(FormatUtils.parseLongOrZero(marketInfo.upperShelfTime));
            tvTime.setText(upTime + " 定时上架");

            bindBoard(marketInfo);

            tvBuyCount.setText("购买记录(" + data.buyCount + ")");
            // The empty-state view is shown only when buyCount is 0 or less.
            llEmptyHost.setVisibility(data.buyCount > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the statistics grid: six titled figures, where counts are shown as given and amounts
     * get a ￥ prefix, followed by two blank boards. A new adapter and layout manager are set on
     * every bind.
     */
    private void bindBoard(MarketInfo marketInfo) {
        List<MarketBoard> list = new ArrayList<>();
        MarketBoard board;

        board = new MarketBoard();
        board.title = "累计订单数";
        board.content = FormatUtils.nullToEmpty(marketInfo.totalOrderNum);
        list.add(board);

        board = new MarketBoard();
        board.title = "累计订单金额";
        board.content = "￥" + FormatUtils.trimTrailingZero(marketInfo.totalOrderAmt);
        list.add(board);

        board = new MarketBoard();
        board.title = "待核销数";
        board.content = FormatUtils.nullToEmpty(marketInfo.waitSettleNum);
        list.add(board);

        board = new MarketBoard();
        board.title = "待核销金额";
        board.content = "￥" + FormatUtils.trimTrailingZero(marketInfo.waitSettleAmt);
        list.add(board);

        board = new MarketBoard();
        board.title = "已核销数";
        board.content = FormatUtils.nullToEmpty(marketInfo.alreadySettleNum);
        list.add(board);

        board = new MarketBoard();
        board.title = "已核销金额";
        board.content = "￥" + FormatUtils.trimTrailingZero(marketInfo.alreadySettleAmt);
        list.add(board);

        // The two untitled boards pad the grid: six figures plus two blanks make 8 cells, which is
        // exactly two full rows of 4 columns.
        board = new MarketBoard();
        list.add(board);

        board = new MarketBoard();
        list.add(board);

        MarketBoardListAdapter boardAdapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(boardAdapter);
        rvBoard.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * Maps each of the four known statuses to its icon; only NOT_UPPER_SHELF shows the
     * scheduled-time row. Any other status leaves the icon and the row as an earlier bind left
     * them.
     */
    private void bindStatus(String status) {
        switch (status) {
            case "HAVE_UPPER_SHELF":
                ivStatus.setImageResource(R.mipmap.icon_group_up);
                llTimeHost.setVisibility(View.GONE);
                break;
            case "WITHDRAW":
                ivStatus.setImageResource(R.mipmap.icon_group_down);
                llTimeHost.setVisibility(View.GONE);
                break;
            case "NOT_UPPER_SHELF":
                ivStatus.setImageResource(R.mipmap.icon_group_timer);
                llTimeHost.setVisibility(View.VISIBLE);
                break;
            case "SELLOUT":
                ivStatus.setImageResource(R.mipmap.icon_group_sold);
                llTimeHost.setVisibility(View.GONE);
                break;
        }
    }

}
