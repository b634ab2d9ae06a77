package com.torroren.business.view;

import android.app.Activity;

import app.util.NumberFormatUtil;
import model.GoodsItem;

/**
 * The details of a product sold in an order (event 2032 of the older order details screen):
 * name, count, unit price and amount.
 */
public class GoodsPopup extends InfoPopup {

    public GoodsPopup(Activity activity, GoodsItem goods, int orderId) {
        super(activity, "小项详情");
        if (goods == null) {
            line("订单信息已更新，请重新操作");
            return;
        }
        line("订单号：" + orderId);
        line("名称：" + goods.getName());
        line("数量：" + NumberFormatUtil.format(goods.getGoodNum()));
        line("单价：￥" + NumberFormatUtil.format(goods.getPrice()));
        line("金额：￥" + NumberFormatUtil.format(goods.getPrice() * goods.getGoodNum()));
    }
}
