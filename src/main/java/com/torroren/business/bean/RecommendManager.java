package com.torroren.business.bean;

import java.io.Serializable;

public class RecommendManager implements Serializable {
	public int techId;             // 技师id
	public String techNo;          // 技师工号
	public String recRewardName;   // 推钟奖励名称（名称--数量--单价）
	public String recReward;       // 推钟金额
	/**
	 * Marked as pass-through data, like orderRecId below; keep both when copying.
	 */
	public int recRewardNum;       // 推钟数量                   (传递数据)
	public String recRewardId;     // 推钟奖励id
	public String orderRecId;      // 订单转客接待表            (传递数据)
}
