/*
 * Describes one add-on project attached to an order or a technician: ids and version, price, paid
 * and ordered counts, purchase limits and discount flags. Accessors read or write single fields
 * without checks. clone makes an independent shallow copy, which is enough here because every
 * instance field is a primitive or a String.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 订单可选项目的项目
 * 
 */
public class OrderProjectExtraProject implements Serializable,Cloneable{

	/**
	 * Static, so clone does not copy it and every instance shares the same value.
	 */
	public static final long serialVersionUID = 1L;
	public int leaveType; // 启动服务之后用
	public int id;
	public int techId;
	public int isUserd;
	public int extraProjectId;
	public int extraProjectVersion;
	public int extraProjectPaydCount; // 已付数量
	public int orderCount = 0; // 加钟的时候在用
	public int sales = 0; // 做比对用
	public boolean isCanDiscount = false; // 是否能折扣商品
	public boolean isDiscount = false; // 是否使用
	public double extraProjectPrice; // 加钟时候用
	public double extraProjectMinCount = 0.0f; // 加钟时候用，最小购买数量
	public double extraProjectMaxCount = 0.0f; // 加钟时候用，最大购买数量
	/**
	 * A double, unlike the int extraProjectPaydCount above, so it can hold fractional counts.
	 */
	public double extraProjectCount; // 已付钟数
	public String extraProjectName; // 名字
	public String extraProjectImage; // 图片


	/**
	 * setCanDiscount with isCanDiscount forms the bean property canDiscount, and setDiscount with
	 * isDiscount forms discount, while the fields themselves keep the is prefix.
	 */
	public void setCanDiscount(boolean isCanDiscount) {
		this.isCanDiscount = isCanDiscount;
	}

	public void setDiscount(boolean isDiscount) {
		this.isDiscount = isDiscount;
	}

	public boolean isCanDiscount() {
		return isCanDiscount;
	}

	public boolean isDiscount() {
		return isDiscount;
	}

	public double getExtraProjectCount() {
		return extraProjectCount;
	}

	public int getExtraProjectId() {
		return extraProjectId;
	}

	public String getExtraProjectImage() {
		return extraProjectImage;
	}

	public double getExtraProjectMaxCount() {
		return extraProjectMaxCount;
	}

	public double getExtraProjectMinCount() {
		return extraProjectMinCount;
	}

	public String getExtraProjectName() {
		return extraProjectName;
	}

	public int getExtraProjectPaydCount() {
		return extraProjectPaydCount;
	}

	public double getExtraProjectPrice() {
		return extraProjectPrice;
	}

	public int getExtraProjectVersion() {
		return extraProjectVersion;
	}

	public int getId() {
		return id;
	}

	public int getIsUserd() {
		return isUserd;
	}

	public int getLeaveType() {
		return leaveType;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public int getSales() {
		return sales;
	}

	public int getTechId() {
		return techId;
	}

	public void setExtraProjectCount(double extraProjectCount) {
		this.extraProjectCount = extraProjectCount;
	}

	public void setExtraProjectId(int extraProjectId) {
		this.extraProjectId = extraProjectId;
	}

	public void setExtraProjectImage(String extraProjectImage) {
		this.extraProjectImage = extraProjectImage;
	}

	public void setExtraProjectMaxCount(double extraProjectMaxCount) {
		this.extraProjectMaxCount = extraProjectMaxCount;
	}

	public void setExtraProjectMinCount(double extraProjectMinCount) {
		this.extraProjectMinCount = extraProjectMinCount;
	}

	public void setExtraProjectName(String extraProjectName) {
		this.extraProjectName = extraProjectName;
	}

	public void setExtraProjectPaydCount(int extraProjectPaydCount) {
		this.extraProjectPaydCount = extraProjectPaydCount;
	}

	public void setExtraProjectPrice(double extraProjectPrice) {
		this.extraProjectPrice = extraProjectPrice;
	}

	public void setExtraProjectVersion(int extraProjectVersion) {
		this.extraProjectVersion = extraProjectVersion;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsUserd(int isUserd) {
		this.isUserd = isUserd;
	}

	public void setLeaveType(int leaveType) {
		this.leaveType = leaveType;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public void setTechId(int techId) {
		this.techId = techId;
	}

	/**
	 * Uses Object.clone for a field-by-field copy, and since every field is a primitive or an
	 * immutable String, changing the copy never affects the original. The class implements
	 * Cloneable, so super.clone does not throw here and the catch branch is not reached. The cast
	 * is needed because Object.clone returns Object.
	 */
	@Override
	public OrderProjectExtraProject clone() {
		OrderProjectExtraProject orderProjectExtraProject = null;
		try {
			orderProjectExtraProject = (OrderProjectExtraProject) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return orderProjectExtraProject;
	}
}
