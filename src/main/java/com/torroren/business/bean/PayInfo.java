/*
 * Collects what a bill can be paid with: pay methods, whole and specific prefer lists, rooms,
 * string amounts, voucher time and member details.
 */
package com.torroren.business.bean;

import java.util.List;

public class PayInfo {
	public List<PayMethod> payList;
	public List<Prefer> wholePreferList;
	public List<Prefer> specifyPreferList;
	public List<RoomManager> roomList;

	public String receivedAmt;// 账单可使用金额(不包括优惠券)
	public String voucherAmt;// 可使用优惠券金额
	public String exceptPreferReceivedAmt;// 单一支付显示的金额(排除已选择的账户支付,优惠劵用时下单)
	public long voucherTime;// 可使用优惠券时间
	public String memberId;// 会员id
	public String reservePayPrice;// 预约时收费金额
	public VipMemberManager memberInfo;// 会员信息
}
