/*
 * Renders one row of the marketing-activity list, either a section header for an activity type or
 * a full activity card, and handles the taps on that row. bindData reads the holder's current item
 * and picks the layout by its item type, activity type, status and release role. The "more" button
 * builds a popup from getOptions, and each choice goes to performAction. performAction opens a
 * type-specific copy screen, or runs one of the end/delete methods. Those methods ask for
 * confirmation, then send the matching network request and pass the response to a callback object
 * that gets this holder and its context.
 */
package com.torroren.business.home.market.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.LotteryCustomerInfo;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.activitycard.ui.ActivityCardCopyActivity;
import com.torroren.business.manager.bargain.ui.BargainCopyActivity;
import com.torroren.business.manager.distribute.ui.DistributionScopeInfoActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.lottery.ui.LotteryCopyActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.projectgroup.ui.ProjectGroupCopyActivity;
import com.torroren.business.manager.sniping.ui.SnipingCopyActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.activitycard2.ActivityCardService;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.bargain.api.BargainApi;
import app.chart.OperatorPopup;
import app.api.groupbuy.GroupActivityApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import activity.ActivityApi;
import seckill.SecKillApi;

import market.holder.callbacks.EndCallback;
import market.holder.callbacks.EndBargainCallback;
import market.holder.callbacks.EndSeckillCallback;
import market.holder.callbacks.DeleteCardCallback;
import market.holder.callbacks.DeleteBargainCallback;
import market.holder.callbacks.DeleteSeckillCallback;
import market.holder.callbacks.DeleteGroupCallback;
import market.holder.callbacks.DeleteLotteryCallback;
import market.holder.callbacks.EndGroupCallback;

/**
 * One holder serves both header rows and content rows, so bindData must set the visibility of both
 * hosts on every bind; a recycled view otherwise keeps the other kind's layout.
 */
public class MarketListHolder extends BaseViewHolder<MarketList> {

    /**
     * The views are located through ButterKnife ids; the views for header rows sit under
     * rlTileHost and the card views under llContentHost.
     */
    @BindView(R.id.item_market_list_content_host)
    public AutoLinearLayout llContentHost;
    @BindView(R.id.item_market_list_tile_host)
    public AutoRelativeLayout rlTileHost;

    @BindView(R.id.item_market_list_iv_type)
    public ImageView ivType;
    @BindView(R.id.item_market_list_tv_type)
    public TextView tvType;

    @BindView(R.id.item_market_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_market_list_pic_text)
    public TextView tvPicText;

    @BindView(R.id.item_market_list_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_market_list_desc)
    public TextView tvDesc;

    @BindView(R.id.item_market_list_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_market_list_date)
    public FitTextView tvDate;

    @BindView(R.id.item_market_list_stock_host)
    public AutoLinearLayout llStockHost;
    @BindView(R.id.item_market_list_stock)
    public TextView tvStock;
    @BindView(R.id.item_market_list_sell)
    public TextView tvSell;
    @BindView(R.id.item_market_list_count)
    public TextView tvCount;

    @BindView(R.id.item_market_list_amount)
    public TextView tvAmount;
    @BindView(R.id.item_market_list_distribute_amount)
    public TextView tvDistributeAmount;

    @BindView(R.id.item_market_list_share)
    public TextView tvShare;
    @BindView(R.id.item_market_list_distribute_set)
    public TextView tvDistributeSet;

    @BindView(R.id.item_market_list_more_host)
    public AutoLinearLayout llMoreHost;
    @BindView(R.id.item_market_list_tv_more)
    public TextView tvMore;
    @BindView(R.id.item_market_list_iv_more)
    public ImageView ivMore;

    @BindView(R.id.item_market_list_opt_host)
    public AutoRelativeLayout rlOptHost;

    /**
     * Taken from the item view when the holder is created. Every screen launch and dialog here
     * uses it, and the dialog methods cast it to Activity, so the row must be inflated with an
     * Activity context.
     */
    public Context context;

    public MarketListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Only the position argument is used here, captured by the "more" click handler; the row data
     * comes from the holder's item field, and activityType and status are normalised to non-null
     * strings so the switch statements below never see null.
     */
    @Override
    public void bindData(List<MarketList> dataList, int position, BaseAdapter2<MarketList> adapter) {
        String activityType = FormatUtils.nullToEmpty(item.activityType);
        String status = FormatUtils.nullToEmpty(item.activityStatus);
        // A header row shows only the type icon, the label and the activity count, and opens the
        // manager screen for that type when tapped.
        if ("title".equals(item.itemType)) {
            rlTileHost.setVisibility(View.VISIBLE);
            llContentHost.setVisibility(View.GONE);
            // The project-group icon and label are the fallback, so any activity type not listed
            // below, including an empty one, gets a project-group header.
            int ivRes = R.mipmap.icon_project_group;
            String title = "项目拼团";
            switch (activityType) {
                case "ACTIVITY_CARD":
                    ivRes = R.mipmap.icon_vip_card;
                    title = "活动卡";
                    break;
                case "BARGAIN":
                    ivRes = R.mipmap.icon_bargain;
                    title = "砍价";
                    break;
                case "SECKILL":
                    ivRes = R.mipmap.icon_sniping;
                    title = "秒杀";
                    break;
                case "CENT_GROUP":
                    ivRes = R.mipmap.icon_lottery;
                    title = "一分钱抽奖";
                    break;
                default:
                    break;
            }
            ivType.setImageResource(ivRes);
            tvType.setText(title + "(" + FormatUtils.nullToEmpty(item.activityCount) + ")");
            // The status captured at bind time selects the manager tab: TO_START opens tab 1,
            // FINISH opens tab 2, and every other status, such as IN_PROGRESS or empty, opens tab
            // 0.
            rlTileHost.setOnClickListener(v -> {
                int index = 0;
                switch (status) {
                    case "TO_START":
                        index = 1;
                        break;
                    case "FINISH":
                        index = 2;
                        break;
                    default:
                        break;
                }
                Intent intent = new Intent(context, MarketManagerActivity.class);
                // The manager screen receives a converted type code, not the raw activityType
                // string that the share and distribution screens receive.
                intent.putExtra("type", FormatUtils.subjectTypeCode(activityType));
                intent.putExtra("index", index);
                context.startActivity(intent);
            });
        } else {
            rlTileHost.setVisibility(View.GONE);
            llContentHost.setVisibility(View.VISIBLE);
            // Only the two card-based types show the project name and use the card-name renderer.
            // An empty project name hides the description line, and the picture caption appears
            // only when cardStyleType is 0 or 1 (less than 2).
            if ("CARD_SECKILL".equals(activityType) || "CARD_GROUP".equals(activityType)) {
                String desc = FormatUtils.nullToEmpty(item.projectName);
                tvDesc.setVisibility("".equals(desc) ? View.GONE : View.VISIBLE);
                tvDesc.setText(desc);
                tvPicText.setVisibility(item.cardStyleType < 2 ? View.VISIBLE : View.GONE);
                tvName.setCardNameWithIcons(item.activityName, item.releaseRole, item.activityType);
            } else {
                tvDesc.setVisibility(View.GONE);
                tvPicText.setVisibility(View.GONE);
                tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
            }
            // Both the activity price and the original price are formatted together with the
            // project duration, so the price layout shows them in the same form.
            plPrice.setPrice(
                    FormatUtils.priceWithMinutes(item.activityPrice, item.projectDuring),
                    FormatUtils.priceWithMinutes(item.originalPrice, item.projectDuring));
            tvDate.setText(FormatUtils.dateRangeText(item.startTime, item.endTime));
            // Bargain and both seckill types show stock and sales; every other type shows a group
            // size instead, for example activityPeopleNum 3 becomes "3人团".
            switch (activityType) {
                case "BARGAIN":
                case "SECKILL":
                case "CARD_SECKILL":
                    llStockHost.setVisibility(View.VISIBLE);
                    tvStock.setText("库存：" + FormatUtils.nullToEmpty(item.inventory));
                    tvSell.setText("销量：" + FormatUtils.nullToEmpty(item.realSellNum));
                    tvCount.setVisibility(View.GONE);
                    break;
                default:
                    llStockHost.setVisibility(View.GONE);
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(FormatUtils.nullToEmpty(item.activityPeopleNum) + "人团");
                    break;
            }
            // The one-cent lottery shows its order count and winner count, and always shows the
            // second line. Other types show total amount and order count, and show the
            // distribution totals only when isSetDistribution is true.
            if ("CENT_GROUP".equals(activityType)) {
                tvAmount.setText("累计订单数：" + FormatUtils.nullToEmpty(item.totalOrderNum));
                tvDistributeAmount.setVisibility(View.VISIBLE);
                tvDistributeAmount.setText("中奖人数：" + FormatUtils.nullToEmpty(item.winPrizeNum));
            } else {
                tvAmount.setText("累计成交：" + FormatUtils.moneyText(item.totalOrderAmt) + "/" + FormatUtils.nullToEmpty(item.totalOrderNum) + "笔");
                tvDistributeAmount.setVisibility(item.isSetDistribution ? View.VISIBLE : View.GONE);
                tvDistributeAmount.setText("分销成交：" + FormatUtils.moneyText(item.totalOrderDistributionAmt) + "/" + FormatUtils.nullToEmpty(item.totalOrderDistributionNum) + "笔");
            }
            ImageLoader.loadThumbnail(item.activityLogo, ivPic);
            // Rows released by the CHAIN role hide the "more" menu. The operation bar is hidden
            // only when CHAIN release and FINISH status happen together, so a finished row with
            // another role still shows it.
            llMoreHost.setVisibility("CHAIN".equals(item.releaseRole) ? View.GONE : View.VISIBLE);
            rlOptHost.setVisibility(("CHAIN".equals(item.releaseRole) && "FINISH".equals(status)) ? View.GONE : View.VISIBLE);
            // Finished activities cannot be shared; for any other status the share tap opens the
            // festival screen in one-key-share mode for this activity.
            if ("FINISH".equals(status)) {
                tvShare.setVisibility(View.GONE);
            } else {
                tvShare.setVisibility(View.VISIBLE);
                tvShare.setOnClickListener(v -> {
                    Intent intent = new Intent(context, FestivalManagerActivity.class);
                    intent.putExtra("type", activityType);
                    intent.putExtra("id", item.activityId);
                    intent.putExtra("one_key_share", true);
                    intent.putExtra("title", "一键分享");
                    context.startActivity(intent);
                });
            }
            // The distribution button is hidden when any one of three holds: the activity is
            // finished, it was released by CHAIN, or it is a one-cent lottery. Otherwise its label
            // shows whether distribution is already open.
            if ("FINISH".equals(item.activityStatus) || "CHAIN".equals(item.releaseRole) || "CENT_GROUP".equals(activityType)) {
                tvDistributeSet.setVisibility(View.GONE);
            } else {
                tvDistributeSet.setVisibility(View.VISIBLE);
                tvDistributeSet.setText(item.isOpenDistribution ? "修改分销" : "设置分销");
                tvDistributeSet.setOnClickListener(v -> {
                    Intent intent = new Intent(context, DistributionScopeInfoActivity.class);
                    intent.putExtra("is_open", item.isOpenDistribution);
                    // When distribution is not yet open, both the promoter and the technician
                    // parts start enabled. Once it is open, each part reflects its own saved flag,
                    // for example isOpenDistribution true with isPromoterOpen false gives
                    // promoterEnable false.
                    boolean promoterEnable = !item.isOpenDistribution || item.isPromoterOpen;
                    String promoterType = FormatUtils.nullToEmpty(item.promoterDistributionType);
                    // A missing or empty distribution type defaults to "RATIO", for promoters here
                    // and for technicians below.
                    promoterType = "".equals(promoterType) ? "RATIO" : promoterType;
                    String promoterFirst = FormatUtils.nullToEmpty(item.promoterDistributionFirst);
                    String promoterSecond = FormatUtils.nullToEmpty(item.promoterDistributionSecond);
                    boolean techEnable = !item.isOpenDistribution || item.isTechOpen;
                    String techType = FormatUtils.nullToEmpty(item.techDistributionType);
                    techType = "".equals(techType) ? "RATIO" : techType;
                    String techFirst = FormatUtils.nullToEmpty(item.techDistributionFirst);
                    String techSecond = FormatUtils.nullToEmpty(item.techDistributionSecond);
                    DistributionScope scope = new DistributionScope(item.activityId, activityType, item.activityName, item.activityPrice, item.projectDuring,
                            promoterEnable, promoterType, promoterFirst, promoterSecond,
                            techEnable, techType, techFirst, techSecond);
                    // Only bargains also carry the activity price as the scope's lowest price;
                    // other types leave that field unset.
                    switch (activityType) {
                        case "BARGAIN":
                            scope.lowestPrice = item.activityPrice;
                            break;
                        default:
                            break;
                    }
                    intent.putExtra("data", scope);
                    context.startActivity(intent);
                });
            }
            // The popup needs the list's layout manager to find the first visible row. If it is
            // not a LinearLayoutManager, the tap does nothing.
            llMoreHost.setOnClickListener(v -> {
                RecyclerView.LayoutManager layoutManager = listener.getRecyclerView().getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    boolean shown;
                    List<String> items = getOptions();
                    int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // With the first visible row at position 5, a row at position 7 (difference 2)
                    // gets direction 0, while a row at position 6 (difference 1) gets direction 2.
                    // The position is the one captured when the row was bound.
                    int lastPos = position;
                    // popup alignment depends on how far the item is from the first visible row
                    if (lastPos - firstPos >= 2) {
                        shown = new OperatorPopup.PopupBuilder()
                                .anchor(tvMore)
                                .setDirection(0)
                                .setItems(items)
                                .setOnDismissListener(() -> ivMore.setImageResource(R.mipmap.operator_down))
                                .onItemClick((adapter1, view, pos) -> performAction(items.get(pos)))
                                .show();
                    } else {
                        shown = new OperatorPopup.PopupBuilder()
                                .anchor(tvMore)
                                .setDirection(2)
                                .setItems(items)
                                .setOnDismissListener(() -> ivMore.setImageResource(R.mipmap.operator_down))
                                .onItemClick((adapter1, view, pos) -> performAction(items.get(pos)))
                                .show();
                    }
                    // The arrow flips up only if the popup actually appeared; the dismiss listener
                    // sets it back down.
                    if (shown)
                        ivMore.setImageResource(R.mipmap.operator_up);
                }
            });
        }
    }

    /**
     * Builds the "more" menu from the current status. TO_START and FINISH offer copy and delete,
     * IN_PROGRESS offers copy and end-now, and any other status gives an empty list.
     */
    private List<String> getOptions() {
        List<String> options = new ArrayList<>();
        String status = FormatUtils.nullToEmpty(item.activityStatus);
        switch (status) {
            case "TO_START":
            case "FINISH":
                options.add("复制");
                options.add("删除");
                break;
            case "IN_PROGRESS":
                options.add("复制");
                options.add("立即结束");
                break;
            default:
                break;
        }
        return options;
    }

    /**
     * Dispatches on the menu label text itself, so these case labels must match the strings added
     * in getOptions exactly, or the choice falls through to default and does nothing.
     */
    private void performAction(String action) {
        String activityType = FormatUtils.nullToEmpty(item.activityType);
        switch (action) {
            case "复制":
                // Project-group copy is the fallback screen for any type not listed, including
                // empty; the card-based types share one copy screen.
                Class activityClazz = ProjectGroupCopyActivity.class;
                switch (activityType) {
                    case "CARD_GROUP":
                    case "CARD_SECKILL":
                        activityClazz = ActivityCardCopyActivity.class;
                        break;
                    case "BARGAIN":
                        activityClazz = BargainCopyActivity.class;
                        break;
                    case "SECKILL":
                        activityClazz = SnipingCopyActivity.class;
                        break;
                    case "CENT_GROUP":
                        activityClazz = LotteryCopyActivity.class;
                        break;
                }
                Intent intent = new Intent(context, activityClazz);
                intent.putExtra("activityId", item.activityId);
                // The switch uses the normalised type, but the extras carry item.activityType
                // unchanged, so a null type reaches the copy screen as null.
                intent.putExtra("category", item.activityType);
                context.startActivity(intent);
                break;
            case "立即结束":
                // End-now and delete follow the same type routing: both card types share the
                // activity-card endpoints, and every unlisted type goes to the project-group
                // endpoints.
                switch (activityType) {
                    case "CARD_GROUP":
                    case "CARD_SECKILL":
                        endActivityCard();
                        break;
                    case "BARGAIN":
                        endBargain();
                        break;
                    case "SECKILL":
                        endSeckill();
                        break;
                    case "CENT_GROUP":
                        endLotteryGroup();
                        break;
                    default:
                        endProjectGroup();
                        break;
                }
                break;
            case "删除":
                switch (activityType) {
                    case "CARD_GROUP":
                    case "CARD_SECKILL":
                        deleteActivityCard();
                        break;
                    case "BARGAIN":
                        deleteBargain();
                        break;
                    case "SECKILL":
                        deleteSeckill();
                        break;
                    case "CENT_GROUP":
                        deleteCentLottery();
                        break;
                    default:
                        deleteProjectGroup();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each end/delete method shows a confirm dialog first and sends its request only when the user
     * confirms. throttleFirst passes the first emission and drops any that follow within 1000 ms,
     * and the callback gets the holder and context to handle the result.
     */
    private void endActivityCard() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此活动卡？",
                () -> ApiClient.createService(ActivityCardService.class)
                        .stopActivity(item.activityId, item.activityType)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new EndCallback(this, context)));
    }

    /**
     * Unlike the bargain and seckill endpoints, the activity-card endpoints also take the activity
     * type, since two card types share them.
     */
    private void deleteActivityCard() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该活动卡",
                () -> ApiClient.createService(ActivityCardService.class)
                        .deleteActivity(item.activityId, item.activityType)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new DeleteCardCallback(this, context)));
    }

    private void endBargain() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此砍价？",
                () -> ApiClient.createService(BargainApi.class)
                        .stopBargain(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new EndBargainCallback(this, context)));
    }

    private void deleteBargain() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该砍价",
                () -> ApiClient.createService(BargainApi.class)
                        .deleteBargain(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new DeleteBargainCallback(this, context)));
    }

    private void endSeckill() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此秒杀？",
                () -> ApiClient.createService(SecKillApi.class)
                        .stopSecKill(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new EndSeckillCallback(this, context)));
    }

    private void deleteSeckill() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该秒杀",
                () -> ApiClient.createService(SecKillApi.class)
                        .deleteSecKill(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new DeleteSeckillCallback(this, context)));
    }

    /**
     * The warning depends on isFictitiousGroup: when it is true, groups not yet complete are said
     * to succeed automatically; otherwise they are said to fail and be refunded.
     */
    private void endProjectGroup() {
        String message = item.isFictitiousGroup
                ? "结束后将无法再恢复，尚未拼团成功的，将自动拼团成功。确定立即结束此拼团？"
                : "结束后将无法再恢复，尚未拼团成功的，将自动拼团失败，发起退款。确定立即结束此拼团？";
        DialogLauncher.showConfirmDialog((Activity) context,
                message,
                () -> ApiClient.createService(ActivityApi.class)
                        .stopActivity(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new EndGroupCallback(this, context)));
    }

    private void deleteProjectGroup() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该拼团",
                () -> ApiClient.createService(ActivityApi.class)
                        .deleteActivity(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new DeleteGroupCallback(this, context)));
    }

    /**
     * Unlike the other end methods, this one first fetches stop information without asking, and
     * shows the confirm dialog only after that request succeeds. Its anonymous observer handles
     * only success here, so a failed fetch shows no dialog.
     */
    private void endLotteryGroup() {
        ApiClient.createService(GroupActivityApi.class)
                .getStopInfo(item.activityId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LotteryCustomerInfo>() {
                    @Override
                    public void onSuccess(LotteryCustomerInfo result) {
                        // The join count and the lowest open count are wrapped in braces so that
                        // highlightPlaceholder can style them separately from the rest of the
                        // text.
                        CharSequence notice = FormatUtils.highlightPlaceholder(
                                "当前拼团成功人数({" + result.joinNum + "}人)，" +
                                        "已满足最低开奖人数限制({" + result.lowestOpenNum + "}人)，" +
                                        "系统将会在现有拼团成功的客人中抽取中奖者。" +
                                        "尚未拼团成功的订单将自动拼团失败。",
                                0xFF00AAEE, 0xFF323232);
                        // The detailed notice is shown only when result.isOpen is true; otherwise
                        // a fixed message explains that unfinished orders fail and that virtual
                        // winner information is generated. Confirming with the second button sends
                        // the stop request, and it uses the same EndCallback as ending an activity
                        // card.
                        DialogLauncher.showCharSequenceConfirmDialog(
                                (Activity) context,
                                result.isOpen ? notice : "尚未拼团成功的订单将自动拼团失败，系统会生成虚拟中奖信息。",
                                "取消", "立即结束",
                                () -> ApiClient.createService(GroupActivityApi.class)
                                        .stopActivity(item.activityId)
                                        .compose(new ResponseTransformer())
                                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                        .subscribeWith(new EndCallback(MarketListHolder.this, context)), null);
                    }
                });
    }

    /**
     * Deleting a one-cent lottery goes through the same group-activity service that fetched the
     * stop information, with its own delete callback.
     */
    private void deleteCentLottery() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该1分钱抽奖",
                () -> ApiClient.createService(GroupActivityApi.class)
                        .deleteActivity(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new DeleteLotteryCallback(this, context)));
    }
}
