/*
 * Describes one technician's part in an order: identity and contact data, serving times, total
 * duration and price, plus the projects and add-on projects that technician performs. The start
 * and end setters keep leaveType in step with the two timestamps, so it tracks serving progress
 * without a separate call. totalPrice is set from text and falls back to zero when the text cannot
 * be parsed.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailTechnician implements Serializable{

	public static final long serialVersionUID = 1L;

	/**
	 * Recomputed by setRealStartTime and setRealEndTime, so a value from setLeaveType lasts only
	 * until either timestamp is set again.
	 */
	public int leaveType = 0; // 启动服务之后用
	public int rewardType = 0;
	public int selectType = 0;
	public int technicianId;
	public int technicianGender;
	public int totalDuring = 0; // 小时
	public boolean hasAddClock = false;
	public long realStartTime;	// 开始时间
	public long realEndTime;	// 结束时间
	public String technicianImageURL;
	public String technicianName;
	public String technicianNumber;
	public String technicianPhone;
	public BigDecimal totalPrice;
	/**
	 * Both lists start empty and their getters return them directly, so callers edit this
	 * technician's lists in place.
	 */
	public ArrayList<OrderDetailProject> orderDetailProjects = new ArrayList<>();
	public ArrayList<OrderProjectExtraProject> orderProjectExtraProjects = new ArrayList<>();

	public boolean isHasAddClock() {
		return hasAddClock;
	}

	public int getLeaveType() {
		return leaveType;
	}

	public ArrayList<OrderDetailProject> getOrderDetailProjects() {
		return orderDetailProjects;
	}

	public ArrayList<OrderProjectExtraProject> getOrderProjectExtraProjects() {
		return orderProjectExtraProjects;
	}

	public long getRealEndTime() {
		return realEndTime;
	}

	public long getRealStartTime() {
		return realStartTime;
	}

	public int getRewardType() {
		return rewardType;
	}

	public int getSelectType() {
		return selectType;
	}

	public int getTechnicianGender() {
		return technicianGender;
	}

	public int getTechnicianId() {
		return technicianId;
	}

	public String getTechnicianImageURL() {
		return technicianImageURL;
	}

	public String getTechnicianName() {
		return technicianName;
	}

	public String getTechnicianNumber() {
		return technicianNumber;
	}

	public String getTechnicianPhone() {
		return technicianPhone;
	}

	public int getTotalDuring() {
		return totalDuring;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	public void setHasAddClock(boolean hasAddClock) {
		this.hasAddClock = hasAddClock;
	}

	public void setLeaveType(int leaveType) {
		this.leaveType = leaveType;
	}

	public void setOrderDetailProjects(
			ArrayList<OrderDetailProject> orderDetailProjects) {
		this.orderDetailProjects = orderDetailProjects;
	}

	public void setOrderProjectExtraProjects(
			ArrayList<OrderProjectExtraProject> orderProjectExtraProjects) {
		this.orderProjectExtraProjects = orderProjectExtraProjects;
	}

	/**
	 * Stores the end time, then derives leaveType from both timestamps: 0 when no start is
	 * recorded, 1 when started but not ended, and 2 when both are set. Either call order ends in
	 * the same state: setRealEndTime(500) first gives 0 because start is still 0, then
	 * setRealStartTime(100) gives 2.
	 */
	public void setRealEndTime(long realEndTime) {
		this.realEndTime = realEndTime;
		if (realStartTime == 0) {
			leaveType = 0;
		} else if (realEndTime == 0) {
			leaveType = 1;
		} else {
			leaveType = 2;
		}
	}

	/**
	 * Applies the same three-way rule as setRealEndTime, so leaveType matches the pair whichever
	 * timestamp is set last.
	 */
	public void setRealStartTime(long realStartTime) {
		this.realStartTime = realStartTime;
		if (realStartTime == 0) {
			leaveType = 0;
		} else if (realEndTime == 0) {
			leaveType = 1;
		} else {
			leaveType = 2;
		}
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public void setTechnicianGender(int technicianGender) {
		this.technicianGender = technicianGender;
	}

	public void setTechnicianId(int technicianId) {
		this.technicianId = technicianId;
	}

	public void setTechnicianImageURL(String technicianImageURL) {
		this.technicianImageURL = technicianImageURL;
	}

	public void setTechnicianName(String technicianName) {
		this.technicianName = technicianName;
	}

	public void setTechnicianNumber(String technicianNumber) {
		this.technicianNumber = technicianNumber;
	}

	public void setTechnicianPhone(String technicianPhone) {
		this.technicianPhone = technicianPhone;
	}

	public void setTotalDuring(int totalDuring) {
		this.totalDuring = totalDuring;
	}

	/**
	 * Catches any parse failure, including a null argument or text that is not a number, and
	 * stores BigDecimal.ZERO instead, so getTotalPrice is non-null after any call.
	 */
	public void setTotalPrice(String totalPrice) {
		try {
			this.totalPrice = new BigDecimal(totalPrice);
		} catch (Exception e) {
			this.totalPrice = BigDecimal.ZERO;
		}
	}

	
}
