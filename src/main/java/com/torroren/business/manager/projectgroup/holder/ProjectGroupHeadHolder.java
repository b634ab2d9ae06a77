/*
 * Renders the header of a group-buy detail page. It shows the activity's logo, status icon, name,
 * price per session, group size, date range and project name. It also shows a four-tile sales
 * board and the purchase-record count. Its data is not taken from the items list: bindData reads
 * the holder's extra field as a list and takes the entry at position. The activity id is fixed
 * when the holder is built and used only by the click that opens the edit screen.
 */
package com.torroren.business.manager.projectgroup.holder;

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
import com.torroren.business.manager.projectgroup.ui.ProjectGroupEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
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

public class ProjectGroupHeadHolder extends BaseViewHolder {

    @BindView(R.id.item_project_group_head_ll_project_host)
    public AutoRelativeLayout llProjectHost;
    @BindView(R.id.item_project_group_head_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_project_group_head_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_project_group_head_count)
    public TextView tvCount;
    @BindView(R.id.item_project_group_head_date)
    public FitTextView tvDate;
    @BindView(R.id.item_project_group_head_project_name)
    public TextView tvProjectName;
    @BindView(R.id.item_project_group_head_pic)
    public ImageView ivPic;
    @BindView(R.id.item_project_group_head_status)
    public ImageView ivStatus;
    @BindView(R.id.item_project_group_head_board)
    public RecyclerView rvBoard;
    @BindView(R.id.item_project_group_head_buy_count)
    public TextView tvBuyCount;
    @BindView(R.id.item_project_group_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    public Context context;
    public String activityId;

    /**
     * The context comes from the item view and is used both to start activities and to build the
     * board's grid layout manager.
     */
    public ProjectGroupHeadHolder(View itemView, String activityId) {
        super(itemView);
        context = itemView.getContext();
        this.activityId = activityId;
    }

    @Override
    public void init() {
        super.init();
        // The listener is installed once in init rather than on every bind, because it depends
        // only on the constructor's activityId.
        llProjectHost.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProjectGroupEditActivity.class);
            intent.putExtra("activityId", activityId);
            context.startActivity(intent);
        });
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 adapter) {
        try {
            // A cast failure, a null entry or a null marketInfo throws here. The catch below
            // absorbs it and leaves every view as it was before.
            MarketDetailData data = (MarketDetailData) ((List) extra).get(position);
            MarketInfo info = data.marketInfo;
            ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(info.activityLogo), ivPic);
            // A null status throws inside the switch, and the outer catch then skips every field
            // bound after this one.
            setStatusIcon(info.activityStatus);
            tvName.setNameWithIcon(info.activityName, info.useTimeType, info.releaseRole);
            plPrice.setPrice(FormatUtils.priceWithMinutes(info.activityPrice, info.projectDuring),
                    FormatUtils.priceWithMinutes(info.originalPrice, info.projectDuring));
            // The people count is joined as is; for example, 3 gives "3人团".
            tvCount.setText(info.activityPeopleNum + "人团");
            tvDate.setText(FormatUtils.dateRangeText(info.startTime, info.endTime));
            tvProjectName.setText("项目：" + FormatUtils.nullToEmpty(info.projectName));
            bindMarketBoards(info);

            // 购买记录
            tvBuyCount.setText("购买记录(" + data.buyCount + ")");
            // The empty placeholder is shown only when buyCount is zero or negative; for example,
            // 5 hides it.
            llEmptyHost.setVisibility(data.buyCount > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds four tiles in a fixed order: total, distribution, settled and waiting to settle. A
     * new adapter and layout manager are installed on every bind, so a reused holder never shows
     * the previous activity's figures.
     */
    private void bindMarketBoards(MarketInfo info) {
        List<MarketBoard> list = new ArrayList<>();
        MarketBoard a = new MarketBoard();
        a.title = "累计成交";
        a.content = FormatUtils.moneyText(info.totalOrderAmt);
        // A count of "12" gives "12笔"; a null count gives just "笔".
        a.count = FormatUtils.nullToEmpty(info.totalOrderNum) + "笔";
        list.add(a);
        MarketBoard b = new MarketBoard();
        b.title = "分销成交";
        b.content = FormatUtils.moneyText(info.totalOrderDistributionAmt);
        b.count = FormatUtils.nullToEmpty(info.totalOrderDistributionNum) + "笔";
        list.add(b);
        MarketBoard c = new MarketBoard();
        c.title = "已核销";
        c.content = FormatUtils.moneyText(info.alreadySettleAmt);
        c.count = FormatUtils.nullToEmpty(info.alreadySettleNum) + "笔";
        list.add(c);
        MarketBoard d = new MarketBoard();
        d.title = "待核销";
        d.content = FormatUtils.moneyText(info.waitSettleAmt);
        d.count = FormatUtils.nullToEmpty(info.waitSettleNum) + "笔";
        list.add(d);
        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        // The span of 4 matches the four tiles, so they sit in a single row.
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(context, 4);
        rvBoard.setLayoutManager(mLayoutManager1);
    }

    private void setStatusIcon(String activityStatus) {
        // An unknown status falls to the default case and leaves whatever icon the view already
        // held, which may come from an earlier bind.
        switch (activityStatus) {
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
                break;
        }
    }
}
