/*
 * Renders the header of a goods detail list: picture, shelf status, name, prices, stock and sales,
 * the two distribution channel rows, a grid of marketing figures and the purchase count. The
 * constructor stores the product id used by the info row, and init wires that row's click.
 * bindData fills every view from the GoodsDetailData at the bound position and keeps its
 * StoreGoodsInfo in goodsInfo. The share and distribution click handlers read that stored
 * goodsInfo, so they depend on bindData having run first.
 */
package com.torroren.business.manager.store.holder;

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
import com.torroren.business.bean.GoodsDetailData;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.manager.distribute.ui.DistributionScopeInfoActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.product.ui.ProductInfoActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomDistributeValueLayout;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.market.MarketBoardListAdapter;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// 商品详情头部
public class GoodsHeadHolder extends BaseViewHolder {

    @BindView(R.id.item_goods_head_ll_info_host)
    public AutoRelativeLayout llInfoHost;
    @BindView(R.id.item_goods_head_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_goods_head_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_goods_head_date)
    public TextView tvDate;
    @BindView(R.id.item_goods_head_stock)
    public TextView tvStock;
    @BindView(R.id.item_goods_head_sell)
    public TextView tvSell;

    @BindView(R.id.item_goods_head_tech_host)
    public AutoRelativeLayout rlTech;
    @BindView(R.id.item_goods_head_tech_title)
    public TextView tvTechTitle;
    @BindView(R.id.item_goods_head_tech_value)
    public CustomDistributeValueLayout dvTech;
    @BindView(R.id.item_goods_head_customer_host)
    public AutoRelativeLayout rlCustomer;
    @BindView(R.id.item_goods_head_customer_value)
    public CustomDistributeValueLayout dvCustomer;

    @BindView(R.id.item_goods_head_pic)
    public ImageView ivPic;
    @BindView(R.id.item_goods_head_status)
    public ImageView ivStatus;

    @BindView(R.id.item_goods_head_distribute_host)
    public AutoLinearLayout llDistributeHost;
    @BindView(R.id.item_goods_head_distribute)
    public TextView tvDistributeSet;
    @BindView(R.id.item_goods_head_share_host)
    public AutoLinearLayout llShareHost;

    @BindView(R.id.item_goods_head_board)
    public RecyclerView rvBoard;

    @BindView(R.id.item_goods_head_buy_count)
    public TextView tvBuyCount;
    @BindView(R.id.item_goods_head_empty_host)
    public AutoLinearLayout llEmptyHost;

    public Context context;
    /**
     * Set by bindData and read by onViewClicked; it stays null until the first bind.
     */
    public StoreGoodsInfo goodsInfo;
    public String productId; // 链接商品

    public GoodsHeadHolder(View view, String productId) {
        super(view);
        context = view.getContext();
        this.productId = productId;
    }

    @Override
    public void init() {
        super.init();
        // The info row opens ProductInfoActivity with the id given to the constructor, not with
        // goodsInfo.goodsId.
        llInfoHost.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductInfoActivity.class);
            intent.putExtra("id", productId);
            context.startActivity(intent);
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        try {
            // The record is read from the inherited extra field, cast to a list of GoodsDetailData
            // and indexed by position; the list parameter is not read. If this line or any later
            // one throws, for example on a failed cast or a null goodsInfo, the catch prints the
            // stack trace and the remaining views keep what they showed before.
            GoodsDetailData detailData = ((List<GoodsDetailData>) extra).get(position);
            goodsInfo = detailData.goodsInfo;

            ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(goodsInfo.goodsLogo), ivPic);
            // The status goes through nullToEmpty because a switch on a null String throws.
            setStatusImage(FormatUtils.nullToEmpty(goodsInfo.goodsStatus));
            tvName.setNameWithIcon(goodsInfo.goodsName, 0, goodsInfo.releaseRole);
            plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(goodsInfo.goodsPrice), "￥" + FormatUtils.trimTrailingZero(goodsInfo.originalPrice));
            tvStock.setText("剩余库存：" + FormatUtils.nullToEmpty(goodsInfo.inventory));
            tvSell.setText("销量：" + FormatUtils.nullToEmpty(goodsInfo.realSellNum));
            // upperShelfTime is parsed to a long, with zero used when it cannot be parsed, before
            // it is formatted as a date.
            tvDate.setText(FormatUtils.formatYyDateTime(FormatUtils.parseLongOrZero(goodsInfo.upperShelfTime)) + " 定时上架");

            // Each channel row shows only when distribution is open and that channel is on. For
            // example, isOpenDistribution true with isTechOpen false hides the tech row. The
            // values are still set while a row is hidden.
            rlTech.setVisibility(goodsInfo.isTechOpen && goodsInfo.isOpenDistribution ? View.VISIBLE : View.GONE);
            dvTech.setValues(goodsInfo.techDistributionType, goodsInfo.techDistributionFirst, goodsInfo.techDistributionSecond);
            rlCustomer.setVisibility(goodsInfo.isPromoterOpen && goodsInfo.isOpenDistribution ? View.VISIBLE : View.GONE);
            dvCustomer.setValues(goodsInfo.promoterDistributionType, goodsInfo.promoterDistributionFirst, goodsInfo.promoterDistributionSecond);
            tvDistributeSet.setText(goodsInfo.isOpenDistribution ? "修改分销" : "设置分销");

            bindMarketBoard(goodsInfo);

            tvBuyCount.setText("购买记录(" + detailData.buyCount + ")");
            // The empty placeholder shows when buyCount is zero or negative, so a count of 0 gives
            // 购买记录(0) together with the placeholder.
            llEmptyHost.setVisibility(detailData.buyCount <= 0 ? View.VISIBLE : View.GONE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.item_goods_head_distribute_host, R.id.item_goods_head_share_host})
    public void onViewClicked(View view) {
        // Both cases read goodsInfo, which is only set once bindData has run.
        switch (view.getId()) {
            case R.id.item_goods_head_share_host: // 分享一下
                Intent intent = new Intent(context, FestivalManagerActivity.class);
                // The share screen gets the type GOODS, the goods id and a flag asking for one-key
                // sharing.
                intent.putExtra("type", "GOODS");
                intent.putExtra("id", goodsInfo.goodsId);
                intent.putExtra("one_key_share", true);
                intent.putExtra("title", "一键分享");
                context.startActivity(intent);
                break;

            case R.id.item_goods_head_distribute_host:
                Intent ii = new Intent(context, DistributionScopeInfoActivity.class);
                ii.putExtra("is_open", goodsInfo.isOpenDistribution);
                // While distribution is not yet open, both channels are offered as on; once it is
                // open, each channel follows its own flag. So isOpenDistribution false gives
                // openCustomer true whatever isPromoterOpen holds, and true with isPromoterOpen
                // false gives false.
                boolean openCustomer = !goodsInfo.isOpenDistribution || goodsInfo.isPromoterOpen;
                String customerType = FormatUtils.nullToEmpty(goodsInfo.promoterDistributionType);
                // An empty or null customer type falls back to RATIO; the tech type below gets the
                // same fallback.
                if ("".equals(customerType)) { customerType = "RATIO"; }
                String customerValueOne = FormatUtils.nullToEmpty(goodsInfo.promoterDistributionFirst);
                String customerValueTwo = FormatUtils.nullToEmpty(goodsInfo.promoterDistributionSecond);
                boolean openTech = !goodsInfo.isOpenDistribution || goodsInfo.isTechOpen;
                String techType = FormatUtils.nullToEmpty(goodsInfo.techDistributionType);
                if ("".equals(techType)) { techType = "RATIO"; }
                String techValueOne = FormatUtils.nullToEmpty(goodsInfo.techDistributionFirst);
                String techValueTwo = FormatUtils.nullToEmpty(goodsInfo.techDistributionSecond);
                // Everything the scope screen needs travels in one DistributionScope, tagged
                // MALLGOODS and carrying an empty string in its fifth argument.
                ii.putExtra("data", new DistributionScope(
                        goodsInfo.goodsId, "MALLGOODS", goodsInfo.goodsName, goodsInfo.goodsPrice,
                        "", openCustomer, customerType, customerValueOne, customerValueTwo,
                        openTech, techType, techValueOne, techValueTwo));
                context.startActivity(ii);
                break;
        }
    }

    // 营销数据看板
    private void bindMarketBoard(StoreGoodsInfo goodsInfo) {
        // Boards are added in display order: total deals, optional distribution deals, unshipped
        // orders, then orders not yet picked up in store.
        List<MarketBoard> marketBoards = new ArrayList<>();

        MarketBoard cashOut = new MarketBoard();
        cashOut.title = "累计成交";
        cashOut.content = FormatUtils.moneyText(goodsInfo.totalOrderAmt);
        cashOut.count = FormatUtils.nullToEmpty(goodsInfo.totalOrderNum) + "笔";
        marketBoards.add(cashOut);

        // The distribution board depends on isSetDistribution, which is a different flag from the
        // isOpenDistribution that controls the channel rows.
        if (goodsInfo.isSetDistribution) {
            MarketBoard cashOutDistribution = new MarketBoard();
            cashOutDistribution.title = "分销成交";
            cashOutDistribution.content = FormatUtils.moneyText(goodsInfo.totalOrderDistributionAmt);
            cashOutDistribution.count = FormatUtils.nullToEmpty(goodsInfo.totalOrderDistributionNum) + "笔";
            marketBoards.add(cashOutDistribution);
        }

        MarketBoard stockCashOut = new MarketBoard();
        stockCashOut.title = "未发货订单数";
        stockCashOut.content = FormatUtils.nullToEmpty(goodsInfo.unreleaseNum);
        marketBoards.add(stockCashOut);

        MarketBoard saveClientNum = new MarketBoard();
        saveClientNum.title = "未到店取货数";
        saveClientNum.content = FormatUtils.nullToEmpty(goodsInfo.unpickupNum);
        marketBoards.add(saveClientNum);

        // A new adapter and a new layout manager are created on every bind.
        MarketBoardListAdapter adapter = new MarketBoardListAdapter(marketBoards);
        rvBoard.setAdapter(adapter);
        // The span count equals the number of boards, 4 with the distribution board and 3 without,
        // so all boards sit in a single row.
        rvBoard.setLayoutManager(new GridLayoutManager(context, goodsInfo.isSetDistribution ? 4 :3));
    }

    private void setStatusImage(String status) {
        // A status other than the four cases leaves ivStatus as it was.
        switch (status) {
            case "HAVE_UPPER_SHELF":
                ivStatus.setImageResource(R.mipmap.icon_group_up);
                break;

            case "SELLOUT":
                ivStatus.setImageResource(R.mipmap.icon_group_sold);
                break;

            case "WITHDRAW":
                ivStatus.setImageResource(R.mipmap.icon_group_down);
                break;

            case "NOT_UPPER_SHELF":
                ivStatus.setImageResource(R.mipmap.icon_group_timer);
                // Only the timed-listing status changes tvDate's visibility; the other cases leave
                // it untouched.
                tvDate.setVisibility(View.VISIBLE);
                break;
        }
    }

}
