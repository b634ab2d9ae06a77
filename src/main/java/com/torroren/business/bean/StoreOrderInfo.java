/*
 * Full store order: order numbers, payment time and channel, totals and pay breakdown, status,
 * shipping or pickup info, goods lines, buyer and receiver details, counts of goods awaiting
 * pickup and release, and location.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreOrderInfo implements Serializable {

    public String orderNo;
    public String orderId;
    public String tradeNo;
    /**
     * payTime and createTime are boxed Longs that stay null until set, so check for null before
     * unboxing.
     */
    public Long payTime;
    public String buyChannelName;
    public String buyShopName;
    public String totalPiece;
    /**
     * Amounts such as orderPrice, carriage and actuallyPrice are strings; parse them before doing
     * any arithmetic.
     */
    public String orderPrice;
    public String carriage;
    public ArrayList<StoreOrderPay> payList;
    public String orderStatus;
    public String actuallyPrice;
    public String addressDetail;
    public boolean isExpired;
    public boolean isGive;
    public int totalRow;
    /**
     * shippingInfo and pickupInfo are separate references, and either may be null on a given
     * order, so check each one before reading it.
     */
    public StoreOrderAddress shippingInfo;
    public StorePickInfo pickupInfo;
    public ArrayList<StoreOrderGoods> goodsList;
    /** 自用 */
    public String receiverName;
    public String buyerPhone;
    public String userPhone;
    public int packageNum;
    /** 已发货 {已发货/全部发货} */
    public String expressageStatus;

    /** 订单操作 */
    public Long createTime;
    public String area;
    public int unPickUpGoodsNum;
    public int unReleaseGoodsNum;
    public String buyerAvatar;

    /** 门店统计订单详情 */
    public String addressInfo;
    public String payMethodName;
    /** 买家昵称 */
    public String buyerNick;
    /** 收货人 */
    public String userNick;
    /** 收货人头像 */
    public String userAvatar;

    public String province;
    public String city;

}
