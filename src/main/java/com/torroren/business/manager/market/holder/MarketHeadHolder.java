/*
 * Binds the header card of a marketing activity's detail list and runs the actions on that card.
 * bindData reads the MarketDetailData at the given position and stores its MarketInfo and type
 * code. It then fills the name, price, dates, stock or team size and distribution rows, sets the
 * status icon, builds the button row through updateOperations and builds the statistics grid
 * through setBoard. The click handlers read the stored marketInfo and marketType, so they need
 * bindData to have run first. Each handler either opens an edit, copy, share or distribution
 * screen, or shows a confirm dialog whose confirm action sends a request with a 1000 ms timeout
 * and passes the result to a callback object built from this holder and its context.
 */
package com.torroren.business.manager.market.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.LotteryCustomerInfo;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.bean.MarketDetailData;
import com.torroren.business.bean.MarketInfo;
import com.torroren.business.bean.MarketInfoBoard;
import com.torroren.business.manager.activitycard.ui.ActivityCardCopyActivity;
import com.torroren.business.manager.activitycard.ui.ActivityCardEditActivity;
import com.torroren.business.manager.bargain.ui.BargainCopyActivity;
import com.torroren.business.manager.bargain.ui.BargainEditActivity;
import com.torroren.business.manager.distribute.ui.DistributionScopeInfoActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.group.ui.GroupEditActivity;
import com.torroren.business.manager.lottery.ui.LotteryCopyActivity;
import com.torroren.business.manager.lottery.ui.LotteryEditActivity;
import com.torroren.business.manager.projectgroup.ui.ProjectGroupCopyActivity;
import com.torroren.business.manager.projectgroup.ui.ProjectGroupEditActivity;
import com.torroren.business.manager.sniping.ui.SnipingCopyActivity;
import com.torroren.business.manager.sniping.ui.SnipingEditActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomDistributeValueLayout;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.market.MarketBoardAdapter;
import app.market.MarketBoardListAdapter;

import market.MarketHeadCallbackTen;
import market.MarketHeadCallbackThree;
import market.MarketHeadCallbackTwelve;
import market.MarketHeadCallbackEleven;
import market.MarketHeadCallbackSeven;
import market.MarketHeadItemCallback;
import market.MarketHeadCallbackSix;
import market.MarketHeadCallbackFive;
import market.MarketHeadCallbackEight;
import market.MarketHeadCallbackNine;
import market.MarketHeadCallbackOne;
import market.MarketHeadCallbackTwo;
import market.MarketHeadCallbackFour;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.activitycard2.ActivityCardService;

import app.util.DialogLauncher;
import app.util.PrefsUtil;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;

import app.api.groupbuy.GroupActivityApi;
import activity.ActivityApi;
import seckill.SecKillApi;
import market.api.MarketApi;
import app.bargain.api.BargainApi;

public class MarketHeadHolder extends BaseViewHolder {

    @BindView(R.id.item_market_head_info_host)
    public AutoRelativeLayout llInfoHost;
    @BindView(R.id.item_market_head_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_market_head_status)
    public ImageView ivStatus;
    @BindView(R.id.item_market_head_pic)
    public ImageView ivPic;
    @BindView(R.id.item_market_head_project_name)
    public TextView tvProjectName;
    @BindView(R.id.item_market_head_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_market_head_count)
    public TextView tvCount;
    @BindView(R.id.item_market_head_date)
    public FitTextView tvDate;
    @BindView(R.id.item_market_head_board)
    public RecyclerView rvBoard;
    @BindView(R.id.item_market_head_buy_count)
    public TextView tvBuyCount;

    @BindView(R.id.item_market_head_tech_host)
    public AutoRelativeLayout rlTech;
    @BindView(R.id.item_market_head_tech_title)
    public TextView tvTechTitle;
    @BindView(R.id.item_market_head_tech_value)
    public CustomDistributeValueLayout dvTech;
    @BindView(R.id.item_market_head_customer_host)
    public AutoRelativeLayout rlCustomer;
    @BindView(R.id.item_market_head_customer_value)
    public CustomDistributeValueLayout dvCustomer;

    @BindView(R.id.item_market_head_share)
    public AutoRelativeLayout rlShareHost;

    @BindView(R.id.item_market_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    // 活动类型：1 拼团，3 团购，5 砍价，6 秒杀，8 1分钱抽奖，21/22 活动卡
    public int marketType;
    /**
     * Taken from the item view in the constructor. Every dialog casts it to Activity, so those
     * casts fail unless the item view's context is an Activity.
     */
    public Context context;
    /**
     * Replaced on every bindData call. The click handlers and the static getMarketInfo read
     * whichever item was bound last.
     */
    public MarketInfo marketInfo;

    /**
     * Set once per holder by the constructor. Only the info-area click reads it; copy, delete,
     * stop, shelf, stock, share and distribution all use marketInfo.activityId instead.
     */
    public String activityId;

    @BindView(R.id.item_market_head_stock_host)
    public AutoLinearLayout llStockHost;

    @BindView(R.id.item_market_head_stock)
    public TextView tvStock;
    @BindView(R.id.item_market_head_sell)
    public TextView tvSell;

    /*
     * Operations For Marketing
     * Shows corresponding option
     * According to activity Status
     */

    @BindView(R.id.item_market_head_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.item_market_head_copy_host)
    public AutoLinearLayout llCopyHost;
    @BindView(R.id.item_market_head_delete_host)
    public AutoLinearLayout llDeleteHost;
    @BindView(R.id.item_market_head_down_host)
    public AutoLinearLayout llDownHost;
    @BindView(R.id.item_market_head_finish_host)
    public AutoLinearLayout llFinishHost;
    @BindView(R.id.item_market_head_share_host)
    public AutoLinearLayout llShareHost;
    @BindView(R.id.item_market_head_up_host)
    public AutoLinearLayout llUpHost;
    @BindView(R.id.item_market_head_line)
    public View line;
    @BindView(R.id.item_market_head_add_host)
    public AutoLinearLayout llAddHost;
    @BindView(R.id.item_market_head_distribute_host)
    public AutoLinearLayout llDistributeHost;
    @BindView(R.id.item_market_head_date_host)
    public AutoLinearLayout llDateHost;
    @BindView(R.id.item_market_head_distribute)
    public TextView tvDistributeSet;
    @BindView(R.id.item_market_head_pic_text)
    public TextView tvPic;

    /**
     * Receives the activity id from the caller, apart from the bound data, and keeps the item
     * view's context for starting screens and showing dialogs.
     */
    public MarketHeadHolder(View itemView, String activityId) {
        super(itemView);
        this.context = itemView.getContext();
        this.activityId = activityId;
    }

    @BindView(R.id.item_market_head_desc)
    public CustomTextView tvDesc;

    @Override
    public void bindData(List extra, int position, BaseAdapter2 adapter) {
        try {
            // Casts the row at position to MarketDetailData. A wrong element type or a bad index
            // throws, and the catch at the end of this method handles it.
            MarketDetailData data = (MarketDetailData) ((List) items).get(position);
            this.marketInfo = data.marketInfo;
            marketType = data.marketType;
            // nullToEmpty keeps status and releaseRole non-null. This matters because
            // setStatusIcon and updateOperations switch on status, and a switch on a null String
            // throws.
            String releaseRole = FormatUtils.nullToEmpty(marketInfo.releaseRole);//连锁还是单店
            String status = FormatUtils.nullToEmpty(marketInfo.activityStatus);//状态为未开始、进行中、已结束、已下架、定时上架
            String projectName = FormatUtils.nullToEmpty(marketInfo.projectName);//项目名称
            ImageLoader.loadThumbnail(marketInfo.activityLogo,ivPic);
            // Card types 21 and 22 read their distribution switches and values from
            // marketInfo.summary. Every other type reads the same-named fields directly on
            // marketInfo. The distribute-button handler in onViewClicked makes the same split.
            if (marketType ==21||marketType == 22){
                tvDesc.setVisibility("".equals(projectName)?View.GONE:View.VISIBLE);
                tvDesc.setFormattedText(projectName);
                // The picture caption shows only when cardStyleType is below 2.
                tvPic.setVisibility(marketInfo.cardStyleType<2?View.VISIBLE:View.GONE);
                tvName.setCardNameWithIcons(marketInfo.activityName,marketInfo.releaseRole,marketInfo.activityType);
                tvProjectName.setVisibility(View.GONE);
                //分销
                MarketInfoBoard summary = marketInfo.summary;
                // The button reads "设置分销" while distribution is not open yet, and "修改分销" once it
                // is open.
                tvDistributeSet.setText(!summary.isOpenDistribution?"设置分销":"修改分销");
                // Each distribution row shows only when the master switch and that row's own
                // switch are both on. The values are set either way, so a hidden row still holds
                // the current numbers.
                rlTech.setVisibility(summary.isTechOpen && summary.isOpenDistribution ? View.VISIBLE : View.GONE);
                dvTech.setValues(summary.techDistributionType, summary.techDistributionFirst, summary.techDistributionSecond);
                rlCustomer.setVisibility(summary.isPromoterOpen && summary.isOpenDistribution ? View.VISIBLE : View.GONE);
                dvCustomer.setValues(summary.promoterDistributionType, summary.promoterDistributionFirst, summary.promoterDistributionSecond);

            }else {
                tvDistributeSet.setText(!marketInfo.isOpenDistribution?"设置分销":"修改分销");
                tvDesc.setVisibility(View.GONE);
                tvPic.setVisibility(View.GONE);
                tvName.setNameWithIcon(marketInfo.activityName, marketInfo.useTimeType, marketInfo.releaseRole);
                // Hidden when the project name is empty. The prefixed text is still set, so an
                // empty name gives just "项目：".
                tvProjectName.setVisibility("".equals(projectName) ? View.GONE : View.VISIBLE);
                tvProjectName.setText("项目：" + projectName);
                //分销
                rlTech.setVisibility(marketInfo.isTechOpen && marketInfo.isOpenDistribution ? View.VISIBLE : View.GONE);
                dvTech.setValues(marketInfo.techDistributionType, marketInfo.techDistributionFirst, marketInfo.techDistributionSecond);
                rlCustomer.setVisibility(marketInfo.isPromoterOpen && marketInfo.isOpenDistribution ? View.VISIBLE : View.GONE);
                dvCustomer.setValues(marketInfo.promoterDistributionType, marketInfo.promoterDistributionFirst, marketInfo.promoterDistributionSecond);
            }
            setStatusIcon(status);
            // Bargain (type 5) shows its lowest price and all other types show the activity price.
            // Both that price and the original price are formatted with projectDuring.
            String price = marketType == 5 ? marketInfo.lowestPrice : marketInfo.activityPrice;
            plPrice.setPrice(FormatUtils.priceWithMinutes(price, marketInfo.projectDuring), FormatUtils.priceWithMinutes(marketInfo.originalPrice, marketInfo.projectDuring));
            tvDate.setText(FormatUtils.dateRangeText(marketInfo.startTime, marketInfo.endTime));
            tvTechTitle.setText(PrefsUtil.getTechTitle());

            // Types 3, 22, 5 and 6 show stock and sales and hide the team size. Types 1, 8 and 21
            // show the team size instead; for example, activityPeopleNum 3 gives "3人团".
            if (marketType == 3 ||
                    marketType == 22 ||
                    marketType == 5 ||
                    marketType == 6) {
                llStockHost.setVisibility(View.VISIBLE);
                tvStock.setText("库存：" + FormatUtils.nullToEmpty(marketInfo.inventory));
                tvSell.setText("销量：" + FormatUtils.nullToEmpty(marketInfo.realSellNum));
                tvCount.setVisibility(View.GONE);

            } else {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(marketInfo.activityPeopleNum + "人团");
                llStockHost.setVisibility(View.GONE);
            }

            // For group buy only, the date row shows just for the NOT_UPPER_SHELF status. Its text
            // is replaced by the scheduled shelf time, which overwrites the range set above. A
            // missing time parses to 0 before formatting.
            if (marketType == 3) {

                llDateHost.setVisibility(("NOT_UPPER_SHELF".equals(status)) ? View.VISIBLE : View.GONE);
                tvDate.setText(FormatUtils.formatYyDateTime(FormatUtils.parseLongOrZero(marketInfo.upperShelfTime)) + " 定时上架");
            }

            // updateOperations first hides every button, then switches on the ones the status
            // allows, or hides the whole row for chain releases.
            updateOperations(status, releaseRole);
            // Runs after the type and the buttons are set, because setBoard picks its layout from
            // marketType.
            setBoard(marketInfo);

            // The label text is always updated. For the lottery type with at least one purchase,
            // the label is then hidden.
            tvBuyCount.setText("购买记录(" + data.buyCount + ")");

            if (marketType == 8 && data.buyCount > 0) {
                tvBuyCount.setVisibility(View.GONE);
            }

            // The empty placeholder shows only when buyCount is 0 or below.
            llEmptyHost.setVisibility(data.buyCount > 0 ? View.GONE : View.VISIBLE);

            // A new listener is set on every bind. It reads marketType when clicked, not when it
            // is set.
            llInfoHost.setOnClickListener(view -> {
                Intent intent = new Intent(context, ProjectGroupEditActivity.class);
                // Types without their own case, such as 1, keep the ProjectGroupEditActivity
                // target chosen above.
                switch (marketType) {

                    case 3: {
                        intent = new Intent(context, GroupEditActivity.class);
                    }
                    break;
                    case 8: {
                        intent = new Intent(context, LotteryEditActivity.class);
                    }
                    break;
                    case 5:
                        intent = new Intent(context, BargainEditActivity.class);
                    break;
                    case 6://秒杀
                        intent = new Intent(context, SnipingEditActivity.class);

                        break;

                    case 21:
                    case 22:
                        intent = new Intent(context, ActivityCardEditActivity.class);
                        // Card types also pass their activityType as "category", because both card
                        // codes share one edit screen.
                        intent.putExtra("category",marketInfo.activityType);
                        break;
                }
                // Uses the id given to the constructor, not marketInfo.activityId.
                intent.putExtra("activityId", activityId);
                context.startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both share ids fall into the same branch below. Every other id runs its own branch.
     */
    @OnClick({R.id.item_market_head_up_host, R.id.item_market_head_down_host, R.id.item_market_head_copy_host, R.id.item_market_head_add_host,
            R.id.item_market_head_delete_host, R.id.item_market_head_finish_host,R.id.item_market_head_share,R.id.item_market_head_distribute_host,R.id.item_market_head_share_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_market_head_up_host:
                onShelfGroup();
                break;
            case R.id.item_market_head_down_host:
                offShelfGroup();
                break;
            case R.id.item_market_head_add_host:
                // The stock dialog passes the entered text to addStock through this method
                // reference, and addStock sends it unchanged.
                DialogLauncher.showAddStockDialog((Activity) context, this::addStock);
                break;
            case R.id.item_market_head_delete_host:

                // Picks the delete request by type code. Types without a case do nothing.
                switch (marketType) {
                    case 6:
                        deleteSecKill();
                        break;
                    case 3:
                        deleteGroupBuy();
                        break;
                    case 5:
                        deleteBargain();
                        break;
                    case 1:
                        deleteProjectGroup();
                        break;
                    case 21:
                    case 22:
                        deleteCardActivity();
                        break;
                    case 8:
                        deleteLottery();
                        break;

                }
                break;
            case R.id.item_market_head_copy_host:
                // Types without their own case below, including 1 and 3, open
                // ProjectGroupCopyActivity.
                Class toActivityClass = ProjectGroupCopyActivity.class;
                switch (marketType) {
                    case 8:
                        toActivityClass = LotteryCopyActivity.class;
                        break;
                    case 5:
                        toActivityClass = BargainCopyActivity.class;
                        break;
                    case 6://秒杀
                        toActivityClass = SnipingCopyActivity.class;
                        break;
                    case 21:
                    case 22:
                        toActivityClass = ActivityCardCopyActivity.class;
                        break;
                }
                Intent intent = new Intent(context, toActivityClass);
                // Every copy screen receives the source id and activityType as "category",
                // whatever the type.
                intent.putExtra("activityId", marketInfo.activityId);
                intent.putExtra("category",marketInfo.activityType);
                context.startActivity(intent);
                break;
            case R.id.item_market_head_finish_host:
                // Picks the stop request by type code. Types without a case, such as 3, do nothing
                // here.
                switch (marketType) {
                    case 1:
                        stopGroup();
                        break;
                    case 8:
                        stopLottery();
                        break;
                    case 5:
                        stopBargain();
                        break;
                    case 6://秒杀
                        stopSniping();
                        break;

                    case 21:
                    case 22:
                        stopCardActivity();
                        break;
                }
                break;
            case R.id.item_market_head_share://分享
            case R.id.item_market_head_share_host:
                Intent intent1 = new Intent(context, FestivalManagerActivity.class);
                // The share screen takes a subject type converted from the numeric code, the
                // activity id and a one-key-share flag.
                intent1.putExtra("type",FormatUtils.subjectTypeFromCode(marketType));
                intent1.putExtra("id",marketInfo.activityId);
                intent1.putExtra("one_key_share", true);
                intent1.putExtra("title", "一键分享");
                context.startActivity(intent1);
                break;

            case R.id.item_market_head_distribute_host:
                //修改分销比例
                intent1 = new Intent(context, DistributionScopeInfoActivity.class);
                intent1.putExtra("is_open", marketInfo.isOpenDistribution);
                // When distribution is still off, the promoter switch is passed as on. For
                // example, isOpenDistribution false and isPromoterOpen false give isPrOpen true.
                // Once distribution is open, the stored switch is passed.
                boolean isPrOpen = !marketInfo.isOpenDistribution || marketInfo.isPromoterOpen;
                String prType = FormatUtils.nullToEmpty(marketInfo.promoterDistributionType);
                // An empty or missing distribution type defaults to "RATIO". The same rule is
                // applied to the tech type below.
                prType = "".equals(prType) ? "RATIO" : prType;
                String prFirst = FormatUtils.nullToEmpty(marketInfo.promoterDistributionFirst);
                String prSecond = FormatUtils.nullToEmpty(marketInfo.promoterDistributionSecond);
                boolean isTeOpen = !marketInfo.isOpenDistribution || marketInfo.isTechOpen;
                String teType = FormatUtils.nullToEmpty(marketInfo.techDistributionType);
                teType = "".equals(teType) ? "RATIO" : teType;
                String teFirst = FormatUtils.nullToEmpty(marketInfo.techDistributionFirst);
                String teSecond = FormatUtils.nullToEmpty(marketInfo.techDistributionSecond);
                // Card types overwrite every value read above with the ones from summary. That
                // includes the "is_open" extra, because an Intent keeps only the last value put
                // under a key.
                if(marketType==21||marketType ==22){
                    MarketInfoBoard summary = marketInfo.summary;
                    // A card without a summary returns here, so no screen opens.
                    if(summary==null) return;
                    intent1.putExtra("is_open", summary.isOpenDistribution);
                     isPrOpen = !summary.isOpenDistribution || summary.isPromoterOpen;
                     prType = FormatUtils.nullToEmpty(summary.promoterDistributionType);
                    prType = "".equals(prType) ? "RATIO" : prType;
                     prFirst = FormatUtils.nullToEmpty(summary.promoterDistributionFirst);
                     prSecond = FormatUtils.nullToEmpty(summary.promoterDistributionSecond);
                     isTeOpen = !summary.isOpenDistribution || summary.isTechOpen;
                     teType = FormatUtils.nullToEmpty(summary.techDistributionType);
                    teType = "".equals(teType) ? "RATIO" : teType;
                     teFirst = FormatUtils.nullToEmpty(summary.techDistributionFirst);
                     teSecond = FormatUtils.nullToEmpty(summary.techDistributionSecond);
                }
                // Combines fixed item data (id, subject type, name, activity price, duration) with
                // the open flags, types and the first and second values worked out above.
                DistributionScope distributionScope = new DistributionScope(marketInfo.activityId, FormatUtils.subjectTypeFromCode(marketType), marketInfo.activityName, marketInfo.activityPrice, marketInfo.projectDuring, isPrOpen, prType, prFirst, prSecond, isTeOpen, teType, teFirst, teSecond);
                if (marketType == 5) {
                    // Bargain additionally carries its lowest price, because the activity price
                    // alone does not cover it.
                    distributionScope.lowestPrice = marketInfo.lowestPrice;
                }
                intent1.putExtra("data", distributionScope);
                context.startActivity(intent1);
                break;
        }
    }


    /**
     * The request is sent only when the user confirms. Cancelling the dialog sends nothing.
     */
    private void deleteSecKill() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该秒杀",
                () -> {
                    ApiClient.createService(SecKillApi.class)
                            .deleteSecKill(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackOne(this, context));
                });
    }

    /**
     * Stopping cannot be undone, as the confirm text says. The request is sent only from the
     * confirm action.
     */
    private void stopSniping() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此秒杀？",
                () -> {
                    ApiClient.createService(SecKillApi.class)
                            .stopSecKill(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackFive(this, context));
                });
    }

    /**
     * Same confirm-then-request flow as deleteSecKill, but through BargainApi.
     */
    private void deleteBargain() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该砍价",
                () -> {
                    ApiClient.createService(BargainApi.class)
                            .deleteBargain(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackTwo(this, context));
                });
    }

    /**
     * Same confirm-then-request flow as stopSniping, but through BargainApi.
     */
    private void stopBargain() {
        DialogLauncher.showConfirmDialog((Activity) context,
                "结束后将无法再恢复，确定立即结束此砍价？",
                () -> {
                    ApiClient.createService(BargainApi.class)
                            .stopBargain(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackSix(this, context));
                });
    }

    /**
     * Group buy is deleted through MarketApi.deleteItems, unlike the other types, which each use
     * their own API.
     */
    private void deleteGroupBuy() {

        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该团购",
                () -> {

                    ApiClient.createService(MarketApi.class)
                            .deleteItems(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackThree(this, context));

                });

    }

    /**
     * The lottery is deleted through GroupActivityApi.deleteActivity after confirmation.
     */
    private void deleteLottery(){
        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该1分钱抽奖",
                () -> {

                    ApiClient.createService(GroupActivityApi.class)
                            .deleteActivity(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackFour(this, context));

                });
    }
    /**
     * Project group (type 1) is deleted through ActivityApi.deleteActivity after confirmation.
     */
    private void deleteProjectGroup() {

        DialogLauncher.showConfirmDialog((Activity) context,
                "确定删除该拼团",
                () -> {

                    ApiClient.createService(ActivityApi.class)
                            .deleteActivity(marketInfo.activityId)
                            .compose(new ResponseTransformer())
                            .timeout(1000, TimeUnit.MILLISECONDS)
                            .subscribeWith(new MarketHeadCallbackNine(this, context));

                });
    }

    //结束1分钱抽奖：先查询开奖信息，再确认结束
    private void stopLottery() {
        // Unlike the other actions, this asks the server for stop info first. It shows the confirm
        // dialog only after that request succeeds, so the text can depend on the current counts.
        ApiClient.createService(GroupActivityApi.class)
                .getStopInfo(marketInfo.activityId)
                .compose(new ResponseTransformer())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LotteryCustomerInfo>() {
                    @Override
                    public void onSuccess(LotteryCustomerInfo data) {
                        // Puts joinNum and lowestOpenNum inside braces in the message. For
                        // example, 5 and 3 give "({5}人)" and "({3}人)". The text goes to
                        // FormatUtils.highlightPlaceholder together with the two int arguments.
                        CharSequence desc = FormatUtils.highlightPlaceholder("当前拼团成功人数({" + data.joinNum + "}人)，已满足最低开奖人数限制({" + data.lowestOpenNum + "}人)，系统将会在现有拼团成功的客人中抽取中奖者。尚未拼团成功的订单将自动拼团失败。", -16733458, -13487566);
                        // When data.isOpen is true, the dialog shows the count message above.
                        // Otherwise it shows a fixed text.
                        DialogLauncher.showCharSequenceConfirmDialog((Activity) context,
                                data.isOpen ? desc : "尚未拼团成功的订单将自动拼团失败，系统会生成虚拟中奖信息。",
                                "取消",
                                "立即结束",
                                () -> ApiClient.createService(GroupActivityApi.class)
                                        .stopActivity(getMarketInfo(MarketHeadHolder.this).activityId)
                                        .compose(new ResponseTransformer())
                                        .timeout(1000, TimeUnit.MILLISECONDS)
                                        .subscribeWith(new MarketHeadItemCallback(this, getContext(MarketHeadHolder.this))),
                                null);
                    }
                });
    }

    //结束拼团
    private void stopGroup() {
        // The confirm text depends on isFictitiousGroup, which decides whether the text says
        // unfinished groups will succeed or will fail and be refunded.
        String message = marketInfo.isFictitiousGroup ? "结束后将无法再恢复，尚未拼团成功的，将自动拼团成功。确定立即结束此拼团？" : "结束后将无法再恢复，尚未拼团成功的，将自动拼团失败，发起退款。确定立即结束此拼团？";

        DialogLauncher.showConfirmDialog((Activity) context,
                message,
                () -> ApiClient.createService(ActivityApi.class)
                        .stopActivity(marketInfo.activityId)
                        .compose(new ResponseTransformer())
                        .timeout(1000, TimeUnit.MILLISECONDS)
                        .subscribeWith(new MarketHeadCallbackSeven(this, context)));
    }

    private void deleteCardActivity(){
        // Card activities are deleted by id plus activityType, because codes 21 and 22 share
        // ActivityCardService.
        DialogLauncher.showConfirmDialog((Activity)context,"确定删除该活动卡",()->
        ApiClient.createService(ActivityCardService.class)
                .deleteActivity(marketInfo.activityId,marketInfo.activityType)
                .compose(new ResponseTransformer())
                .timeout(1000,TimeUnit.MILLISECONDS)
                .subscribeWith(new MarketHeadCallbackTen(this, context)));
    }
    private void stopCardActivity(){
        // Stops a card activity by id and activityType, but only after the irreversible-stop
        // confirmation.
        DialogLauncher.showConfirmDialog((Activity)context,"结束后将无法再恢复，确定立即结束此活动卡？",()->
                ApiClient.createService(ActivityCardService.class)
                        .stopActivity(marketInfo.activityId,marketInfo.activityType)
                        .compose(new ResponseTransformer())
                        .timeout(1000,TimeUnit.MILLISECONDS)
                        .subscribeWith(new MarketHeadCallbackEight(this, context)));
    }
    //团购上架
    private void onShelfGroup() {
        // Puts the group buy on the shelf after confirmation, through MarketApi.onShelf.
        DialogLauncher.showConfirmDialog((Activity) context, "确定上架该团购", () -> ApiClient.createService(MarketApi.class)
                .onShelf(marketInfo.activityId)
                .compose(new ResponseTransformer())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new MarketHeadCallbackEleven(this, context)));
    }

    //团购下架
    private void offShelfGroup() {
        // Takes the group buy off the shelf after confirmation, through MarketApi.offShelf.
        DialogLauncher.showConfirmDialog((Activity) context, "确定下架该团购", () -> ApiClient.createService(MarketApi.class)
                .offShelf(marketInfo.activityId)
                .compose(new ResponseTransformer())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new MarketHeadCallbackTwelve(this, context)));
    }

    /**
     * No confirm step here, because the stock dialog has already collected the amount. On success
     * it posts event 147 through ResourceUtils; failures are left to ApiCallback.
     */
    private void addStock(String stock) {
        ApiClient.createService(MarketApi.class)
                .addInventory(marketInfo.activityId, stock)
                .compose(new ResponseTransformer())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(147);
                    }
                });
    }

    /**
     * A status that matches no case, including an empty one, leaves the icon set by the previous
     * bind.
     */
    private void setStatusIcon(String status) {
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

            case "HAVE_UPPER_SHELF":
                ivStatus.setImageResource(R.mipmap.icon_group_up);
                break;

            case "NOT_UPPER_SHELF":
                ivStatus.setImageResource(R.mipmap.icon_group_timer);
                break;

            case "WITHDRAW":
                ivStatus.setImageResource(R.mipmap.icon_group_down);
                break;

            case "SELLOUT":
                ivStatus.setImageResource(R.mipmap.icon_group_sold);
                break;
        }
    }

    /**
     * Every visibility is reset first, so a recycled holder keeps no button from an earlier
     * status.
     */
    private void updateOperations(String status, String releaseRole) {
        llOptHost.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        rlShareHost.setVisibility(View.GONE);
        llCopyHost.setVisibility(View.GONE);
        llDeleteHost.setVisibility(View.GONE);
        llDownHost.setVisibility(View.GONE);
        llFinishHost.setVisibility(View.GONE);
        llShareHost.setVisibility(View.GONE);
        llUpHost.setVisibility(View.GONE);
        llAddHost.setVisibility(View.GONE);
        llDistributeHost.setVisibility(View.GONE);
        // A status that matches no case leaves the row and line visible with every button hidden.
        switch (status) {

            case "TO_START":
                // Chain releases hide the whole button row and show the separate share area
                // instead. Single-store releases get copy, delete and share.
                if ("CHAIN".equals(releaseRole)) {
                    llOptHost.setVisibility(View.GONE);
                    rlShareHost.setVisibility(View.VISIBLE);
                } else {
                    llCopyHost.setVisibility(View.VISIBLE);
                    llDeleteHost.setVisibility(View.VISIBLE);
                    llShareHost.setVisibility(View.VISIBLE);
                    // The lottery gets no distribute button while it has not started or is in
                    // progress. The shelf-based statuses below show that button without checking
                    // the type.
                    if (marketType!=8){
                        llDistributeHost.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case "IN_PROGRESS":
                if ("CHAIN".equals(releaseRole)) {
                    llOptHost.setVisibility(View.GONE);
                    rlShareHost.setVisibility(View.VISIBLE);
                } else {
                    llCopyHost.setVisibility(View.VISIBLE);
                    llFinishHost.setVisibility(View.VISIBLE);
                    llShareHost.setVisibility(View.VISIBLE);
                    if (marketType!=8){
                        llDistributeHost.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case "FINISH":
                // A finished chain release hides both the button row and the divider line, and no
                // share area is shown.
                if ("CHAIN".equals(releaseRole)) {
                    llOptHost.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    llCopyHost.setVisibility(View.VISIBLE);
                    llDeleteHost.setVisibility(View.VISIBLE);
                }
                break;

            case "HAVE_UPPER_SHELF":
                if ("CHAIN".equals(releaseRole)){
                    llOptHost.setVisibility(View.GONE);
                    rlShareHost.setVisibility(View.VISIBLE);
                } else {
                    llShareHost.setVisibility(View.VISIBLE);
                    llDownHost.setVisibility(View.VISIBLE);
                    llDistributeHost.setVisibility(View.VISIBLE);
                }
                break;

            // Scheduled-to-shelf and withdrawn items share one rule: shelve, delete and distribute
            // for single stores, and nothing for chains.
            case "NOT_UPPER_SHELF":
            case "WITHDRAW":
                if ("CHAIN".equals(releaseRole)) {
                    llOptHost.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    llUpHost.setVisibility(View.VISIBLE);
                    llDeleteHost.setVisibility(View.VISIBLE);
                    llDistributeHost.setVisibility(View.VISIBLE);
                }
                break;

            // A sold-out item can be taken down, given more stock or have its distribution
            // changed. Adding stock leads to addStock.
            case "SELLOUT":
                if ("CHAIN".equals(releaseRole)) {
                    llOptHost.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    llDownHost.setVisibility(View.VISIBLE);
                    llAddHost.setVisibility(View.VISIBLE);
                    llDistributeHost.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds the statistics cells for the item's type and sets the grid's column count. Each
     * branch installs a new adapter and layout manager on every bind.
     */
    private void setBoard(MarketInfo info) {

        List<MarketBoard> list = new ArrayList<>();

        // Card types show two cells in two columns. If summary is null, the method returns before
        // setting an adapter, so the grid keeps whatever it showed before.
        if (marketType==21||marketType ==22){
            MarketInfoBoard summary = info.summary;
            if (summary == null ) return;
            // With distribution set up, the cells are total and distribution sales, each an amount
            // plus an order count. Without it, they are the order count and the order amount.
            if (summary.isSetDistribution) {
                MarketBoard boardOne = new MarketBoard();
                boardOne.title = "累计成交";
                boardOne.content = FormatUtils.moneyText(summary.totalOrderAmt);
                boardOne.count = FormatUtils.nullToEmpty(summary.totalOrderNum) + "笔";

                MarketBoard boardTwo = new MarketBoard();
                boardTwo.title = "分销成交";
                boardTwo.content = FormatUtils.moneyText(summary.totalOrderDistributionAmt);
                boardTwo.count = FormatUtils.nullToEmpty(summary.totalOrderDistributionNum) + "笔";

                list.add(boardOne);
                list.add(boardTwo);

            } else {
                MarketBoard boardOne = new MarketBoard();
                boardOne.title = "累计订单数";
                boardOne.content = FormatUtils.nullToEmpty(summary.totalOrderNum) + "笔";
                // A null count marks a cell with no secondary count line; the order count itself
                // goes in content.
                boardOne.count = null;

                MarketBoard boardTwo = new MarketBoard();
                boardTwo.title = "累计订单金额";
                boardTwo.content = FormatUtils.moneyText(summary.totalOrderAmt);
                boardTwo.count = null;
                list.add(boardOne);
                list.add(boardTwo);
            }
            MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
            int column = 2;
            rvBoard.setAdapter(adapter);
            rvBoard.setLayoutManager(new GridLayoutManager(context, column));
            return;
        }
        // The lottery has six plain-number stats. Two empty boards bring the total to eight cells,
        // which fill exactly two rows of the four-column grid.
        if (marketType == 8) {
            MarketBoard boardOne = new MarketBoard();
            boardOne.title = "待成团数";
            boardOne.content = FormatUtils.nullToEmpty(info.waitGroupNum);
            list.add(boardOne);

            MarketBoard boardTwo = new MarketBoard();
            boardTwo.title = "已成团数";
            boardTwo.content = FormatUtils.nullToEmpty(info.alreadyGroupNum);
            list.add(boardTwo);

            MarketBoard boardThree = new MarketBoard();
            boardThree.title = "累计订单数";
            boardThree.content = FormatUtils.nullToEmpty(info.totalOrderNum);
            list.add(boardThree);

            MarketBoard boardFour = new MarketBoard();
            boardFour.title = "发出奖品数";
            boardFour.content = FormatUtils.nullToEmpty(info.totalWinPrizeNum);
            list.add(boardFour);

            MarketBoard boardFive = new MarketBoard();
            boardFive.title = "待核销奖品数";
            boardFive.content = FormatUtils.nullToEmpty(info.waitSettlePrizeNum);
            list.add(boardFive);

            MarketBoard boardSix = new MarketBoard();
            boardSix.title = "已核销奖品数";
            boardSix.content = FormatUtils.nullToEmpty(info.alreadySettlePrizeNum);
            list.add(boardSix);

            list.add(new MarketBoard());
            list.add(new MarketBoard());

            MarketBoardAdapter adapter = new MarketBoardAdapter(list);
            int column = 4;
            rvBoard.setAdapter(adapter);
            rvBoard.setLayoutManager(new GridLayoutManager(context, column));
        } else {
            // Other types always show total, settled and pending cells, plus a distribution cell
            // when isSetDistribution is true.
            MarketBoard boardOne = new MarketBoard();
            boardOne.title = "累计成交";
            boardOne.content = FormatUtils.moneyText(info.totalOrderAmt);
            boardOne.count = FormatUtils.nullToEmpty(info.totalOrderNum) + "笔";
            list.add(boardOne);

            if (info.isSetDistribution) {
                MarketBoard boardFive = new MarketBoard();
                boardFive.title = "分销成交";
                boardFive.content = FormatUtils.moneyText(info.totalOrderDistributionAmt);
                boardFive.count = FormatUtils.nullToEmpty(info.totalOrderDistributionNum) + "笔";
                list.add(boardFive);
            }

            MarketBoard boardTwo = new MarketBoard();
            boardTwo.title = "已核销";
            boardTwo.content = FormatUtils.moneyText(info.alreadySettleAmt);
            boardTwo.count = FormatUtils.nullToEmpty(info.alreadySettleNum) + "笔";
            list.add(boardTwo);

            MarketBoard boardThree = new MarketBoard();
            boardThree.title = "待核销";
            boardThree.content = FormatUtils.moneyText(info.waitSettleAmt);
            boardThree.count = FormatUtils.nullToEmpty(info.waitSettleNum) + "笔";
            list.add(boardThree);

            MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
            // The column count equals the number of cells, so they sit in one row. For example,
            // isSetDistribution true gives 4 cells in 4 columns, and false gives 3 in 3.
            int column = info.isSetDistribution?4:3;
            rvBoard.setAdapter(adapter);
            rvBoard.setLayoutManager(new GridLayoutManager(context, column));
        }

    }

    /**
     * A static accessor so code outside the holder's own scope, such as the callback in
     * stopLottery, can reach the holder's context.
     */
    public static Context getContext(MarketHeadHolder holder) {
        return holder.context;
    }

    /**
     * Returns the MarketInfo stored by the latest bindData. It is null if the holder has not been
     * bound yet.
     */
    public static MarketInfo getMarketInfo(MarketHeadHolder holder) {
        return holder.marketInfo;
    }

}
