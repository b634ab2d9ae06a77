/*
 * Fills one product row of a management list and wires its actions. bindData writes image, name,
 * prices, stock, sales and scheduled time from the bound item, and picks which flags, menu and
 * action button show from goodsStatus, saleFlag and releaseRole. The more menu, set up in init,
 * opens a popup of labels from buildMoreOptions, and a chosen label goes through performMoreAction
 * to a copy screen or a confirm dialog. Each confirm or stock dialog ends in one GoodsService
 * call. Click handlers read item and position when they fire, so they act on whatever row is bound
 * at that moment.
 */
package com.torroren.business.manager.product.holder;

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
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.product.ui.ProductCopyActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import manager.product.ProductEditCallback;
import manager.product.ProductSaveCallback;
import manager.product.ProductStatusCallback;

import app.api.product.GoodsService;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ImageLoader;

import app.chart.OperatorPopup;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

public class ProductManagerHolder extends BaseViewHolder<StoreGoodsInfo> {

    @BindView(R.id.item_product_manager_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_product_manager_price)
    public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_product_manager_offline)
    public TextView tvOffline;
    @BindView(R.id.item_product_manager_online)
    public TextView tvOnline;

    @BindView(R.id.item_product_manager_left)
    public TextView tvLeft;
    @BindView(R.id.item_product_manager_sale)
    public TextView tvSale;
    @BindView(R.id.item_product_manager_time)
    public TextView tvTime;

    @BindView(R.id.item_product_manager_head)
    public ImageView ivPic;
    @BindView(R.id.item_product_manager_opt_host)
    public AutoRelativeLayout rlOptHost;

    @BindView(R.id.item_product_manager_more_host)
    public AutoLinearLayout llMoreHost;
    @BindView(R.id.item_product_manager_tv_more)
    public TextView tvMore;
    @BindView(R.id.item_product_manager_iv_more)
    public ImageView ivMore;
    @BindView(R.id.item_product_manager_share)
    public TextView tvShare;

    @BindView(R.id.item_product_manager_space)
    public View space;

    /**
     * Taken from the row view; the dialog code casts it to Activity, so the row must be inflated
     * with an Activity context or the cast throws ClassCastException.
     */
    public Context context;

    public ProductManagerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Labels must match those built in buildMoreOptions exactly, and an unknown label does
     * nothing. The copy label starts ProductCopyActivity with the goods id; the other two only
     * open a confirm dialog.
     */
    private void performMoreAction(String more) {
        switch (more) {
            case "复制":
                Intent intent = new Intent(context, ProductCopyActivity.class);
                intent.putExtra("id", item.goodsId);
                context.startActivity(intent);
                break;
            case "下架":
                confirmOffline();
                break;
            case "删除":
                confirmDelete();
                break;
        }
    }

    /**
     * The copy label is always first; on-shelf and sold-out goods also get the take-down label,
     * unshelved and withdrawn goods get the delete label, and any other status, including empty,
     * gets copy alone. Example: SELLOUT gives copy, then take-down.
     */
    private List<String> buildMoreOptions(String status) {
        List<String> list = new ArrayList<>();
        list.add("复制");
        switch (status) {
            case "HAVE_UPPER_SHELF":
            case "SELLOUT":
                list.add("下架");
                break;
            case "NOT_UPPER_SHELF":
            case "WITHDRAW":
                list.add("删除");
                break;
        }
        return list;
    }

    /**
     * Nothing is sent unless the user confirms; the delete result goes to ProductEditCallback,
     * built with this holder and the context.
     */
    private void confirmDelete() {
        DialogLauncher.showConfirmDialog((Activity) context, "确定删除该产品", () -> {
            // throttleFirst passes the first emission and drops any others arriving within one
            // second of it.
            ApiClient.createService(GoodsService.class)
                    .deleteGoods(item.goodsId)
                    .compose(new ResponseTransformer<>())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new ProductEditCallback(this, context));
        });
    }

    /**
     * Same flow as confirmDelete, but the withdraw request reports to ProductStatusCallback.
     */
    private void confirmOffline() {
        DialogLauncher.showConfirmDialog((Activity) context, "确定下架该产品", () -> {
            ApiClient.createService(GoodsService.class)
                    .withdrawGoods(item.goodsId)
                    .compose(new ResponseTransformer<>())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new ProductStatusCallback(this, context));
        });
    }

    /**
     * Reached from the action button of unshelved or withdrawn goods; the on-shelf request reports
     * to ProductSaveCallback.
     */
    private void confirmOnShelf() {
        DialogLauncher.showConfirmDialog((Activity) context, "确定上架该产品", () -> {
            ApiClient.createService(GoodsService.class)
                    .upperShelfGoods(item.goodsId)
                    .compose(new ResponseTransformer<>())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeWith(new ProductSaveCallback(this, context));
        });
    }

    @Override
    public void init() {
        super.init();
        // Set in init, not bindData, so one listener serves every item the recycled holder shows,
        // reading items and position at click time.
        llMoreHost.setOnClickListener(view -> {
            RecyclerView recyclerView = listener.getRecyclerView();
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Only LinearLayoutManager offers findFirstVisibleItemPosition, so with any other
            // manager the click does nothing.
            if (manager instanceof LinearLayoutManager) {
                // Null status becomes empty so the string switch in buildMoreOptions cannot throw.
                List<String> options = buildMoreOptions(FormatUtils.nullToEmpty(items.get(position).goodsStatus));
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                int first = linear.findFirstVisibleItemPosition();
                // Rows two or more places below the first visible row use direction 0, others
                // direction 2. Example: first visible 5, row 7 gives 2, so direction 0; row 6
                // gives 1, so direction 2.
                if (position - first >= 2) {
                    boolean success = new OperatorPopup.PopupBuilder()
                            .anchor(tvMore)
                            .setDirection(0)
                            .setItems(options)
                            .setOnDismissListener(() -> ivMore.setImageResource(R.mipmap.operator_down))
                            .onItemClick((popupAdapter, itemView, index) -> performMoreAction(options.get(index)))
                            .show();
                    // The arrow flips to operator_up only if the popup actually showed; the
                    // dismiss listener sets it back to operator_down.
                    if (success) {
                        ivMore.setImageResource(R.mipmap.operator_up);
                    }
                } else {
                    boolean success = new OperatorPopup.PopupBuilder()
                            .anchor(tvMore)
                            .setDirection(2)
                            .setItems(options)
                            .setOnDismissListener(() -> ivMore.setImageResource(R.mipmap.operator_down))
                            .onItemClick((popupAdapter, itemView, index) -> performMoreAction(options.get(index)))
                            .show();
                    if (success) {
                        ivMore.setImageResource(R.mipmap.operator_up);
                    }
                }
            }
        });
    }

    @Override
    public void bindData(List<StoreGoodsInfo> items, int position, BaseAdapter2<StoreGoodsInfo> adapter) {
        ImageLoader.loadThumbnail(item.goodsLogo, ivPic);

        tvName.setNameWithIcon(item.goodsName, 0, item.releaseRole);

        // The original price is shown, prefixed with ￥, only when its parsed amount is above zero;
        // otherwise the second price slot gets an empty string, leaving just the sale price.
        String originalPrice = FormatUtils.trimTrailingZero(item.originalPrice);
        if (FormatUtils.parseDoubleOrZero(originalPrice) > 0) {
            originalPrice = "￥" + originalPrice;
        } else {
            originalPrice = "";
        }
        plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.goodsPrice), originalPrice);

        // saleFlag 1 shows only tvOffline, 2 only tvOnline, and any other value both.
        switch (item.saleFlag) {
            case 1:
                tvOffline.setVisibility(View.VISIBLE);
                tvOnline.setVisibility(View.GONE);
                break;
            case 2:
                tvOffline.setVisibility(View.GONE);
                tvOnline.setVisibility(View.VISIBLE);
                break;
            default:
                tvOffline.setVisibility(View.VISIBLE);
                tvOnline.setVisibility(View.VISIBLE);
                break;
        }

        String status = FormatUtils.nullToEmpty(item.goodsStatus);
        tvLeft.setText("剩余库存：" + FormatUtils.nullToEmpty(item.inventory));
        tvSale.setText("销量：" + FormatUtils.nullToEmpty(item.realSellNum));

        // Built for every row but shown only for NOT_UPPER_SHELF goods.
        String text = FormatUtils.formatYyDateTime(FormatUtils.parseLongOrZero(item.upperShelfTime)) + " 定时上架";
        tvTime.setText(text);
        tvTime.setVisibility("NOT_UPPER_SHELF".equals(status) ? View.VISIBLE : View.GONE);

        // 连锁发布的产品
        if ("CHAIN".equals(item.releaseRole)) {
            // For CHAIN goods the more menu is hidden, and the action area is hidden for
            // NOT_UPPER_SHELF and WITHDRAW goods and shown for any other status.
            llMoreHost.setVisibility(View.GONE);
            rlOptHost.setVisibility(("NOT_UPPER_SHELF".equals(status) || "WITHDRAW".equals(status)) ? View.GONE : View.VISIBLE);
        } else {
            // Both are set visible again so a holder that showed CHAIN goods before does not keep
            // them hidden.
            llMoreHost.setVisibility(View.VISIBLE);
            rlOptHost.setVisibility(View.VISIBLE);
        }

        // Reset first, since the HAVE_UPPER_SHELF branch may hide it and the holder is reused
        // across rows.
        tvShare.setVisibility(View.VISIBLE);

        switch (FormatUtils.nullToEmpty(item.goodsStatus)) {
            case "HAVE_UPPER_SHELF":
                if (item.saleFlag == 1) {
                    tvShare.setVisibility(View.GONE);
                }
                tvShare.setText("一键分享");
                tvShare.setOnClickListener(view -> {
                    // Opens FestivalManagerActivity with type GOODS, this goods id and the
                    // one_key_share flag set.
                    Intent intent = new Intent(context, FestivalManagerActivity.class);
                    intent.putExtra("type", "GOODS");
                    intent.putExtra("id", item.goodsId);
                    intent.putExtra("one_key_share", true);
                    intent.putExtra("title", "一键分享");
                    context.startActivity(intent);
                });
                break;
            case "SELLOUT":
                tvShare.setText("增加库存");
                tvShare.setOnClickListener(view -> {
                    // Goods with a non-empty skuList get the per-SKU stock dialog feeding
                    // submitGoodsStatus; others get the single stock dialog feeding
                    // submitGoodsTag.
                    if (item.skuList != null && item.skuList.size() > 0) {
                        DialogLauncher.showAddStandardStockDialog((Activity) context,
                                item.skuList, value -> submitGoodsStatus(value));
                    } else {
                        DialogLauncher.showAddStockDialog((Activity) context, value -> submitGoodsTag(value));
                    }
                });
                break;
            case "NOT_UPPER_SHELF":
            case "WITHDRAW":
                tvShare.setText("立即上架");
                tvShare.setOnClickListener(view -> confirmOnShelf());
                break;
        }

        // The space view is hidden only on the last row of the holder's items list.
        space.setVisibility(position == this.items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the dialog value as the third addInventory argument with an empty second one, and
     * posts event 128 on success.
     */
    private void submitGoodsStatus(String value) {
        ApiClient.createService(GoodsService.class)
                .addInventory(item.goodsId, "", value)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(128);
                    }
                });
    }

    /**
     * Mirrors submitGoodsStatus with the value in the second argument and the third left empty.
     */
    private void submitGoodsTag(String value) {
        ApiClient.createService(GoodsService.class)
                .addInventory(item.goodsId, value, "")
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(128);
                    }
                });
    }
}
