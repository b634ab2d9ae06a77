/*
 * Binds one marketing-activity row in a RecyclerView list and wires up its action buttons.
 * bindData first fixes a numeric type code on the current item, then fills the image, name, price,
 * date, stock or group size and turnover lines, and chooses which share, distribution and "more"
 * controls appear for that type, publisher and status. Taps lead either to another screen through
 * an Intent or to a confirm dialog that calls the matching API, and the reply goes to a callback
 * object that is handed this holder and the context. The click lambdas read the item field when
 * tapped, so they always act on the item from the latest bind. The context is cast to Activity for
 * every dialog.
 */
package com.torroren.business.manager.market.holder;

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
import com.torroren.business.manager.projectgroup.ui.ProjectGroupCopyActivity;
import com.torroren.business.manager.sniping.ui.SnipingCopyActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import market.ActivityListCallbackOne;
import market.ActivityListCallbackTwo;
import market.ActivityListCallbackThree;
import market.ActivityListCallbackFour;
import market.ActivityListCallbackFive;
import market.ActivityListCallbackSix;
import market.ActivityListCallbackSeven;
import market.ActivityListCallbackEight;
import market.ActivityListCallbackNine;
import market.ActivityListCallbackTen;
import market.ActivityListCallbackEleven;
import market.ActivityListItemCallback;
import market.ActivityListCallbackTwelve;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.activitycard2.ActivityCardService;
import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.api.groupbuy.GroupActivityApi;
import app.bargain.api.BargainApi;
import app.chart.OperatorPopup;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import activity.ActivityApi;

import market.api.MarketApi;

import seckill.SecKillApi;

public class ActivityListHolder extends BaseViewHolder<MarketList> {

    @BindView(R.id.item_activity_list_pic)
    public ImageView ivPic;

    @BindView(R.id.item_activity_list_pic_text)
    public TextView tvPicText;

    @BindView(R.id.item_activity_list_name)
    public ActivityNameTextView tvName;

    @BindView(R.id.item_activity_list_price)
    public CustomPriceLayout plPrice;

    @BindView(R.id.item_activity_list_date)
    public FitTextView tvDate;

    @BindView(R.id.item_activity_list_count)
    public TextView tvCount;

    @BindView(R.id.item_activity_list_amount)
    public TextView tvAmount;

    @BindView(R.id.item_activity_list_distribute_amount)
    public TextView tvDistributeAmount;

    @BindView(R.id.item_activity_list_desc)
    public CustomTextView tvDesc;

    @BindView(R.id.item_activity_list_date_host)
    public AutoLinearLayout llDateHost;

    @BindView(R.id.item_activity_list_more_host)
    public AutoLinearLayout llMoreHost;

    @BindView(R.id.item_activity_list_stock_host)
    public AutoLinearLayout llStockHost;

    @BindView(R.id.item_activity_list_opt_host)
    public AutoRelativeLayout rlOptHost;

    @BindView(R.id.item_activity_list_tv_more)
    public TextView tvMore;

    @BindView(R.id.item_activity_list_iv_more)
    public ImageView ivMore;

    @BindView(R.id.item_activity_list_distribute_set)
    public TextView tvDistributeSet;

    @BindView(R.id.item_activity_list_share)
    public TextView tvShare;

    @BindView(R.id.item_activity_list_stock)
    public TextView tvStock;

    @BindView(R.id.item_activity_list_sell)
    public TextView tvSell;

    @BindView(R.id.item_activity_list_space)
    public View space;

    /**
     * Fixed for the life of the holder: 2 means a mixed list whose per-item type comes from
     * activityType, while any other value is copied straight onto each bound item.
     */
    public int viewType;
    /**
     * Taken from the row view and cast to Activity by every dialog call, so the row must be
     * inflated from an Activity context or those casts throw ClassCastException.
     */
    public Context context;

    public ActivityListHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        context = itemView.getContext();
    }

    /**
     * Writes item.type on every bind, and buildMoreOptions, setupDistributeSetting and
     * onMoreOptionSelected all branch on it. The row must therefore be bound before any of its
     * buttons can be tapped. Codes used here: 3 group buy, 5 bargain, 6 sniping, 8 lottery, 21 and
     * 22 activity card, anything else group.
     */
    @Override
    public void bindData(final List<MarketList> items, final int position, BaseAdapter2<MarketList> listener) {
        // 类型为2时根据活动类型确定具体类型
        if (viewType == 2) {
            // Mixed list: the activityType string is mapped to one of the numeric codes above by
            // FormatUtils.subjectTypeCode.
            item.type = FormatUtils.subjectTypeCode(item.activityType);
        } else {
            item.type = viewType;
        }
        ImageLoader.loadThumbnail(item.activityLogo, ivPic);
        // Activity cards (21, 22) show the project name as a subtitle and the picture label. The
        // label hides once cardStyleType reaches 2: a style of 1 shows it, 2 or 3 hide it.
        if (item.type == 21 || item.type == 22) {
            // nullToEmpty lets a null projectName and an empty one both hide the subtitle.
            tvDesc.setVisibility("".equals(FormatUtils.nullToEmpty(item.projectName)) ? View.GONE : View.VISIBLE);
            tvDesc.setFormattedText(item.projectName);
            tvPicText.setVisibility(item.cardStyleType >= 2 ? View.GONE : View.VISIBLE);
            tvName.setCardNameWithIcons(item.activityName, item.releaseRole, item.activityType);
        } else {
            tvDesc.setVisibility(View.GONE);
            tvPicText.setVisibility(View.GONE);
            tvName.setNameWithIcon(item.activityName, item.useTimeType, item.releaseRole);
        }
        // 价格
        String activityPrice = item.type == 5 ? item.lowestPrice : item.activityPrice;
        // For bargains (type 5) the shown price is lowestPrice instead of activityPrice. Both the
        // shown and original prices are formatted together with projectDuring.
        plPrice.setPrice(
                FormatUtils.priceWithMinutes(activityPrice, item.projectDuring),
                FormatUtils.priceWithMinutes(item.originalPrice, item.projectDuring)
        );
        // 日期
        tvDate.setText(FormatUtils.dateRangeText(item.startTime, item.endTime));
        // 类型3、5、6、22显示库存和销量
        if (item.type == 3 || item.type == 22 ||
                item.type == 5 || item.type == 6) {
            // Only types 3, 5, 6 and 22 show stock and sales. Every other type, including card
            // type 21, shows the group size instead, e.g. activityPeopleNum 3 gives "3人团".
            llStockHost.setVisibility(View.VISIBLE);
            tvStock.setText("库存：" + FormatUtils.nullToEmpty(item.inventory));
            tvSell.setText("销量：" + FormatUtils.nullToEmpty(item.realSellNum));
            tvCount.setVisibility(View.GONE);
        }
        else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(item.activityPeopleNum + "人团");
            llStockHost.setVisibility(View.GONE);
        }

        // Lottery rows reuse the two amount lines for total orders and winner count, and the
        // second line is always shown. Other types show turnover as amount/count, and show the
        // distribution line only when isSetDistribution is true.
        if (item.type == 8) {
            tvAmount.setText("累计订单数：" + FormatUtils.nullToEmpty(item.totalOrderNum));
            tvDistributeAmount.setVisibility(View.VISIBLE);
            tvDistributeAmount.setText("中奖人数：" + FormatUtils.nullToEmpty(item.winPrizeNum));
        } else {
            // 累计成交额
            tvAmount.setText("累计成交：" + FormatUtils.moneyText(item.totalOrderAmt) + "/" + item.totalOrderNum + "笔");
            // 分销额
            tvDistributeAmount.setVisibility(item.isSetDistribution ? View.VISIBLE : View.GONE);
            tvDistributeAmount.setText("分销成交：" + FormatUtils.moneyText(item.totalOrderDistributionAmt) +
                    "/" + item.totalOrderDistributionNum + "笔");
        }
        // 连锁端发布的隐藏更多
        llMoreHost.setVisibility("CHAIN".equals(item.releaseRole) ? View.GONE : View.VISIBLE);
        // 团购
        if (item.type == 3) {
            // 未上架时显示定时上架时间
            String status = FormatUtils.nullToEmpty(item.activityStatus);
            // Group buys show the date row only while not yet listed. tvDate's text is replaced by
            // the scheduled listing time, which overwrites the date range set above. A null or
            // unparsable upperShelfTime becomes 0 before formatting.
            llDateHost.setVisibility("NOT_UPPER_SHELF".equals(status) ? View.VISIBLE : View.GONE);
            tvDate.setText(FormatUtils.formatYyDateTime(Long.valueOf(FormatUtils.parseLongOrZero(item.upperShelfTime))) + " 定时上架");
            // Chain-published group buys hide the whole action row when sold out, unlisted or
            // withdrawn. They keep it when listed so the share button stays.
            rlOptHost.setVisibility("CHAIN".equals(item.releaseRole) && (
                    "SELLOUT".equals(status) || "NOT_UPPER_SHELF".equals(status) || "WITHDRAW".equals(status)
            ) ? View.GONE : View.VISIBLE);
            // 连锁发布不能修改分销
            tvDistributeSet.setVisibility("CHAIN".equals(item.releaseRole) ? View.GONE : View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
            // status went through nullToEmpty, so a null status lands in default instead of
            // throwing NullPointerException in the string switch. In default, tvShare keeps
            // whatever text and listener it already had.
            switch (status) {
                case "HAVE_UPPER_SHELF":
                    tvShare.setText("一键分享");
                    // Group-buy sharing always sends type "ITEM", whereas the other types send a
                    // type string derived from item.type.
                    tvShare.setOnClickListener(v -> {
                        Intent intent = new Intent(context, FestivalManagerActivity.class);
                        intent.putExtra("type", "ITEM");
                        intent.putExtra("id", item.activityId);
                        intent.putExtra("one_key_share", true);
                        intent.putExtra("title", "一键分享");
                        context.startActivity(intent);
                    });
                    break;
                case "SELLOUT":
                    tvShare.setText("增加库存");
                    tvShare.setOnClickListener(v -> {
                        // The amount entered in the dialog goes to addStock as a String.
                        DialogLauncher.showAddStockDialog((Activity) context,
                                stock -> addStock(stock));
                    });
                    break;
                case "NOT_UPPER_SHELF":
                case "WITHDRAW":
                    tvShare.setText("立即上架");
                    // Both unlisted and withdrawn group buys get a "list now" button that goes
                    // through the confirm-then-onShelf flow.
                    tvShare.setOnClickListener(v -> putOnShelfGroupBuy());
                    break;
                default:
                    break;
            }
        }
        else {
            // For non-group-buy types the action row hides only when the item is both
            // chain-published and finished.
            rlOptHost.setVisibility(
                    "CHAIN".equals(item.releaseRole) && "FINISH".equals(item.activityStatus)
                            ? View.GONE : View.VISIBLE);
            if ("FINISH".equals(item.activityStatus)) {
                tvShare.setVisibility(View.GONE);
            }
            else {
                tvShare.setVisibility(View.VISIBLE);
                tvShare.setOnClickListener(v -> {
                    Intent intent = new Intent(context, FestivalManagerActivity.class);
                    // The share type is rebuilt from the numeric code, so it depends on the
                    // item.type set at the top of bindData.
                    intent.putExtra("type", FormatUtils.subjectTypeFromCode(item.type));
                    intent.putExtra("id", item.activityId);
                    intent.putExtra("one_key_share", true);
                    intent.putExtra("title", "一键分享");
                    context.startActivity(intent);
                });
            }
            // Distribution settings are hidden for finished items, for chain-published items and
            // for every lottery (type 8).
            if ("FINISH".equals(item.activityStatus) || "CHAIN".equals(item.releaseRole) || item.type == 8) {
                tvDistributeSet.setVisibility(View.GONE);
            }
            else {
                tvDistributeSet.setVisibility(View.VISIBLE);
            }
        }
        // 设置分销
        setupDistributeSetting();

        // 更多
        llMoreHost.setOnClickListener(v -> {
            // Only a LinearLayoutManager is handled; with any other layout manager the tap does
            // nothing. Options are built at tap time, so they follow the item's status at that
            // moment.
            RecyclerView.LayoutManager lm = listener.getRecyclerView().getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                final List<String> options = buildMoreOptions();
                int firstPos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                // Popup direction depends on how far this row is below the first visible row.
                // Example: with first visible 5, position 7 gives 7-5=2 and direction 0, while
                // position 6 gives 1 and direction 2.
                if (position - firstPos >= 2) {
                    // show() returns a boolean, and the arrow flips to "up" only when it returns
                    // true. The dismiss listener resets it to "down".
                    if(new OperatorPopup.PopupBuilder()
                            .anchor(tvMore)
                            .setDirection(0)
                            .setItems(options)
                            .setOnDismissListener(() -> ivMore.setImageResource(R.mipmap.operator_down))
                            .onItemClick((popup, selectView, index) -> onMoreOptionSelected(options.get(index)))
                            .show())
                        ivMore.setImageResource(R.mipmap.operator_up);
                }
                else {
                    // Same builder as above; only the direction value differs.
                    if (new OperatorPopup.PopupBuilder()
                            .anchor(tvMore)
                            .setDirection(2)
                            .setItems(options)
                            .setOnDismissListener(() -> ivMore.setImageResource(R.mipmap.operator_down))
                            .onItemClick((popup, selectView, index) -> onMoreOptionSelected(options.get(index)))
                            .show())
                        ivMore.setImageResource(R.mipmap.operator_up);
                }
            }
        });
        // 最后一项隐藏下间隔
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

    }

    /** 构造更多选项 **/
    private List<String> buildMoreOptions() {
        // Group buys (type 3) get "下架" while listed or sold out and "删除" while unlisted or
        // withdrawn. Other types get copy plus end while in progress, and copy plus delete before
        // start or after finish. Any other status yields an empty list. The labels must match the
        // case strings in onMoreOptionSelected exactly.
        List<String> options = new ArrayList<>();
        String status = FormatUtils.nullToEmpty(item.activityStatus);
        if (item.type == 3) {
            // 团购
            switch (status) {
                case "HAVE_UPPER_SHELF":
                case "SELLOUT":
                    options.add("下架");
                    break;
                case "NOT_UPPER_SHELF":
                case "WITHDRAW":
                    options.add("删除");
                    break;
                default:
                    break;
            }
        }
        else {
            // 其他
            switch (status) {
                case "IN_PROGRESS":
                    options.add("复制");
                    options.add("立即结束");
                    break;
                case "TO_START":
                case "FINISH":
                    options.add("复制");
                    options.add("删除");
                    break;
                default:
                    break;
            }
        }
        return options;
    }

    /**
     * The button reads "修改分销" when distribution is already open, else "设置分销". The tap packs the
     * item's distribution settings into a DistributionScope.
     */
    private void setupDistributeSetting() {
        tvDistributeSet.setText(item.isOpenDistribution ? "修改分销" : "设置分销");
        tvDistributeSet.setOnClickListener(v -> {
            Intent intent = new Intent(context, DistributionScopeInfoActivity.class);
            intent.putExtra("is_open", item.isOpenDistribution);
            // 是否开通推荐员分销
            boolean promoterOpened = !item.isOpenDistribution || item.isPromoterOpen;
            // 推荐员分销方式
            String promoterType = FormatUtils.nullToEmpty(item.promoterDistributionType);
            // When distribution is not open yet, promoterOpened is true whatever isPromoterOpen
            // holds. An empty or null promoter type defaults to "RATIO".
            promoterType = "".equals(promoterType) ? "RATIO" : promoterType;
            String promoterFirst = FormatUtils.nullToEmpty(item.promoterDistributionFirst);
            String promoterSecond = FormatUtils.nullToEmpty(item.promoterDistributionSecond);
            // 是否开通技师分销
            boolean techOpened = !item.isOpenDistribution || item.isTechOpen;
            // 技师分销方式
            String techType = FormatUtils.nullToEmpty(item.techDistributionType);
            // Same defaults for technician distribution: forced open when distribution is not
            // open, "RATIO" when the type is missing.
            techType = "".equals(techType) ? "RATIO" : techType;
            String techFirst = FormatUtils.nullToEmpty(item.techDistributionFirst);
            String techSecond = FormatUtils.nullToEmpty(item.techDistributionSecond);
            // The scope is built with activityPrice and the numeric type turned back into its
            // string form.
            DistributionScope scope = new DistributionScope(
                    item.activityId, FormatUtils.subjectTypeFromCode(item.type),
                    item.activityName, item.activityPrice, item.projectDuring,
                    promoterOpened, promoterType, promoterFirst, promoterSecond,
                    techOpened, techType, techFirst, techSecond
            );
            // 砍价需要传递最低价
            if (item.type == 5) {
                // Bargains also carry lowestPrice, the same price shown in their row.
                scope.lowestPrice = item.lowestPrice;
            }
            intent.putExtra("data", scope);
            context.startActivity(intent);
        });
    }

    /** 增加库存 **/
    private void addStock(String stock) {
        // Posts event 147 on success; this holder itself does not change the row. throttleFirst
        // lets the first emission through and drops any other that arrives within 1000 ms of it.
        ApiClient.createService(MarketApi.class)
                .addInventory(item.activityId, stock)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                        ResourceUtils.postEvent(147);
                    }
                });
    }

    /**
     * Dispatches on the exact label text produced by buildMoreOptions.
     */
    private void onMoreOptionSelected(String option) {
        switch (option) {
            case "复制":
                // Copy screen defaults to the group copy screen; cards, lottery, sniping and
                // bargain have their own. The raw activityType string is sent as "category", not
                // the numeric code.
                Class<?> clazz = ProjectGroupCopyActivity.class;
                switch (item.type) {
                    case 21:
                    case 22:
                        clazz = ActivityCardCopyActivity.class;
                        break;
                    case 8:
                        clazz = LotteryCopyActivity.class;
                        break;
                    case 6:
                        clazz = SnipingCopyActivity.class;
                        break;
                    case 5:
                        clazz = BargainCopyActivity.class;
                        break;
                    default:
                        break;
                }
                Intent intent = new Intent(context, clazz);
                intent.putExtra("activityId", item.activityId);
                intent.putExtra("category", item.activityType);
                context.startActivity(intent);
                break;
            case "立即结束":
                // Type 3 never reaches here because group buys are never offered "立即结束", so
                // default covers the group types. Type 8 goes to the lottery end flow.
                switch (item.type) {
                    case 21:
                    case 22:
                        endActivityCard();
                        break;
                    case 6:
                        endSniping();
                        break;
                    case 8:
                        endGroupBuyWithDialog();
                        break;
                    case 5:
                        endBargain();
                        break;
                    default:
                        endGroup();
                        break;
                }
                break;
            case "下架":
                // Only group buys are ever offered "下架".
                takeOffGroupBuy();
                break;
            case "删除":
                // Each type code maps to its own delete API. Group buys and any code without a
                // case use deleteGroupBuy and deleteGroup respectively.
                switch (item.type) {
                    case 3:
                        deleteGroupBuy();
                        break;
                    case 21:
                    case 22:
                        deleteActivityCard();
                        break;
                    case 8:
                        deleteLottery();
                        break;
                    case 6:
                        deleteSniping();
                        break;
                    case 5:
                        deleteBargain();
                        break;
                    default:
                        deleteGroup();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /** 删除砍价 **/
    private void deleteBargain() {
        // Each mutation below follows the same pattern: a confirm dialog, then on confirm one API
        // call through ResponseTransformer with a 1000 ms throttleFirst. The reply goes to a
        // dedicated callback class that receives this holder and the context.
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该砍价",
                () -> ApiClient.createService(BargainApi.class)
                        .deleteBargain(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackTwo(this, context)));
    }

    /** 结束砍价 **/
    private void endBargain() {
        // The dialog text warns that ending cannot be undone; the call runs only after
        // confirmation.
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此砍价？",
                () -> ApiClient.createService(BargainApi.class)
                        .stopBargain(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackTen(this, context)));
    }

    /** 删除 活动卡 **/
    private void deleteActivityCard() {
        // Card endpoints take activityType as well as the id, unlike the other delete calls.
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该活动卡",
                () -> ApiClient.createService(ActivityCardService.class)
                        .deleteActivity(item.activityId, item.activityType)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackOne(this, context)));
    }

    /** 结束 活动卡 **/
    private void endActivityCard() {
        // Ends a card through the card service, again passing activityType.
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此活动卡？",
                () -> ApiClient.createService(ActivityCardService.class)
                        .stopActivity(item.activityId, item.activityType)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackNine(this, context)));
    }

    /** 结束秒杀 **/
    private void endSniping() {
        // Sniping uses the SecKillApi stop endpoint.
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此秒杀？",
                () -> ApiClient.createService(SecKillApi.class)
                        .stopSecKill(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackTwelve(this, context)));
    }

    /** 删除秒杀 **/
    private void deleteSniping() {
        // Deletes a sniping item through SecKillApi.
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该秒杀",
                () -> ApiClient.createService(SecKillApi.class)
                        .deleteSecKill(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackSix(this, context)));
    }

    // 删除团购
    private void deleteGroupBuy() {
        // Group-buy delete; offered only for unlisted or withdrawn group buys.
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该团购",
                () -> ApiClient.createService(MarketApi.class)
                        .deleteItems(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackThree(this, context)));
    }

    // 下架团购
    private void takeOffGroupBuy() {
        // Takes a listed or sold-out group buy off the shelf.
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定下架该团购",
                () -> ApiClient.createService(MarketApi.class)
                        .offShelf(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackSeven(this, context)));
    }

    // 上架团购
    private void putOnShelfGroupBuy() {
        // Reached from the share button of unlisted or withdrawn group buys.
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定上架该团购",
                () -> ApiClient.createService(MarketApi.class)
                        .onShelf(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackEight(this, context)));
    }

    /** 结束抽奖活动 **/
    private void endGroupBuyWithDialog() {
        // Two steps: stop info is fetched first with no dialog, and the confirm dialog is built
        // from its reply. The stop call runs only when the user confirms in that dialog.
        ApiClient.createService(GroupActivityApi.class)
                .getStopInfo(item.activityId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LotteryCustomerInfo>() {
                    @Override
                    public void onSuccess(LotteryCustomerInfo object) {
                        // The join count and minimum count are wrapped in {} markers and
                        // highlighted with the two given colour ints.
                        CharSequence message = FormatUtils.highlightPlaceholder(
                                "当前拼团成功人数({" + object.joinNum + "}人)，已满足最低开奖人数限制({" +
                                        object.lowestOpenNum + "}人)，系统将会在现有拼团成功的客人中抽取中奖者。尚未拼团成功的订单将自动拼团失败。",
                                -16733458,
                                -13487566);
                        // When isOpen is false, the highlighted text is discarded for a plain
                        // message without numbers.
                        if (!object.isOpen) {
                            message = "尚未拼团成功的订单将自动拼团失败，系统会生成虚拟中奖信息。";
                        }
                        // The second dialog offers cancel and "立即结束"; the last argument is passed
                        // as null.
                        DialogLauncher.showCharSequenceConfirmDialog((Activity) context,
                                message, "取消", "立即结束",
                                () -> ApiClient.createService(GroupActivityApi.class)
                                        .stopActivity(item.activityId)
                                        .compose(new ResponseTransformer())
                                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                        .subscribeWith(new ActivityListItemCallback(this, context)),
                                null
                        );
                    }
                });
    }

    /**
     * Fictitious groups say that pending groups will be completed; the others say pending groups
     * will fail and be refunded.
     */
    private void endGroup() {
        String message = item.isFictitiousGroup ?
                "结束后将无法再恢复，尚未拼团成功的，将自动" + "拼团成功。确定立即结束此拼团？" :
                "结束后将无法再恢复，尚未拼团成功的，将自动拼团失败，发起退款。确定立即结束此拼团？";
        DialogLauncher.showConfirmDialog((Activity) context,
                message,
                () -> ApiClient.createService(ActivityApi.class)
                        .stopActivity(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackEleven(this, context)));
    }

    /**
     * Default delete for group types, through ActivityApi.
     */
    private void deleteGroup() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该拼团",
                () -> ApiClient.createService(ActivityApi.class)
                        .deleteActivity(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackFour(this, context)));
    }

    /**
     * Lottery delete goes through GroupActivityApi, the same service used by the lottery end flow.
     */
    private void deleteLottery() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该1分钱抽奖",
                () -> ApiClient.createService(GroupActivityApi.class)
                        .deleteActivity(item.activityId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ActivityListCallbackFive(this, context)));
    }
}
