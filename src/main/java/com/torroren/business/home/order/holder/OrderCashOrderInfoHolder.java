/*
 * Binds the CashInfo held in extra to the order summary row of the cash screen: total price, the
 * discount list, the selected prefers and the pay price that results. The constructor wires two
 * RecyclerViews to their adapters. bindData fills both adapters from CashInfo, then calls
 * refreshPayPrice, which subtracts the discount sum and each selected prefer's etPrice from
 * totalPrice. Tapping tvPrefer opens a dialog over the full preferList, merges the dialog's result
 * back into that same list by preferId, and posts event 3035. onPriceChanged lets outside code
 * recompute the pay price after an amount changes.
 */
package com.torroren.business.home.order.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.Prefer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogLauncher;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;
import app.adapter.FullDividerDecoration;

import app.order.adapter.CashPreferAdapter;
import app.order.adapter.CashDiscountAdapter;

public class OrderCashOrderInfoHolder extends BaseViewHolder {

    @BindView(R.id.item_order_cash_order_info_tv_price)
    public TextView tvPrice;

    @BindView(R.id.item_order_cash_order_info_rv_discount)
    public RecyclerView rvDiscount;

    @BindView(R.id.item_order_cash_order_info_tv_prefer)
    public TextView tvPrefer;

    @BindView(R.id.item_order_cash_order_info_ll_discount)
    public AutoLinearLayout llDiscount;

    @BindView(R.id.item_order_cash_order_info_tv_pay_price)
    public TextView tvPayPrice;

    @BindView(R.id.item_order_cash_order_info_discount_line)
    public View discountLine;

    @BindView(R.id.item_order_cash_order_info_rv_prefer)
    public RecyclerView rvPrefer;

    public final CashDiscountAdapter discountAdapter;
    public final CashPreferAdapter preferAdapter;

    /**
     * rvPrefer and rvDiscount are used right after super returns, so the bound views must exist by
     * then. Both adapters start with null items and are filled in bindData.
     */
    public OrderCashOrderInfoHolder(View itemView) {
        super(itemView);
        rvPrefer.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        preferAdapter = new CashPreferAdapter(null);
        rvPrefer.setAdapter(preferAdapter);
        rvPrefer.addItemDecoration(new FullDividerDecoration(itemView.getContext()));

        rvDiscount.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        discountAdapter = new CashDiscountAdapter(null);
        rvDiscount.setAdapter(discountAdapter);
        rvDiscount.addItemDecoration(new DividerDecoration(itemView.getContext()));

    }

    @Override
    public void init() {
        super.init();
        // The dialog gets the live preferList cast to ArrayList, so extra must be a CashInfo whose
        // preferList is an ArrayList at click time, or the cast throws ClassCastException.
        tvPrefer.setOnClickListener(v -> DialogLauncher.showOrderCashPreferDialog(
                (Activity) itemView.getContext(),
                (ArrayList<Prefer>) ((CashInfo) extra).preferList,
                newPreferList -> {

                    // A null result leaves the list untouched and posts no event.
                    if (newPreferList == null) return;

                    // Only isSelected is copied, into the existing objects with a matching
                    // preferId, so the list and the adapter tag keep the same instances. A prefer
                    // that ends up deselected also loses its typed amount, so selecting it again
                    // starts blank.
                    for (Prefer oldPrefer : ((CashInfo) extra).preferList) {
                        for (Prefer newPrefer : newPreferList) {
                            if (oldPrefer.preferId != newPrefer.preferId) continue;
                            oldPrefer.isSelected = newPrefer.isSelected;
                            if (!oldPrefer.isSelected) {
                                oldPrefer.etPrice = "";
                            }
                        }
                    }

                    ResourceUtils.postEvent(3035);

                }
        ));
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {

        // Any other extra skips the bind and leaves the views as they were last bound.
        if (!(extra instanceof CashInfo)) return;
        preferAdapter.setTag(extra);
        // Only selected prefers are listed, and the adapter also gets the whole CashInfo as its
        // tag.
        preferAdapter.setItems(getSelectedPrefers());

        // The divider line is hidden when discountList is null or empty.
        discountLine.setVisibility(
                (((CashInfo) extra).discountList == null || ((CashInfo) extra).discountList.isEmpty()) ? View.GONE : View.VISIBLE);
        discountAdapter.setItems(((CashInfo) extra).discountList);

        // The discount area is hidden when preferList is null or empty; it depends on preferList,
        // not on discountList.
        llDiscount.setVisibility(
                (((CashInfo) extra).preferList == null || ((CashInfo) extra).preferList.size() == 0) ? View.GONE : View.VISIBLE
        );

        tvPrice.setText("￥" + ((CashInfo) extra).totalPrice);
        refreshPayPrice();

    }

    /**
     * Returns a new list, empty when preferList is null, so setItems never gets null from here.
     */
    private List<Prefer> getSelectedPrefers() {
        List<Prefer> list = new ArrayList<>();
        if (((CashInfo) extra).preferList == null) return list;
        for (Prefer prefer : ((CashInfo) extra).preferList) {
            if (prefer.isSelected) {
                list.add(prefer);
            }
        }
        return list;
    }

    /**
     * Casts extra without checking it, so it relies on callers having a CashInfo in extra. For
     * example, totalPrice 100, discounts 5 and 3, and one selected prefer with etPrice 10 give 100
     * - 8 = 92, then 92 - 10 = 82. Unselected prefers are skipped whatever their etPrice holds.
     */
    private void refreshPayPrice() {

        // 总价 - 所有 ‘后台计算折扣’ = clientprice
        // clientprice - 自定义 ‘客户优惠’ = payprice

        String discountTotal = calcDiscountTotal();
        // 计算折扣结余
        String clientPrice = DecimalMath.subtractStrings(((CashInfo) extra).totalPrice, discountTotal);

        if (((CashInfo) extra).preferList != null) {
            for (Prefer prefer : ((CashInfo) extra).preferList) {
                if (prefer.isSelected) {
                    clientPrice = DecimalMath.subtractStrings(clientPrice, prefer.etPrice);
                }
            }
        }

        tvPayPrice.setText("￥" + FormatUtils.trimTrailingZero(clientPrice));

    }

    /**
     * Starts from "0" and adds each discountPrice with addStringsScale2. It returns "0" when extra
     * is not a CashInfo or discountList is null.
     */
    private String calcDiscountTotal() {
        String totalDiscount = "0";
        if (!(extra instanceof CashInfo) || ((CashInfo) extra).discountList == null) {
            return totalDiscount;
        }

        for (Prefer prefer : ((CashInfo) extra).discountList) {
            totalDiscount = DecimalMath.addStringsScale2(totalDiscount, prefer.discountPrice);
        }
        return totalDiscount;
    }

    /**
     * Always recomputes the pay price; only when sorce is 1 does it also ask the prefer adapter to
     * refresh its holders.
     */
    public void onPriceChanged(int sorce) {
        refreshPayPrice();
        if (sorce == 1) {
            preferAdapter.refreshPreferHolder();
        }
    }

}
