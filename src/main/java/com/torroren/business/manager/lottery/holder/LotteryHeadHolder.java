/*
 * Header row of a lottery activity's detail list. It shows the activity's picture, status, name,
 * price, group size, date range and project, plus a grid of counters, and it opens the edit screen
 * when the project row is tapped. The constructor stores the context and the activity id. init
 * attaches the click handler, while bindData refills the views each time the row is bound.
 * bindData reads a MarketDetailData from the holder's extra list at the given position and passes
 * its MarketInfo to the status and board helpers; any exception during binding is printed and
 * swallowed.
 */
package com.torroren.business.manager.lottery.holder;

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
import com.torroren.business.manager.lottery.ui.LotteryEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.market.MarketBoardListAdapter;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LotteryHeadHolder extends BaseViewHolder {

    @BindView(R.id.item_project_group_head_pic)
    public ImageView ivPic;
    @BindView(R.id.item_project_group_head_status)
    public ImageView ivStatus;
    @BindView(R.id.item_project_group_head_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_project_group_head_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_project_group_head_count)
    public TextView tvCount;
    @BindView(R.id.item_project_group_head_date)
    public FitTextView tvDate;
    @BindView(R.id.item_project_group_head_ll_project_host)
    public AutoRelativeLayout llProjectHost;
    @BindView(R.id.item_project_group_head_project_name)
    public TextView tvProjectName;
    @BindView(R.id.item_project_group_head_board)
    public RecyclerView rvBoard;
    @BindView(R.id.item_project_group_head_buy_count)
    public TextView tvBuyCount;
    @BindView(R.id.item_project_group_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    /**
     * Taken from the item view; used to start the edit screen and to build the grid layout
     * manager.
     */
    public Context context;

    /**
     * Sent to the edit screen under the extra key "activityId"; it stays the same for the holder's
     * lifetime.
     */
    public String activityId;

    public LotteryHeadHolder(View itemView, String activityId) {
        super(itemView);
        this.context = itemView.getContext();
        this.activityId = activityId;
    }

    @Override
    public void init() {
        super.init();
        // Attached in init rather than bindData, so rebinding does not create a new listener each
        // time.
        llProjectHost.setOnClickListener(v -> {
            Intent intent = new Intent(context, LotteryEditActivity.class);
            intent.putExtra("activityId", activityId);
            context.startActivity(intent);
        });
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        try {
            // Reads from extra, not from list. A wrong element type or an out-of-range position
            // throws here, and the catch below then skips every view update.
            MarketDetailData data = ((List<MarketDetailData>) extra).get(position);
            MarketInfo info = data.marketInfo;
            ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(info.activityLogo), ivPic);
            setStatusIcon(info.activityStatus);
            tvName.setNameWithIcon(info.activityName, info.useTimeType, info.releaseRole);
            // Price and original price get the same per-minute suffix built from projectDuring, so
            // the price layout shows both in matching units.
            String price = "￥" + FormatUtils.trimTrailingZero(info.activityPrice) + "/"+ FormatUtils.nullToEmpty(info.projectDuring) +"分钟";
            String originalPrice = "￥" + FormatUtils.trimTrailingZero(info.originalPrice) + "/"+ FormatUtils.nullToEmpty(info.projectDuring) +"分钟";
            plPrice.setPrice(price, originalPrice);
            tvCount.setText(info.activityPeopleNum + "人团");
            tvDate.setText(FormatUtils.formatYyDateTime(info.startTime) + "至" + FormatUtils.formatYyDateTime(info.endTime));
            tvProjectName.setText("项目：" + FormatUtils.nullToEmpty(info.projectName));
            setBoardData(info);
            tvBuyCount.setText("购买记录(" + data.buyCount + ")");
            // A positive buyCount hides both the count label and the empty placeholder; a buyCount
            // of 0 shows the label "购买记录(0)" together with the placeholder.
            if (data.buyCount > 0) {
                tvBuyCount.setVisibility(View.GONE);
                llEmptyHost.setVisibility(View.GONE);
            } else {
                tvBuyCount.setVisibility(View.VISIBLE);
                llEmptyHost.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds six labelled counters plus two blank cells. Eight cells in the four-column grid make
     * two full rows of four; without the blanks the second row would hold only two cells.
     */
    private void setBoardData(MarketInfo info) {
        List<MarketBoard> boardList = new ArrayList<>();
        MarketBoard board = new MarketBoard();
        board.title = "待成团数";
        board.content = FormatUtils.nullToEmpty(info.waitGroupNum);
        boardList.add(board);
        MarketBoard board1 = new MarketBoard();
        board1.title = "已成团数";
        board1.content = FormatUtils.nullToEmpty(info.alreadyGroupNum);
        boardList.add(board1);
        MarketBoard board2 = new MarketBoard();
        board2.title = "累计订单数";
        board2.content = FormatUtils.nullToEmpty(info.totalOrderNum);
        boardList.add(board2);
        MarketBoard board3 = new MarketBoard();
        board3.title = "发出奖品数";
        board3.content = FormatUtils.nullToEmpty(info.totalWinPrizeNum);
        boardList.add(board3);
        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销奖品数";
        board4.content = FormatUtils.nullToEmpty(info.waitSettlePrizeNum);
        boardList.add(board4);
        MarketBoard board5 = new MarketBoard();
        board5.title = "已核销奖品数";
        board5.content = FormatUtils.nullToEmpty(info.alreadySettlePrizeNum);
        boardList.add(board5);
        // 空白占位，补满四列网格
        boardList.add(new MarketBoard());
        boardList.add(new MarketBoard());

        MarketBoardListAdapter adapter = new MarketBoardListAdapter(boardList);
        // A new adapter and layout manager are created on every bind, replacing whatever the
        // RecyclerView held before.
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(context, 4));
    }

    private void setStatusIcon(String status) {
        // A switch on a null String throws NullPointerException. Any value other than the three
        // listed leaves the icon unchanged.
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
