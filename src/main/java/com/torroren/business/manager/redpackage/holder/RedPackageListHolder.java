/*
 * Shows one red-packet marketing activity in a list row and wires its copy, share and finish
 * actions. bindData fills the views from the holder's `item`, sets the type icon and label by
 * `redPacketType`, and attaches click listeners that start other activities or open confirm
 * dialogs. Finishing a type-2 activity first asks the server how many customers are still waiting
 * in groups, then calls `requestFinish` with or without automatic grouping. A successful stop
 * posts an app-wide event rather than changing the row directly.
 */
package com.torroren.business.manager.redpackage.holder;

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
import com.torroren.business.manager.redpackage.ui.FullRedPackageCopyActivity;
import com.torroren.business.manager.redpackage.ui.PayRedPackageCopyActivity;
import com.torroren.business.manager.redpackage.ui.RedPackageGroupCopyActivity;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.redpacket.RedPacketService;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.FormatUtils;

/**
 * Row holder for a `MarketList` entry; the view fields are filled by the generated binding class
 * before bindData runs.
 */
public class RedPackageListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_red_package_list_iv_type)
    public ImageView ivType;
    @BindView(R.id.item_red_package_list_tv_type)
    public TextView tvType;
    @BindView(R.id.item_red_package_list_count)
    public TextView tvCount;
    @BindView(R.id.item_red_package_list_date)
    public FitTextView tvDate;
    @BindView(R.id.item_red_package_list_group_host)
    public AutoLinearLayout llGroupHost;
    @BindView(R.id.item_red_package_list_group_num)
    public TextView tvGroupNum;
    @BindView(R.id.item_red_package_list_un_group_num)
    public TextView tvUnGroupNum;
    @BindView(R.id.item_red_package_list_get)
    public TextView tvGet;
    @BindView(R.id.item_red_package_list_consume_count)
    public TextView tvConsumeCount;
    @BindView(R.id.item_red_package_list_consume_amount)
    public TextView tvConsumeAmount;
    @BindView(R.id.item_red_package_list_order_amount)
    public TextView tvOrderAmount;
    @BindView(R.id.market_order_opt_finish)
    public TextView tvFinish;
    @BindView(R.id.market_order_opt_copy)
    public TextView tvCopy;
    @BindView(R.id.market_order_opt_share)
    public TextView tvShare;
    @BindView(R.id.item_red_package_list_space)
    public View space;
    /**
     * Taken from the row view at construction and used to start activities and show dialogs, so it
     * must be an Activity for the casts below to succeed.
     */
    public Context context;

    public RedPackageListHolder(View view) {
        super(view);
        context = view.getContext();
    }

    /**
     * Static entry point used from the group-finish callbacks; it calls requestFinish on the given
     * holder.
     */
    public static void finishRedPackage(RedPackageListHolder holder, boolean autoGroup) {
        holder.requestFinish(autoGroup);
    }

    @Override
    public void bindData(List<MarketList> items, int position, BaseAdapter2<MarketList> adapter) {
        // Type 0 and 1 hide the group block and people count, while type 2 shows them; any other
        // value leaves the icon, label and visibility exactly as they were set before.
        switch (item.redPacketType) {
            case 0:
                ivType.setImageResource(R.mipmap.icon_full_red);
                tvType.setText("满减红包");
                llGroupHost.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                break;
            case 1:
                ivType.setImageResource(R.mipmap.icon_pay_red);
                tvType.setText("买单立减红包");
                llGroupHost.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                break;
            case 2:
                ivType.setImageResource(R.mipmap.icon_red_package_group);
                tvType.setText("拼团红包");
                llGroupHost.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Every counter is written on each bind, even for non-group types whose group views are
        // hidden, so a recycled row never keeps a previous item's numbers.
        tvUnGroupNum.setText("待成团数：" + FormatUtils.nullToEmpty(item.waitGroupNum));
        tvGroupNum.setText("已成团数：" + FormatUtils.nullToEmpty(item.alreadyGroupNum));
        tvCount.setText(FormatUtils.nullToEmpty(item.activityPeopleNum) + "人团");
        tvDate.setText(FormatUtils.formatYyDateTime(item.startTime) + "至" + FormatUtils.formatYyDateTime(item.endTime));
        tvGet.setText("已领取红包数：" + FormatUtils.nullToEmpty(item.alreadyReceivedNum));
        tvConsumeCount.setText("已消费红包数：" + FormatUtils.nullToEmpty(item.alreadyConsumedNum));
        tvConsumeAmount.setText("已消费红包金额：￥" + FormatUtils.nullToEmpty(item.alreadyConsumedRedPacketAmt));
        tvOrderAmount.setText("已消费订单金额：￥" + FormatUtils.nullToEmpty(item.alreadyConsumedOrderAmt));
        // The divider is hidden only under the last row: with 5 items, position 4 gets GONE and
        // positions 0–3 get VISIBLE.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        tvCopy.setOnClickListener(view -> {
            Intent intent;
            // Type 1 opens the pay copy screen and type 2 the group copy screen; 0 and any unknown
            // type fall through to the full-reduction copy screen.
            switch (item.redPacketType) {
                case 1:
                    intent = new Intent(context, PayRedPackageCopyActivity.class);
                    break;
                case 2:
                    intent = new Intent(context, RedPackageGroupCopyActivity.class);
                    break;
                default:
                    intent = new Intent(context, FullRedPackageCopyActivity.class);
                    break;
            }
            intent.putExtra("activityId", item.activityId);
            context.startActivity(intent);
        });
        String status = FormatUtils.nullToEmpty(item.activityStatus);
        // Sharing is offered only for group red packets whose status is not "FINISH"; other rows
        // hide the button so a recycled row doesn't keep an old listener visible.
        if (item.redPacketType == 2 && !"FINISH".equals(status)) {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setOnClickListener(view -> {
                Intent intent2 = new Intent(context, FestivalManagerActivity.class);
                intent2.putExtra("type", "REDPACKET");
                intent2.putExtra("id", item.activityId);
                intent2.putExtra("one_key_share", true);
                intent2.putExtra("title","一键分享");
                context.startActivity(intent2);
            });
        } else {
            tvShare.setVisibility(View.GONE);
        }
        // Only an activity "IN_PROGRESS" can be ended; any other status hides the finish button.
        if ("IN_PROGRESS".equals(status)) {
            tvFinish.setVisibility(View.VISIBLE);
            // After the user confirms, group packets go through finishGroupRedPackage to ask about
            // waiting customers, and all other types stop at once without auto-grouping.
            tvFinish.setOnClickListener(view -> DialogLauncher.showConfirmDialog((Activity) context, "立即结束后将无法再恢复，客人无法再领取该红包，客人之前已领到的红包，在有效期内还能继续使用。确定立即结束该红包？", () -> {
                if (item.redPacketType == 2) {
                    finishGroupRedPackage();
                } else {
                    requestFinish(false);
                }
            }));
        } else {
            tvFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor used by the group-finish observer to reach this holder's context for its
     * dialog.
     */
    public static Context getContext(RedPackageListHolder holder) {
        return holder.context;
    }

    // Before finishing a group red package, asks whether customers still in unfinished groups should be grouped automatically
    private void finishGroupRedPackage() {
        // `throttleFirst` passes only the first emission in each 1000 ms window before the
        // observer sees it.
        ApiClient.createService(RedPacketService.class).getInGroupUserNum(item.activityId)
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<com.google.gson.JsonObject>() {
                    @Override
                    public void onSuccess(com.google.gson.JsonObject response) {
                        int count = 0;
                        try {
                            // If "num" is missing or not an int, the exception is swallowed and
                            // count stays 0, which leads straight to finishing without
                            // auto-grouping.
                            count = response.get("num").getAsInt();
                        } catch (Exception e) {
                        }
                        // With nobody waiting there is nothing to ask, so the activity stops at
                        // once with auto-grouping off.
                        if (count == 0) {
                            finishRedPackage(RedPackageListHolder.this, false);
                        } else {
                            String message = "该活动未成团的客人有" + count + "人，是否让他们自动成团？";
                            // The first callback stops the activity with auto-grouping on and the
                            // second with it off; both end in requestFinish, so either choice
                            // stops the activity.
                            DialogLauncher.showConfirmDialogWithButtonsAndCancel((Activity) getContext(RedPackageListHolder.this), message, "否", "是",
                                    () -> finishRedPackage(RedPackageListHolder.this, true),
                                    () -> finishRedPackage(RedPackageListHolder.this, false));
                        }
                    }
                });
    }

    /**
     * Sends the stop request for this item's activity, passing `auto` as the auto-grouping choice.
     */
    private void requestFinish(boolean auto) {
        ApiClient.createService(RedPacketService.class).stopRedPacketActivity(item.activityId, auto)
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        // The row isn't updated here; the list is expected to refresh from the
                        // posted event 147.
                        ResourceUtils.postEvent(147);
                    }
                });
    }
}
