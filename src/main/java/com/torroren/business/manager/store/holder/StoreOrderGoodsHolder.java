/*
 * Fills one goods row of a store order from a StoreOrderGoods item, showing either a status label
 * or a selection icon depending on the mode fixed at construction. bindData reads the holder's
 * current item and sets the picture, name, spec, price and count. In mode 0 it also calls
 * buildStatusText, which turns the pay and delivery status strings into a label. The annotated
 * view fields are assigned by StoreOrderGoodsHolder_ViewBinding.
 */
package com.torroren.business.manager.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.view.CustomGoodsNameLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class StoreOrderGoodsHolder extends BaseViewHolder<StoreOrderGoods> {

    @BindView(R.id.item_store_order_goods_pic) public ImageView ivGoodsPic;
    @BindView(R.id.item_store_order_goods_name) public CustomGoodsNameLayout nlGoodsName;
    @BindView(R.id.item_store_order_goods_standard) public TextView tvGoodsStandard;
    @BindView(R.id.item_store_order_goods_price) public TextView tvGoodsPrice;
    @BindView(R.id.item_store_order_goods_count) public TextView tvGoodsCount;
    @BindView(R.id.item_store_order_goods_status) public TextView tvGoodsStatus;
    @BindView(R.id.item_store_order_goods_select) public ImageView ivGoodsSelect;
    @BindView(R.id.item_store_order_goods_line) public View line;

    /**
     * Display mode, set once in the constructor: 0 shows the status label, 2 shows neither label
     * nor icon, and any other value shows the selection icon in place of the label.
     */
    public int mode;

    public StoreOrderGoodsHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    /**
     * Maps the pay status and delivery status to a label. The pay status must be non-null, because
     * switching on a null String throws NullPointerException; a null delivery status counts as unknown.
     * An unknown pay status, or PAY with an unknown delivery status, returns the default "已支付".
     */
    private String buildStatusText(String payStatus, String expressageStatus) {
        // Two-stage lookup: the pay string is first reduced to a local code, with -1 for anything
        // unmatched, and the code then picks the text. For example REFUND_FAIL gives 3 and 退款失败,
        // while an unknown string keeps -1 and the default.
        int status = -1;
        switch (payStatus) {
            case "PAY":
                status = 0;
                break;
            case "REFUND":
                status = 1;
                break;
            case "INREFUND":
                status = 2;
                break;
            case "REFUND_FAIL":
                status = 3;
                break;
        }
        String text = "已支付";
        switch (status) {
            case 0:
                // Only reached when the pay status is PAY; for example UNPICKUP maps to 3 and
                // yields 待取货, while PICKUP maps to 2 and yields 已取货.
                int expressStatus = -1;
                switch (expressageStatus == null ? "" : expressageStatus) {
                    case "RELEASE":
                        expressStatus = 0;
                        break;
                    case "UNRELEASE":
                        expressStatus = 1;
                        break;
                    case "PICKUP":
                        expressStatus = 2;
                        break;
                    case "UNPICKUP":
                        expressStatus = 3;
                        break;
                }
                switch (expressStatus) {
                    case 0:
                        text = "已发货";
                        break;
                    case 1:
                        text = "待发货";
                        break;
                    case 2:
                        text = "已取货";
                        break;
                    case 3:
                        text = "待取货";
                        break;
                }
                break;
            case 1:
                text = "已退款";
                break;
            case 2:
                text = "退款中";
                break;
            case 3:
                text = "退款失败";
                break;
        }
        return text;
    }

    @Override
    public void bindData(List<StoreOrderGoods> items, int position, BaseAdapter2<StoreOrderGoods> baseAdapter) {
        // Modes 0 and 2 hide the selection icon; only mode 0 shows the status text
        if (mode == 0 || mode == 2) {
            ivGoodsSelect.setVisibility(View.GONE);
            if (mode == 0) {
                tvGoodsStatus.setVisibility(View.VISIBLE);
                tvGoodsStatus.setText(buildStatusText(item.payStatus, item.expressageStatus));
            } else {
                tvGoodsStatus.setVisibility(View.GONE);
            }
        } else {
            tvGoodsStatus.setVisibility(View.GONE);
            ivGoodsSelect.setVisibility(View.VISIBLE);
            // The icon follows the item's select flag, so every rebind redraws it to match the
            // current item.
            if (item.select) {
                ivGoodsSelect.setImageResource(R.mipmap.icon_selected);
            } else {
                ivGoodsSelect.setImageResource(R.mipmap.icon_single_un_selected);
            }
        }
        // These fields are set the same way in every mode; nullable strings go through
        // FormatUtils.nullToEmpty, and the price goes through FormatUtils.trimTrailingZero before
        // the ￥ prefix is added.
        ImageLoader.loadDefaultImage(FormatUtils.nullToEmpty(item.goodsLogo), ivGoodsPic);
        nlGoodsName.setGoodsName(item.goodsName, item.releaseRole);
        tvGoodsStandard.setText(FormatUtils.nullToEmpty(item.propertiesName));
        tvGoodsPrice.setText("￥" + FormatUtils.trimTrailingZero(item.goodsPrice));
        tvGoodsCount.setText("x" + FormatUtils.nullToEmpty(item.buyNum));
        // The divider shows on every row except the last: with 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
