package com.torroren.business.bean;

public class Param {
	/**
	 * Every flag defaults to false when not assigned, so a missing setting reads as off.
	 */
	public boolean isReserveMsg;             // 预约消息提醒
	public boolean isMemcardMsg;             // 会员卡消息提示
	public boolean isAllowToSeePhoneNumber;  // 允许对应的技师查看会员手机号
	public boolean isOrderFinishAutoFree;    // 开启项目锁钟，当订单服务结束时，若订单状态为已结账，则自动恢复下钟技师为空闲状态
	public boolean isNeedOnDownClock;        // 预约订单是否需要上下钟
	public boolean isAutoOnClock;            // 预约排钟是否自动上钟
	public boolean isReserveCharge;          // 预约是否收费
	public boolean isAllowAddReserve;        // 允许加钟预约
	public boolean isAutoLockTechTime;       // 是否自动锁定技师时间
	public boolean isAllowPlaceOrder;        // 是否允许手动下单
	public boolean isReserveHidePhoneNo;     // 预约是否隐藏客户手机号
	public boolean isMemberConsumeMsgVerify; // 会员消费时验证码校验
	public boolean isMemberListHidePhoneNo;  // 会员列表是否隐藏手机号
	public boolean isMemberDetailHidePhoneNo;// 会员详情是否隐藏手机号
	public boolean isMemberReserveCharge;    // 会员预约是否需要付款
	public boolean isOpenReward;             // 是否开启奖励
	public String techTitle;                 // 技师职称
	/**
	 * rewardModel picks which value applies: 0 reads rewardAmt, 1 reads rewardThreshold.
	 */
	public int rewardModel;                  // 转客资需求走奖励模式   0：金额   1：积分
	public String rewardAmt;                 // 转客资需求走奖励模式-金额
	public String rewardThreshold;           // 转客资需求走奖励模式-积分
	public String reserveRemindPhone;        // 预约到店提醒电话
	public boolean isServiceFinishAutoDown;  // 服务结束自动下钟
	/**
	 * An unset value is 0, which matches neither rule 1 nor rule 2.
	 */
	public int reserveComputeWay;            // 预约结账计算规则：1,礼券项目 >  直接下单项目  >  赠送、体验项目；2，直接下单项目 >  赠送、体验项目 > 礼券项目
	public boolean isReserveNotChargeAutoAccept;  // 自动接单-开启后，非收费项目自动接受预约，不需人工操作
	public boolean isReserveChargeAutoAccept;     // 自动接单-开启后，收费项目自动接受预约，不需人工操作
}
