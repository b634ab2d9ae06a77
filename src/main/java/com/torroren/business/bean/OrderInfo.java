package com.torroren.business.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 点单中的订单信息(可用于获取，传递)
 * 
 */
public class OrderInfo {

	// 订单信息
	public String orderId; // 订单ID
	/**
	 * Amounts and status here are raw Strings and are not parsed in this class.
	 */
	public String orderNo; // 订单编号
	public String sourceName; // 订单来源名称
	public String orderStatus; // 订单状态
	public String source; // 订单来源
	public String sourceItem; // 来源子项
	public String roomId; // 包厢ID
	public String roomName; // 包厢名称
	public String price; // 预定金额
	public String reservePayPrice; // 支付预定金
	public String memo; // 备注
	public String projectTotalPrice; // 项目总金额
	public String goodsTotalPrice; // 商品总金额
	public String redPacketPrice; // 红包总金额
	public String voucherAmt; // 美币
	public String receivedAmt; // 应收金额
	public String payStatus; // 支付状态

	/**
	 * Primitives start at 0 or false; list and object fields have no initializer and stay null
	 * until assigned.
	 */
	public int goodsNum; // 商品数量

	public long createTime; // 创建时间
	public long expectEndTime; // 预计离店时间
	public long realStartTime; // 实际开始时间
	public long realEndTime; // 实际结束时间

	public boolean isAllTechOn; // 是否全技师上钟，true:是， false：否

	/**
	 * Unlike OrderParams, these lists are not pre-created, so they need a null check before
	 * iterating.
	 */
	public ArrayList<NurseLog> contentList; // 订单操作日志列表
	public List<ProjectManager> projectList; // 项目列表
	public List<ProductManager> goodsList; // 小商品列表
	public List<RecommendManager> recList; // 推荐列表

	public long recNum; // 推荐技师总数
	public List<TechManager> techList; // 技师列表
	public List<TechManager> serviceList; // 技师为顾客服务客项目列表

	/**
	 * Per the field comments, memberId and memberInfo are non-null only for members.
	 */
	public String memberId; // 会员ID, 会员不为空
	public String memberName; // 会员姓名
	public String memberPhone; // 会员手机号码
	public String memberType; // 会员型号
	public String logContent; // 最新操作动态
	public VipMemberManager memberInfo;  // 会员信息(会员不为空)
	
	
	public String serviceStatus; // 系统服务状态
	public boolean isDeleted; // 是否从订单中删除,true：是， false：否
}
