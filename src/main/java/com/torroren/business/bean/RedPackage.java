package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 代金券
 */
public class RedPackage implements Serializable {
	public String activityId;          // 活动id
	/**
	 * A text code: "0" not started, "1" running, "5" ended; compare as strings.
	 */
	public String activityStatus;      // 活动状态(（0-未开始，1-进行中，5-已结束)）
	public String activityDescription; // 领取说明
	public String startDate;           // 活动开始时间
	public String endDate;             // 活动结束时间
	/**
	 * Boxed Longs may be null; check them before unboxing into long.
	 */
	public Long startTime;             // 活动开始时间戳(格式化用)
	public Long endTime;               // 活动结束时间戳(格式化用)
	public String inventory;           // 活动总库存
	public boolean isShowTech;         // 是否显示技师--发放
	public int activityPeopleNum;      // 活动参加人数

	public boolean isVirtual;          // 1虚拟，0普通 （默认为普通代金券）
	public boolean isBuyActivitySend;  // 开启购买拼团活动后，送此代金券
	public boolean isTechSend;         // 开启有效技师发放
	public boolean isFirstOpenSend;    // 开启首次发放代金券时--1代金券发放人数限制
	public boolean isCommentSend;      // 开启评论后发放此代金券
	public String expityDuring;        // 是否自定义--购买次日开启
	/**
	 * 0 uses the fixed redPacketAmt and 1 a random amount between minAmt and maxAmt.
	 */
	public int useCondition;           // (0固定--1随机)
	public double floatingRatio;       // 付款金额浮动比例

	public int redPacketType;          // 代金卷部分
	public String conditionAmt; //使用门槛
	public String maxAmt; // 浮动最高
	public String minAmt; // 浮动最低
	public String redPacketAmt; // 代金券金额  项目折扣
	public String items; // 适用项目
	public ArrayList<RedPackItem> detailList; // 虚拟列表
}
