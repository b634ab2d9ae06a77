package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退款列表 接口返回data数据
 */
public class RefundList implements Serializable {
	/**
	 * Timestamps are boxed Longs and may be null; unboxing a null into long throws
	 * NullPointerException.
	 */
	public Long applyRefundTime;          // 申请退款时间(时间戳)
	public String orderId;                // 订单Id
	public String orderNo;                // 订单编号
	public String activityCategory;       // 活动分类(1拼团  2 预约团队2)
	public String activityCategoryName;   // 活动分类名称(预约团，拼团)
	/**
	 * Text code: "1" pending, "2" refunded, "5" rejected with refundReason set.
	 */
	public String refundStatus;           // 退款状态( 1未处理未放款 2 已处理已放款 5 已处理驳回返款)
	public String refundStatusName;       // 退款状态名称(未处理未放款已处理已放款已处理驳回返款-驳回时显示原因)
	public String activityName;           // 活动名称
	public String activityLogo;           // 活动图片
	public String buyChannelName;         // 购买渠道名称(例如: 美团点评)
	public String buyChannelLogo;         // 购买渠道logo
	public String projectDuring;          // 项目时长
	public String activityPrice;          // 活动拼团价格
	public String originalPrice;          // 项目原价
	public int refundFailNum;             // 退款失败笔数
	public boolean hasSettle;             // true:订单已核销 false：订单没有核销
	/**
	 * Boxed like applyRefundTime; null-check it before unboxing.
	 */
	public Long settleTime;               // 核销时间(时间戳)
	public boolean isShowAll;             // true:点击加载隐藏项展示全部
	public boolean isShow;
	public boolean isChief;               // 是否团长
	public String userPhone;              // 下单人手机号
	public String userAvatar;             // 下单人头像
	public String userNick;               // 下单人昵称
	public String refundReason;           // 退款原因(驳回时)
	public String applyRefundId;          // 申请退款Id
	public String releaseRole;            // 活动发布者角色(0总店-普通拼团 非0店铺-至尊拼团项目 -1品牌)
	public String totalNum;               // 总数量
	public String refundNum;              // 退款数量
	public String refundFee;              // 申请退款金额
	/**
	 * inRefundNum is an int while totalNum and refundNum are strings; convert before comparing
	 * them.
	 */
	public int inRefundNum;               // 退款中数量
	public ArrayList<WriteOff> settleList;           // 核销列表
	public ArrayList<StoreOrderGoods> goodsList;  // 退款商品（套餐拼团加商品情况）
}
