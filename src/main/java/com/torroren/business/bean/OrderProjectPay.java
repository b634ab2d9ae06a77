/*
 * Holds the payment state of one project line at checkout: its name, id and version, price
 * strings, flags for which discounts and cards apply, quantity bought, and how many units each
 * payment kind already covers. Group purchase and times-card counts each keep a current and a
 * previous value in separate fields. Every field is public and also has a getter and setter. clone
 * gives an independent copy, because every field is a primitive or a String.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 项目支付信息，用于Serializable传递
 */
public class OrderProjectPay implements Cloneable, Serializable {
	/**
	 * 支付类型
	 */
	public static final int PAYTYPE_MT = 1;
	/**
	 * These are plain int codes 1 to 4, and nothing in this class reads them, so no field is
	 * checked against them.
	 */
	public static final int PAYTYPE_DZ = 2;
	public static final int PAYTYPE_NM = 3;
	public static final int PAYTYPE_TIMESCARD = 4;

	public String projectName;// 项目名称
	public int projectId;// 项目id
	public int projectVersion;// 项目版本号
	public String projectPrice;// 项目价格
	/**
	 * A new instance counts as market price and as usable with a times card, while the group,
	 * discount and half flags start false. Java sets every other int to 0 and every String to
	 * null.
	 */
	public boolean isMarketPrice = true;// 项目是否市场价
	public boolean isGroup = false;// 项目是否团购至宝
	public boolean isCanDiscount = false;// 项目是否可打折
	public boolean isDiscount = false;// 项目是否已打折
	public boolean isHalf = false;// 是否是半价项目（酒水中）
	public boolean isCanTimesCard = true;// 项目是否可用次卡
	public int projectNum;// 购买数量
	/**
	 * Stored exactly as given, with no check against the PAYTYPE codes.
	 */
	public int payedType;// 酒水选择的类型
	/**
	 * Each payed count is set on its own, and the class never compares them with projectNum, so
	 * any limit on their total has to be kept by the caller.
	 */
	public int projectPayedNum = 0;// 已付数量
	public int groupPayedNum = 0;// 已付数量 团购至宝
	/**
	 * The old values are separate fields. Setting groupPayedNum leaves oldGroupPayedNum unchanged,
	 * so the previous count must be copied before the current one changes.
	 */
	public int oldGroupPayedNum = 0;// 之前已付数量 团购至宝

	public int timesCardPayedNum = 0;// 已付数量 时效卡
	public int oldTimesCardPayedNum = 0;// 之前已付数量 时效卡

	public int vipCardPayedNum = 0;// 已付数量 vip专属卡项
	// 酒水特有字段
	public String projectMtPrice;
	public String projectDzPrice;
	public String projectNmPrice;

	public int totalTimes;// 总次数(散购计次项目)

	public int getGroupPayedNum() {
		return groupPayedNum;
	}

	public int getOldGroupPayedNum() {
		return oldGroupPayedNum;
	}

	public int getOldTimesCardPayedNum() {
		return oldTimesCardPayedNum;
	}

	public int getPayedType() {
		return payedType;
	}

	public String getProjectDzPrice() {
		return projectDzPrice;
	}

	public int getProjectId() {
		return projectId;
	}

	public String getProjectMtPrice() {
		return projectMtPrice;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectNmPrice() {
		return projectNmPrice;
	}

	public int getProjectNum() {
		return projectNum;
	}

	public int getProjectPayedNum() {
		return projectPayedNum;
	}

	public String getProjectPrice() {
		return projectPrice;
	}

	public int getProjectVersion() {
		return projectVersion;
	}

	public int getTimesCardPayedNum() {
		return timesCardPayedNum;
	}

	public int getTotalTimes() {
		return totalTimes;
	}

	public int getVipCardPayedNum() {
		return vipCardPayedNum;
	}

	public boolean isCanDiscount() {
		return isCanDiscount;
	}

	public boolean isCanTimesCard() {
		return isCanTimesCard;
	}

	public boolean isDiscount() {
		return isDiscount;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public boolean isHalf() {
		return isHalf;
	}

	public boolean isMarketPrice() {
		return isMarketPrice;
	}

	public void setCanDiscount(boolean isCanDiscount) {
		this.isCanDiscount = isCanDiscount;
	}

	public void setCanTimesCard(boolean isCanTimesCard) {
		this.isCanTimesCard = isCanTimesCard;
	}

	public void setDiscount(boolean isDiscount) {
		this.isDiscount = isDiscount;
	}

	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public void setGroupPayedNum(int groupPayedNum) {
		this.groupPayedNum = groupPayedNum;
	}

	public void setHalf(boolean isHalf) {
		this.isHalf = isHalf;
	}

	public void setMarketPrice(boolean isMarketPrice) {
		this.isMarketPrice = isMarketPrice;
	}

	public void setOldGroupPayedNum(int oldGroupPayedNum) {
		this.oldGroupPayedNum = oldGroupPayedNum;
	}

	public void setOldTimesCardPayedNum(int oldTimesCardPayedNum) {
		this.oldTimesCardPayedNum = oldTimesCardPayedNum;
	}

	public void setPayedType(int payedType) {
		this.payedType = payedType;
	}

	public void setProjectDzPrice(String projectDzPrice) {
		this.projectDzPrice = projectDzPrice;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setProjectMtPrice(String projectMtPrice) {
		this.projectMtPrice = projectMtPrice;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectNmPrice(String projectNmPrice) {
		this.projectNmPrice = projectNmPrice;
	}

	public void setProjectNum(int projectNum) {
		this.projectNum = projectNum;
	}

	public void setProjectPayedNum(int projectPayedNum) {
		this.projectPayedNum = projectPayedNum;
	}

	public void setProjectPrice(String projectPrice) {
		this.projectPrice = projectPrice;
	}

	public void setProjectVersion(int projectVersion) {
		this.projectVersion = projectVersion;
	}

	public void setTimesCardPayedNum(int timesCardPayedNum) {
		this.timesCardPayedNum = timesCardPayedNum;
	}

	public void setTotalTimes(int totalTimes) {
		this.totalTimes = totalTimes;
	}

	public void setVipCardPayedNum(int vipCardPayedNum) {
		this.vipCardPayedNum = vipCardPayedNum;
	}

	@Override
	public String toString() {
		// Builds a one-line dump of most fields, with the String fields in single quotes.
		// oldGroupPayedNum and oldTimesCardPayedNum are not printed, so read them directly when
		// tracing count changes.
		return "OrderProjectPay{groupPayedNum=" + groupPayedNum + ", projectName='" + projectName + "', projectId="
				+ projectId + ", projectVersion=" + projectVersion + ", projectPrice='" + projectPrice + "', "
				+ "isMarketPrice=" + isMarketPrice + ", isGroup=" + isGroup + ", isCanDiscount=" + isCanDiscount + ", "
				+ "isDiscount=" + isDiscount + ", isHalf=" + isHalf + ", isCanTimesCard=" + isCanTimesCard
				+ ", projectNum=" + projectNum + ", payedType=" + payedType + ", projectPayedNum=" + projectPayedNum
				+ ", timesCardPayedNum=" + timesCardPayedNum + ", vipCardPayedNum=" + vipCardPayedNum
				+ ", projectMtPrice='" + projectMtPrice + "', projectDzPrice='" + projectDzPrice + "', "
				+ "projectNmPrice='" + projectNmPrice + "', totalTimes=" + totalTimes + "}";
	}

	@Override
	public OrderProjectPay clone() {
		// super.clone copies every field bit for bit. Since all fields are primitives or immutable
		// Strings, changing the copy never affects the original.
		OrderProjectPay orderProject = null;
		try {
			// The class implements Cloneable, so Object.clone does not throw here and the null
			// fallback is not reached.
			orderProject = (OrderProjectPay) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return orderProject;
	}

}
