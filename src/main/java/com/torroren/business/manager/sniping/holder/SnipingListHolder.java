/*
 * Binds one flash-sale activity row in a list: name, prices, dates, stock, sales, order totals,
 * picture and an action bar. bindData sets every visibility on each call, so a recycled row does
 * not keep another activity's state; which of copy, share and finish show depends on
 * activityStatus and releaseRole. The finish action goes through confirmFinish, which asks for
 * confirmation, calls the stop API and hands the result to SnipingListHolderCallback together with
 * this holder.
 */
package com.torroren.business.manager.sniping.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.sniping.ui.SnipingCopyActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import seckill.SecKillApi;
import sniping.holder.callbacks.SnipingListHolderCallback;

public class SnipingListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_sniping_list_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_sniping_list_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_sniping_list_date)
    public FitTextView tvDate;
    @BindView(R.id.item_sniping_list_stock)
    public TextView tvStock;
    @BindView(R.id.item_sniping_list_sell)
    public TextView tvSell;
    @BindView(R.id.item_sniping_list_amount)
    public TextView tvOrderCount;
    @BindView(R.id.item_sniping_list_distribute_amount)
    public TextView tvOrderAmount;
    @BindView(R.id.item_sniping_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_sniping_list_space)
    public View space;

    @BindView(R.id.item_sniping_opt_host)
    public AutoRelativeLayout rlOptHost;
    @BindView(R.id.market_order_opt_finish)
    public TextView tvFinish;
    @BindView(R.id.market_order_opt_copy)
    public TextView tvCopy;
    @BindView(R.id.market_order_opt_share)
    public TextView tvShare;

    /**
     * The item view's context; confirmFinish casts it to Activity, so this holder must be inflated
     * inside an Activity.
     */
    public Context context;

    public SnipingListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<MarketList> list, int position, BaseAdapter2<MarketList> adapter) {
        tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
        String newPrice = "\uFFE5" + FormatUtils.trimTrailingZero(item.activityPrice) + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        String oriPrice = "\uFFE5" + FormatUtils.trimTrailingZero(item.originalPrice) + "/" + FormatUtils.nullToEmpty(item.projectDuring) + "分钟";
        plPrice.setPrice(newPrice, oriPrice);
        tvDate.setText(FormatUtils.formatYyDateTime(item.startTime) + "至" + FormatUtils.formatYyDateTime(item.endTime));
        tvStock.setText("库存：" + item.inventory);
        tvSell.setText("销量：" + item.realSellNum);
        tvOrderCount.setText("累计订单数：" + item.totalOrderNum);
        tvOrderAmount.setText("累计订单金额：\uFFE5" + FormatUtils.trimTrailingZero(item.totalOrderAmt));
        ImageLoader.loadThumbnail(item.activityLogo, ivPic);
        // Hides the spacer after the last row only: with 5 items, position 4 gets GONE and
        // positions 0 to 3 keep it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        // 复制同款
        tvCopy.setOnClickListener(v -> {
            Intent intent = new Intent(context, SnipingCopyActivity.class);
            intent.putExtra("activityId", item.activityId);
            context.startActivity(intent);
        });
        // 一键分享
        tvFinish.setVisibility(View.GONE);
        // FINISH hides share; IN_PROGRESS shows share and finish; any other status, null included,
        // shows share without finish.
        if ("FINISH".equals(item.activityStatus)) {
            tvShare.setVisibility(View.GONE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setOnClickListener(v -> {
                Intent intent = new Intent(context, FestivalManagerActivity.class);
                intent.putExtra("type", "SECKILL");
                intent.putExtra("id", item.activityId);
                intent.putExtra("one_key_share", true);
                intent.putExtra("title", "一键分享");
                context.startActivity(intent);
            });
            if ("IN_PROGRESS".equals(item.activityStatus)) {
                tvFinish.setVisibility(View.VISIBLE);
                tvFinish.setOnClickListener(v -> {
                    confirmFinish();
                });
            }
        }
        // 连锁发布的活动不能复制同款、不能结束营销
        if ("CHAIN".equals(item.releaseRole)) {
            // For CHAIN rows the bar stays visible only while the activity is not finished, and
            // with copy and finish hidden it holds at most the share button.
            rlOptHost.setVisibility(
                    "FINISH".equals(item.activityStatus) ?
                            View.GONE : View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        } else {
            // Non-CHAIN rows always show the bar and copy, even when finished, where copy is then
            // the only action left.
            tvCopy.setVisibility(View.VISIBLE);
            rlOptHost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached only from the finish button, which shows for IN_PROGRESS activities not released by
     * CHAIN.
     */
    private void confirmFinish() {
        DialogLauncher.showConfirmDialog((Activity) context, "结束后将无法再恢复，确定立即结束此秒杀？", () -> {
            // throttleFirst passes the first emission and drops any others within the next 1000
            // ms; the callback receives this holder and the context.
            ApiClient.createService(SecKillApi.class)
                    .stopSecKill(item.activityId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new SnipingListHolderCallback(this, context));
        });
    }
}
