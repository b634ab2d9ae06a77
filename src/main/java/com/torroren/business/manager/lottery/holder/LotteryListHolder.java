/*
 * List row for one lottery activity. It fills price, group size, dates, order count and winner
 * count from the bound MarketList, and it chooses which actions (copy, share, finish) to show from
 * the activity's status and release role. Copy opens the copy screen and share opens a one-key
 * share screen. Finish first fetches stop information from the server, then shows a confirmation
 * dialog whose text depends on whether the draw can open, and calls the stop endpoint only after
 * confirmation. Visibilities and listeners are reassigned on each bind so a recycled row reflects
 * its current item.
 */
package com.torroren.business.manager.lottery.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.LotteryCustomerInfo;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.lottery.ui.LotteryCopyActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.api.groupbuy.GroupActivityApi;
import app.lottery.callback.LotteryHolderCallback;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotteryListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_project_group_list_ready_pic)
    public ImageView ivPic;
    @BindView(R.id.item_project_group_list_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_project_group_list_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_project_group_list_count)
    public TextView tvCount;
    @BindView(R.id.item_project_group_list_date)
    public FitTextView tvDate;
    @BindView(R.id.item_project_group_list_amount)
    public TextView tvOrderCount;
    @BindView(R.id.item_project_group_list_distribute_amount)
    public TextView tvOrderAmount;
    @BindView(R.id.item_project_group_opt_host)
    public AutoRelativeLayout rlOptHost;
    @BindView(R.id.market_order_opt_copy)
    public TextView tvCopy;
    @BindView(R.id.market_order_opt_finish)
    public TextView tvFinish;
    @BindView(R.id.item_project_group_list_space)
    public View space;
    @BindView(R.id.market_order_opt_share)
    public TextView tvShare;

    /**
     * Taken from the item view; confirmFinish casts it to Activity to show the dialog.
     */
    public Context context;

    public LotteryListHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void bindData(List<MarketList> list, int position, BaseAdapter2<MarketList> adapter) {
        tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
        String price = "￥" + FormatUtils.trimTrailingZero(item.activityPrice) + "/"+FormatUtils.nullToEmpty(item.projectDuring)+"分钟";
        String originalPrice = "￥" + FormatUtils.trimTrailingZero(item.originalPrice) + "/"+FormatUtils.nullToEmpty(item.projectDuring)+"分钟";
        plPrice.setPrice(price, originalPrice);
        tvCount.setText(item.activityPeopleNum + "人团");
        tvDate.setText(FormatUtils.formatYyDateTime(item.startTime) + "至" + FormatUtils.formatYyDateTime(item.endTime));
        tvOrderCount.setText("累计订单数：" + item.totalOrderNum);
        tvOrderAmount.setText("中奖人数：" + item.winPrizeNum);
        ImageLoader.loadThumbnail(item.activityLogo, ivPic);
        // The spacer under the row is hidden only for the last item; with 5 items, position 4 gets
        // no spacer and positions 0 to 3 keep it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        tvCopy.setOnClickListener(view -> {
            Intent intent = new Intent(context, LotteryCopyActivity.class);
            intent.putExtra("activityId", item.activityId);
            context.startActivity(intent);
        });
        // Finish starts hidden and is shown again below only for in-progress activities, so a
        // recycled row does not keep a previous item's finish button.
        tvFinish.setVisibility(View.GONE);

        // 抽奖是否已结束
        if ("FINISH".equals(item.activityStatus)) {
            // A finished activity cannot be shared; its share listener is left as it was but
            // cannot be tapped while hidden.
            tvShare.setVisibility(View.GONE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setOnClickListener(v1 -> {
                Intent intent = new Intent(context, FestivalManagerActivity.class);
                intent.putExtra("type", "CENT_GROUP");
                intent.putExtra("id", item.activityId);
                intent.putExtra("one_key_share", true);
                intent.putExtra("title", "一键分享");
                context.startActivity(intent);
            });

            // 进行中的抽奖可手动结束
            if ("IN_PROGRESS".equals(item.activityStatus)) {
                tvFinish.setVisibility(View.VISIBLE);
                tvFinish.setOnClickListener(v -> {
                    confirmFinish();
                });
            }
        }

        // Applied last, so it overrides the earlier choices. A CHAIN-released activity loses copy
        // and finish whatever its status, and its whole option bar disappears once it is finished.
        // For example, CHAIN with IN_PROGRESS shows the bar and share but hides finish and copy.
        // Other roles always show copy and the bar.
        if ("CHAIN".equals(item.releaseRole)) {
            rlOptHost.setVisibility("FINISH".equals(item.activityStatus) ? View.GONE : View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        } else {
            tvCopy.setVisibility(View.VISIBLE);
            rlOptHost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two requests run in sequence: stop info first, then the stop call, but only if the user
     * confirms in the dialog. throttleFirst keeps only the first emission within one second on
     * each chain.
     */
    private void confirmFinish() {
        ApiClient.createService(GroupActivityApi.class).getStopInfo(item.activityId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LotteryCustomerInfo>() {
                    @Override
                    public void onSuccess(LotteryCustomerInfo data) {

                        // The join count and the lowest open count are wrapped in braces as
                        // placeholders for highlightPlaceholder, which receives the two colour
                        // ints given here.
                        CharSequence hightLightMsg = FormatUtils.highlightPlaceholder("当前拼团成功人数({" + data.joinNum + "}人)，已满足最低开奖人数限制({" + data.lowestOpenNum + "}人)，系统将会在现有拼团成功的客人中抽取中奖者。尚未拼团成功的订单将自动拼团失败。", -16733458, -13487566);
                        // isOpen picks the message. When true, the dialog shows the highlighted
                        // counts. When false, it warns that orders not yet grouped will fail and
                        // that virtual winner data will be generated. The context must be an
                        // Activity, or the cast throws.
                        DialogLauncher.showCharSequenceConfirmDialog((Activity) context,
                                (data.isOpen ? hightLightMsg : "尚未拼团成功的订单将自动拼团失败，系统会生成虚拟中奖信息。"),
                                "取消", "立即结束", () -> {

                                    // Runs only from the confirm button. Inside this lambda, this
                                    // refers to the enclosing BaseResultObserver, not the holder,
                                    // and that observer is what LotteryHolderCallback receives
                                    // along with the context.
                                    ApiClient.createService(GroupActivityApi.class)
                                            .stopActivity(item.activityId)
                                            .compose(new ResponseTransformer())
                                            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                            .subscribeWith(new LotteryHolderCallback(this, context));

                                }, null);
                    }

                });
    }

}
