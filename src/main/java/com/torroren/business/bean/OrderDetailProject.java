/*
 * Describes one service project within an order as a serializable bean: its ids and version,
 * assigned technician, duration, full and half-clock prices, add-clock prices, name and image.
 * OrderDetailTechnician keeps a list of these for the projects a technician performs. Fields are
 * public, and every accessor reads or writes a single field with no checks or derived values.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 
 * 订单下 的项目详情
 */
public class OrderDetailProject implements Serializable{

	/**
	 * Version id for Java serialization of this class.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Stays false unless setFirstProject is called. The getter isFirstProject() and that setter
	 * form the JavaBeans property firstProject.
	 */
	public boolean isFirstProject = false; // 是否是第一个项目
	public int leaveType; // 启动服务之后用
	public int id;
	public int projectId;
	public int techId;
	public int projectVersion;
	public int projectDuration; // 持续时间
	/**
	 * Prices here are doubles, unlike the BigDecimal amounts in OrderDetail.
	 */
	public double projectPrice; // 项目价格
	public double projectHalfPrice; // 项目半钟价格
	/**
	 * Both add-clock prices start at 0, so a project whose add-clock prices were never set reads 0
	 * for each.
	 */
	public double addClock = 0; // 加钟价格
	public double addHalfClock = 0; //加半钟价格
	public String projectName; // 项目名字
	public String projectImageURL;
	public String recommendtechnicainNumber; // 推荐技师
	/**
	 * Defaults to false, and the accessor pair isCanHalfClock and setCanHalfClock gives the bean
	 * property canHalfClock.
	 */
	public boolean canHalfClock = false; // 是否能加半小时组

	public double getAddClock() {
		return addClock;
	}

	public double getAddHalfClock() {
		return addHalfClock;
	}

	public int getId() {
		return id;
	}

	public int getLeaveType() {
		return leaveType;
	}

	public int getProjectDuration() {
		return projectDuration;
	}

	public double getProjectHalfPrice() {
		return projectHalfPrice;
	}

	public int getProjectId() {
		return projectId;
	}

	public String getProjectImageURL() {
		return projectImageURL;
	}

	public String getProjectName() {
		return projectName;
	}

	public double getProjectPrice() {
		return projectPrice;
	}

	public int getProjectVersion() {
		return projectVersion;
	}

	public String getRecommendtechnicainNumber() {
		return recommendtechnicainNumber;
	}

	public int getTechId() {
		return techId;
	}

	public boolean isCanHalfClock() {
		return canHalfClock;
	}

	public boolean isFirstProject() {
		return isFirstProject;
	}

	public void setAddClock(double addClock) {
		this.addClock = addClock;
	}

	public void setAddHalfClock(double addHalfClock) {
		this.addHalfClock = addHalfClock;
	}

	public void setCanHalfClock(boolean canHalfClock) {
		this.canHalfClock = canHalfClock;
	}

	public void setFirstProject(boolean isFirstProject) {
		this.isFirstProject = isFirstProject;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeaveType(int leaveType) {
		this.leaveType = leaveType;
	}

	public void setProjectDuration(int projectDuration) {
		this.projectDuration = projectDuration;
	}

	public void setProjectHalfPrice(double projectHalfPrice) {
		this.projectHalfPrice = projectHalfPrice;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setProjectImageURL(String projectImageURL) {
		this.projectImageURL = projectImageURL;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectPrice(double projectPrice) {
		this.projectPrice = projectPrice;
	}

	public void setProjectVersion(int projectVersion) {
		this.projectVersion = projectVersion;
	}

	public void setRecommendtechnicainNumber(String recommendtechnicainNumber) {
		this.recommendtechnicainNumber = recommendtechnicainNumber;
	}

	public void setTechId(int techId) {
		this.techId = techId;
	}
}
