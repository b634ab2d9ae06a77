/*
 * Binds one row of the bargain activity list: name, prices, date range, stock, sales, order count
 * and amount, thumbnail, and the row's action buttons. bindData reads the base holder's item and
 * uses activityStatus and releaseRole to decide which of the finish, copy and share actions show.
 * The finish action goes through confirmFinish, which asks for confirmation and then sends a stop
 * request whose result BargainListCallback handles with this holder.
 */
package com.torroren.business.manager.bargain.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.bargain.ui.BargainCopyActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

import app.bargain.api.BargainApi;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

import bargain.BargainListCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BargainListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_bargain_list_name)
    public ActivityNameTextView tvName;

    @BindView(R.id.item_bargain_list_price)
    public CustomPriceLayout plPrice;

    @BindView(R.id.item_bargain_list_date)
    public TextView tvDate;

    @BindView(R.id.item_bargain_list_stock)
    public TextView tvStock;

    @BindView(R.id.item_bargain_list_sell)
    public TextView tvSell;

    @BindView(R.id.item_bargain_list_order_count)
    public TextView tvOrderCount;

    @BindView(R.id.item_bargain_list_order_amount)
    public TextView tvOrderAmount;

    @BindView(R.id.item_bargain_list_ready_pic)
    public ImageView ivPic;

    @BindView(R.id.item_bargain_list_space)
    public View space;

    @BindView(R.id.item_bargain_opt_host)
    public AutoRelativeLayout rlOptHost;

    @BindView(R.id.market_order_opt_finish)
    public TextView tvFinish;

    @BindView(R.id.market_order_opt_copy)
    public TextView tvCopy;

    @BindView(R.id.market_order_opt_share)
    public TextView tvShare;

    /**
     * Also cast to Activity in confirmFinish, so the item view must have been inflated with an
     * Activity context.
     */
    public Context context;

    public BargainListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<MarketList> items, int position, BaseAdapter2<MarketList> adapter) {
        tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
        String price = "￥" + FormatUtils.trimTrailingZero(item.lowestPrice)
                + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        String originalPrice = "￥" + FormatUtils.trimTrailingZero(item.originalPrice)
                + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        plPrice.setPrice(price, originalPrice);
        String date = FormatUtils.formatYyDateTime(item.startTime) + "至" + FormatUtils.formatYyDateTime(item.endTime);
        tvDate.setText(date);
        tvStock.setText("库存：" + item.inventory);
        tvSell.setText("销量：" + item.realSellNum);
        tvOrderCount.setText("累计订单数：" + FormatUtils.nullToEmpty(item.totalOrderNum));
        tvOrderAmount.setText("累计订单金额：￥" + FormatUtils.trimTrailingZero(item.totalOrderAmt));
        ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.activityLogo), ivPic);
        // The divider space is hidden only on the last row: with 5 items, position 4 gets GONE
        // while positions 0 to 3 keep it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // The lambda reads the item field when clicked, not when bound, so it sends the activityId
        // of whatever row the holder holds at that moment.
        tvCopy.setOnClickListener(v -> {
            Intent intent = new Intent(context, BargainCopyActivity.class);
            intent.putExtra("activityId", item.activityId);
            context.startActivity(intent);
        });
        // Finish starts hidden on every bind so a state set for an earlier row doesn't carry over;
        // only IN_PROGRESS turns it back on below.
        tvFinish.setVisibility(View.GONE);
        // By status: FINISH hides share and finish, IN_PROGRESS shows both, and any other status
        // shows share only.
        if ("FINISH".equals(item.activityStatus)) {
            tvShare.setVisibility(View.GONE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setOnClickListener(v -> {
                Intent intent = new Intent(context, FestivalManagerActivity.class);
                intent.putExtra("type", "BARGAIN");
                intent.putExtra("id", item.activityId);
                intent.putExtra("one_key_share", true);
                intent.putExtra("title", "一键分享");
                context.startActivity(intent);
            });
            if ("IN_PROGRESS".equals(item.activityStatus)) {
                tvFinish.setVisibility(View.VISIBLE);
                tvFinish.setOnClickListener(v -> confirmFinish());
            }
        }
        // Runs after the status branch and overrides it. For CHAIN, finish and copy are always
        // hidden, and the whole action bar is hidden too once the status is FINISH, so a CHAIN row
        // can show at most share.
        if ("CHAIN".equals(item.releaseRole)) {
            rlOptHost.setVisibility("FINISH".equals(item.activityStatus) ? View.GONE : View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        } else {
            tvCopy.setVisibility(View.VISIBLE);
            rlOptHost.setVisibility(View.VISIBLE);
        }
    }

    private void confirmFinish() {
        // Nothing is requested until the dialog's confirm action runs; throttleFirst then keeps
        // only the first emission within each one-second window of that request's stream.
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此砍价？",
                () -> ApiClient.createService(BargainApi.class)
                        .stopBargain(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new BargainListCallback(this, context)));
    }

}
