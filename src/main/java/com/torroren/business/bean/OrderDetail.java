/*
 * Holds one order's full detail as a serializable bean: scheduling timestamps, customer and member
 * data, payment and refund amounts, room and on-site address, plus the technicians serving the
 * order and its add-on projects. Every field is public, and each has a getter and setter. The
 * setters for BigDecimal amounts take decimal strings and parse them when called. The technician
 * list nests further, because each OrderDetailTechnician carries its own project and add-on lists,
 * so one OrderDetail is the root of a tree of technicians, their projects and their add-ons.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 订单详情 的实体类
 *
 */
public class OrderDetail implements Serializable {

	/**
	 * Fixed version id for Java serialization; a stream written with a different value for this
	 * class is rejected when read back.
	 */
	public static final long serialVersionUID = 1L;

	public OrderType type; // 订单类型
	public ServeType serveType; // 到店服务, 首页 新
	public String source; // 订单来源
	public int orderId;
	public long createTime; // 下单时间
	public long startTime; // 预约的开始时间
	public long reserveEndTime; // 预约的结束时间
	public long serveTime; // 到达时间
	public long realStartTime; // 开始时间
	public long realEndTime; // 结束时间

	public String userName;
	public String userId;
	public int userAge;
	public String userPhoneNumber;
	public String userAvater;
	public String userRate;
	public int userLevel; // 如果为vip,才有如下字段
	public boolean isMember = false;
	/**
	 * Stays -1 until setMemberGender is called, and memberNo below likewise starts as an empty
	 * string rather than null.
	 */
	public int memberGender = -1; // 会员性别
	public String memberNo = ""; // 会员 会员编号

	public int payStatus; // 支付状态 为 0 , 未支付 为 1 为已支付
	public int orderStatus; // 订单状态
	public double payinAmt; // 已付的总金额
	public String roomNumber;
	public int roomId;
	public String roomSize;
	public int restPaytype; // 尾款支付类型 做显示用
	public int leaveType; // 启动服务之后用
	/**
	 * This amount, the three below it and price have no initializer, so their getters return null
	 * until the matching String setter has run successfully.
	 */
	public BigDecimal spendAmt; // 流水金额
	public BigDecimal realReceivedAmt; // 实际收款
	public BigDecimal receivedAmt; // 应收金额
	public BigDecimal dueMoney; // 应收价格
	public String redpacketAmt; // 使用美币和会员卡
	public String restRedpacketAmt; // 尾款使用的会员卡
	public BigDecimal price;
	public int depositPaytype; // 定金支付类型
	public String orderSata; // 订单状态
	public String memoString; // 备注
	public double refundUserAmt; // 给用户退款的钱
	public double refundShopAmt; // 给商家退款的钱
	public int orderProjectCount;
	public int spendTimes; // 服务时长 小时

	public int logNum; // 商家操作日志

	// 客户姓名
	public String onSiteName;
	// 客户性别
	public String onSiteGender;
	// 客户联系方式
	public String onSitePhoneNumber = "";
	// 到店地址详细
	public String onSiteAddress;
	// 到店地址所在的省
	public String onSiteProvince;
	// 到店地址所在的市
	public String onSiteCity;
	// 到店地址所在的区
	public String onSiteDistrict;

	public double onSiteLatitude = 0;
	public double onSiteLongitude = 0;

	public String shop_Name;

	/**
	 * Both lists start empty, so a fresh object never returns null from their getters. A setter
	 * call can still replace a list with null or with the caller's own list, which is stored as is
	 * rather than copied.
	 */
	public ArrayList<OrderDetailTechnician> orderDetailTechnicien = new ArrayList<>();
	public ArrayList<OrderProjectExtraProject> orderProjectExtraProjects = new ArrayList<>();

	/**
	 * Getters return fields exactly as stored, with no defaults, conversion or defensive copies.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public int getDepositPaytype() {
		return depositPaytype;
	}

	public BigDecimal getDueMoney() {
		return dueMoney;
	}

	public int getLeaveType() {
		return leaveType;
	}

	public int getLogNum() {
		return logNum;
	}

	public int getMemberGender() {
		return memberGender;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public String getMemoString() {
		return memoString;
	}

	public String getOnSiteAddress() {
		return onSiteAddress;
	}

	public String getOnSiteCity() {
		return onSiteCity;
	}

	public String getOnSiteDistrict() {
		return onSiteDistrict;
	}

	public String getOnSiteGender() {
		return onSiteGender;
	}

	public double getOnSiteLatitude() {
		return onSiteLatitude;
	}

	public double getOnSiteLongitude() {
		return onSiteLongitude;
	}

	public String getOnSiteName() {
		return onSiteName;
	}

	public String getOnSitePhoneNumber() {
		return onSitePhoneNumber;
	}

	public String getOnSiteProvince() {
		return onSiteProvince;
	}

	/**
	 * Returns the live list, so adding or removing technicians through it changes this order
	 * directly.
	 */
	public ArrayList<OrderDetailTechnician> getOrderDetailTechnician() {
		return orderDetailTechnicien;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getOrderProjectCount() {
		return orderProjectCount;
	}

	public ArrayList<OrderProjectExtraProject> getOrderProjectExtraProjects() {
		return orderProjectExtraProjects;
	}

	public String getOrderSata() {
		return orderSata;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public double getPayinAmt() {
		return payinAmt;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public long getRealEndTime() {
		return realEndTime;
	}

	public BigDecimal getRealReceivedAmt() {
		return realReceivedAmt;
	}

	public long getRealStartTime() {
		return realStartTime;
	}

	public BigDecimal getReceivedAmt() {
		return receivedAmt;
	}

	public String getRedpacketAmt() {
		return redpacketAmt;
	}

	public double getRefundShopAmt() {
		return refundShopAmt;
	}

	public double getRefundUserAmt() {
		return refundUserAmt;
	}

	public long getReserveEndTime() {
		return reserveEndTime;
	}

	public int getRestPaytype() {
		return restPaytype;
	}

	public String getRestRedpacketAmt() {
		return restRedpacketAmt;
	}

	public int getRoomId() {
		return roomId;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public String getRoomSize() {
		return roomSize;
	}

	public long getServeTime() {
		return serveTime;
	}

	public ServeType getServeType() {
		return serveType;
	}

	public String getSource() {
		return source;
	}

	public BigDecimal getSpendAmt() {
		return spendAmt;
	}

	public int getSpendTimes() {
		return spendTimes;
	}

	public long getStartTime() {
		return startTime;
	}

	public OrderType getType() {
		return type;
	}

	public int getUserAge() {
		return userAge;
	}

	public String getUserAvater() {
		return userAvater;
	}

	public String getUserId() {
		return userId;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoneNumber() {
		return userPhoneNumber;
	}

	public String getUserRate() {
		return userRate;
	}

	public boolean isMember() {
		return isMember;
	}

	/**
	 * Setters assign their argument without validation, and only the five BigDecimal setters
	 * transform it, by parsing the string.
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDepositPaytype(int depositPaytype) {
		this.depositPaytype = depositPaytype;
	}

	/**
	 * Parses with new BigDecimal, so "12.50" keeps scale 2 and getDueMoney then returns 12.50. A
	 * null argument throws NullPointerException and non-numeric text throws NumberFormatException,
	 * and in both cases the exception comes before the assignment, leaving the previous value in
	 * place.
	 */
	public void setDueMoney(String dueMoney) {
		this.dueMoney = new BigDecimal(dueMoney);
	}

	public void setLeaveType(int leaveType) {
		this.leaveType = leaveType;
	}

	public void setLogNum(int logNum) {
		this.logNum = logNum;
	}

	/**
	 * Named without the is prefix so that, together with isMember(), it forms the JavaBeans
	 * boolean property member.
	 */
	public void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	public void setMemberGender(int memberGender) {
		this.memberGender = memberGender;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public void setMemoString(String memoString) {
		this.memoString = memoString;
	}

	public void setOnSiteAddress(String onSiteAddress) {
		this.onSiteAddress = onSiteAddress;
	}

	public void setOnSiteCity(String onSiteCity) {
		this.onSiteCity = onSiteCity;
	}

	public void setOnSiteDistrict(String onSiteDistrict) {
		this.onSiteDistrict = onSiteDistrict;
	}

	public void setOnSiteGender(String onSiteGender) {
		this.onSiteGender = onSiteGender;
	}

	public void setOnSiteLatitude(double onSiteLatitude) {
		this.onSiteLatitude = onSiteLatitude;
	}

	public void setOnSiteLongitude(double onSiteLongitude) {
		this.onSiteLongitude = onSiteLongitude;
	}

	public void setOnSiteName(String onSiteName) {
		this.onSiteName = onSiteName;
	}

	public void setOnSitePhoneNumber(String onSitePhoneNumber) {
		this.onSitePhoneNumber = onSitePhoneNumber;
	}

	public void setOnSiteProvince(String onSiteProvince) {
		this.onSiteProvince = onSiteProvince;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to that list show up in
	 * this order as well.
	 */
	public void setOrderDetailTechnician(ArrayList<OrderDetailTechnician> orderDetailTechnicien) {
		this.orderDetailTechnicien = orderDetailTechnicien;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setOrderProjectCount(int orderProjectCount) {
		this.orderProjectCount = orderProjectCount;
	}

	/**
	 * Stores the given list reference as is, with the same sharing as setOrderDetailTechnician.
	 */
	public void setOrderProjectExtraProjects(ArrayList<OrderProjectExtraProject> orderProjectExtraProjects) {
		this.orderProjectExtraProjects = orderProjectExtraProjects;
	}

	public void setOrderSata(String orderSata) {
		this.orderSata = orderSata;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderType(ServeType serveType) {
		this.serveType = serveType;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayinAmt(double payinAmt) {
		this.payinAmt = payinAmt;
	}

	/**
	 * Parses like setDueMoney, and price keeps its old value when the text is not a number.
	 */
	public void setPrice(String price) {
		this.price = new BigDecimal(price);
	}

	public void setRealEndTime(long realEndTime) {
		this.realEndTime = realEndTime;
	}

	/**
	 * Parses like setDueMoney, and a failed parse leaves realReceivedAmt unchanged.
	 */
	public void setRealReceivedAmt(String realReceivedAmt) {
		this.realReceivedAmt = new BigDecimal(realReceivedAmt);
	}

	public void setRealStartTime(long realStartTime) {
		this.realStartTime = realStartTime;
	}

	/**
	 * Parses like setDueMoney, and a failed parse leaves receivedAmt unchanged.
	 */
	public void setReceivedAmt(String receivedAmt) {
		this.receivedAmt = new BigDecimal(receivedAmt);
	}

	public void setRedpacketAmt(String redpacketAmt) {
		this.redpacketAmt = redpacketAmt;
	}

	public void setRefundShopAmt(double refundShopAmt) {
		this.refundShopAmt = refundShopAmt;
	}

	public void setRefundUserAmt(double refundUserAmt) {
		this.refundUserAmt = refundUserAmt;
	}

	public void setReserveEndTime(long reserveEndTime) {
		this.reserveEndTime = reserveEndTime;
	}

	public void setRestPaytype(int restPaytype) {
		this.restPaytype = restPaytype;
	}

	public void setRestRedpacketAmt(String restRedpacketAmt) {
		this.restRedpacketAmt = restRedpacketAmt;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public void setRoomSize(String roomSize) {
		this.roomSize = roomSize;
	}

	public void setServeTime(long serveTime) {
		this.serveTime = serveTime;
	}

	/**
	 * setOrderType also writes serveType, so whichever of the two runs last decides the stored
	 * value.
	 */
	public void setServeType(ServeType serveType) {
		this.serveType = serveType;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Parses like setDueMoney, and a failed parse leaves spendAmt unchanged.
	 */
	public void setSpendAmt(String spendAmt) {
		this.spendAmt = new BigDecimal(spendAmt);
	}

	public void setSpendTimes(int spendTimes) {
		this.spendTimes = spendTimes;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setType(OrderType type) {
		this.type = type;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public void setUserAvater(String userAvater) {
		this.userAvater = userAvater;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoneNumber(String userPhoneNumber) {
		this.userPhoneNumber = userPhoneNumber;
	}

	public void setUserRate(String userRate) {
		this.userRate = userRate;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
