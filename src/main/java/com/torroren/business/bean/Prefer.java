/*
 * Represents one prefer entry as a DateItem, where getId returns preferId and getName returns
 * preferName, so code working through DateItem sees only those two fields. An entry can nest more
 * Prefer entries in preferList and childList. Amounts are kept as strings, alongside the
 * selection, reserve and visibility flags.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class Prefer implements DateItem, Serializable {
	/**
	 * 优惠卷信息
	 */
	public int preferId;
	public String preferName;
	public String preferNo;
	public String preferValue;// 挂靠类型对应的值

	public String consumeDiscount; // 折扣

	public String discountPrice; // 折现

	public String etPrice;

	public boolean isSelected;

	public boolean isReserve;

	public String redPacketPrice; // 优惠券挂靠2，-1金额时，用来记录使用的金额

	public List<Prefer> preferList;// 子类

	public boolean isShow;// 是否展示

	public List<Prefer> childList; // 新加优惠券挂靠值子列表-(-2(指定二级分类))

	@Override
	public int getId() {
		return preferId;
	}

	@Override
	public String getName() {
		return preferName;
	}

	// (-7 单项支付显示子项--)
	public String methodName;

	// (-7 单项支付显示子项--)
	public String preferAmt;
	public String methodAmt;
	public int methodId;

	// (-10 单项支付显示子项-)
	public int preferChildId;
	public String preferChildName;
}
