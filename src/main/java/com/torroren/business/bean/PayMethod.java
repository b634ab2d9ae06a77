package com.torroren.business.bean;

public class PayMethod {
	public int payId;
	public int payNo;
	public String payName;// 支付名称
	/**
	 * Amounts are kept as strings and must be parsed before any arithmetic.
	 */
	public String payAmt;// 支付金额
	public String etPrice;// 支付方式金额/优惠金额
	public boolean isMulti;// 是否微信切换
	public boolean isSelected;// 是否选中

	public String cardName;// 会员卡项名
	public String cardId;// 会员卡项id
	public String cardDiscount;// 会员卡项折扣
	public String cardBalance;// 会员卡项余额
	public String payLogo;// 支付图标Url地址
}
