/*
 * Binds one group-buy market entry into a list row: name, selling and original price per minute of
 * duration, stock, sales, order totals and thumbnail. The entry's activityStatus string then picks
 * the status label and which buttons show. The share button's text and click action change with
 * the status (share, put on shelf, or add stock), and the down button takes the entry off the
 * shelf. Shelf changes open a confirm dialog, then make a MarketApi call whose result is passed to
 * GroupListUpdateTask or GroupListReloadTask together with this holder. Adding stock posts event
 * 147 on success, and CHAIN-released entries get fewer controls.
 */
package com.torroren.business.manager.group.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import group.GroupListReloadTask;
import group.GroupListUpdateTask;

import market.api.MarketApi;

public class GroupListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_group_list_name)
    public ActivityNameTextView tvName;

    @BindView(R.id.item_group_list_price)
    public CustomPriceLayout plPrice;

    @BindView(R.id.item_group_list_total)
    public TextView tvTotal;

    @BindView(R.id.item_group_list_sell)
    public TextView tvSell;

    @BindView(R.id.item_group_list_order_count)
    public TextView tvOrderCount;

    @BindView(R.id.item_group_list_order_amount)
    public TextView tvOrderAmount;

    @BindView(R.id.item_group_list_pic)
    public ImageView head;

    @BindView(R.id.item_group_list_opt_host)
    public AutoRelativeLayout rlOptHost;

    @BindView(R.id.item_group_list_status)
    public TextView tvStatus;

    @BindView(R.id.item_group_list_share)
    public TextView tvShare;

    @BindView(R.id.item_group_list_down)
    public TextView tvDown;

    @BindView(R.id.item_group_list_space)
    public View space;

    /**
     * Taken from the item view at construction. The click handlers cast it to Activity to open
     * dialogs, so the row must be inflated with an Activity context.
     */
    public Context context;

    public GroupListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(final List<MarketList> items, final int position, BaseAdapter2<MarketList> adapter) {
        tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
        //价格
        String sellPrice = "￥" + FormatUtils.trimTrailingZero(item.activityPrice) + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        String originPrice = "￥" + FormatUtils.trimTrailingZero(item.originalPrice) + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        plPrice.setPrice(sellPrice, originPrice);
        tvTotal.setText("剩余库存：" + item.inventory);
        tvSell.setText("销量：" + item.realSellNum);
        tvOrderCount.setText("累计订单数：" + FormatUtils.nullToEmpty(item.totalOrderNum));
        tvOrderAmount.setText("累计订单金额：￥" + FormatUtils.trimTrailingZero(item.totalOrderAmt));
        ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.activityLogo), head);

        // Hides the trailing spacer on the last row only: with 5 items, position 4 gets GONE and
        // positions 0 to 3 stay VISIBLE.
        space.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
        //上架状态
        String status = FormatUtils.nullToEmpty(item.activityStatus);
        // Share is made visible again on every bind, because the CHAIN branch below may hide it
        // and a recycled row keeps that state.
        tvShare.setVisibility(View.VISIBLE);
        // A status outside these four cases leaves tvStatus, tvDown and the share button's text
        // and listener as an earlier bind left them.
        switch (status) {
            case "HAVE_UPPER_SHELF":
                //已上架
                tvStatus.setVisibility(View.GONE);
                tvShare.setText("一键分享");
                // Opens FestivalManagerActivity for this activity id with type ITEM and the
                // one_key_share flag set to true.
                tvShare.setOnClickListener(v -> {
                    Intent intent = new Intent(context, FestivalManagerActivity.class);
                    intent.putExtra("type", "ITEM");
                    intent.putExtra("id", item.activityId);
                    intent.putExtra("one_key_share", true);
                    intent.putExtra("title", "一键分享");
                    context.startActivity(intent);
                });
                tvDown.setVisibility(View.VISIBLE);
                break;
            case "NOT_UPPER_SHELF":
                //未上架
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.blue));
                // upperShelfTime is turned into a long by parseLongOrZero and formatted as the
                // scheduled shelving time, shown in blue.
                tvStatus.setText(FormatUtils.formatYyDateTime(FormatUtils.parseLongOrZero(item.upperShelfTime)) + " 定时上架");
                tvShare.setText("立即上架");
                tvDown.setVisibility(View.GONE);
                tvShare.setOnClickListener(v -> putOnShelf(FormatUtils.nullToEmpty(item.activityId)));
                break;
            case "WITHDRAW":
                //已下架
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
                tvStatus.setText("已下架");
                tvShare.setText("立即上架");
                tvDown.setVisibility(View.GONE);
                tvShare.setOnClickListener(v -> putOnShelf(FormatUtils.nullToEmpty(item.activityId)));
                break;
            case "SELLOUT":
                //已售罄
                tvStatus.setVisibility(View.GONE);
                tvShare.setText("增加库存");
                tvDown.setVisibility(View.VISIBLE);
                // The stock dialog hands the entered value to addStock; the cast requires the
                // row's context to be an Activity.
                tvShare.setOnClickListener(v -> DialogLauncher.showAddStockDialog((Activity) context, this::addStock));
                break;
        }

        // This listener is attached for every status, but only the on-shelf and sold-out cases
        // make the down button visible.
        tvDown.setOnClickListener(v -> takeOffShelf(FormatUtils.nullToEmpty(item.activityId)));
        //连锁在已上架/未上架显示上下架按钮
        if ("CHAIN".equals(item.releaseRole)) {
            // For a CHAIN entry, the operation bar shows only when it is on shelf or not yet on
            // shelf, and the down button is always hidden. Not-on-shelf also hides share, so only
            // an on-shelf CHAIN entry shows a button.
            rlOptHost.setVisibility("HAVE_UPPER_SHELF".equals(status) || "NOT_UPPER_SHELF".equals(status) ? View.VISIBLE : View.GONE);
            tvDown.setVisibility(View.GONE);
            if ("NOT_UPPER_SHELF".equals(status))
                tvShare.setVisibility(View.GONE);
        } else rlOptHost.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the stock string unchanged for the bound activity, and throttleFirst drops repeat
     * emissions within one second. Success only posts event 147; the row itself is not changed
     * here.
     */
    private void addStock(String stock) {
        ApiClient.createService(MarketApi.class)
                .addInventory(item.activityId, stock)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object object) {
                        ResourceUtils.postEvent(147);
                    }
                });
    }

    /**
     * The offShelf request runs only after the user confirms, and GroupListUpdateTask receives
     * this holder and the context to handle the response.
     */
    private void takeOffShelf(final String id) {
        DialogLauncher.showConfirmDialog((Activity) context, "确定下架该团购", () -> {
            ApiClient.createService(MarketApi.class).offShelf(id).compose(new ResponseTransformer())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new GroupListUpdateTask(GroupListHolder.this, context));
        });
    }

    /**
     * Follows the same confirm-then-request flow as takeOffShelf but calls onShelf and passes the
     * response to GroupListReloadTask. The parameter is the activity id string.
     */
    private void putOnShelf(String item) {
        DialogLauncher.showConfirmDialog((Activity) context, "确定上架该团购", () -> {
            ApiClient.createService(MarketApi.class).onShelf(item).compose(new ResponseTransformer())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new GroupListReloadTask(GroupListHolder.this, context));
        });
    }
}
