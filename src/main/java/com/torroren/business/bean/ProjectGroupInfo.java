package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目管理(项目团购) 活动详情 接口返回data内容
 */
public class ProjectGroupInfo implements Serializable {
	public String   activityName;            // 活动标题
	public String   activityId;              // 活动id
	public String   activityLogo;            // 活动图片
	public int      activityPeopleNum;       // 参加活动团人数
	public String   originalPrice;           // 原价
	public String   activityPrice;           // 现价(一人开/二人开/三人开)
	public String   chiefPrice;              // 团长价
	public String   lowestPrice;             // 最低价
	public String   firstCutPrice;           // 首次砍价
	public String   lowestpriceCutCount;     // 最低价砍价次数
	public String   details;                 // 活动详情
	public String   expityDuring;            // 有效时间
	/**
	 * startTime and endTime are boxed Longs and may be null; unboxing a null into long throws
	 * NullPointerException.
	 */
	public Long     startTime;               // 活动开始时间
	public Long     endTime;                 // 活动结束时间
	public String   inventory;               // 总库存
	/**
	 * start and end carry the same moments as text, kept apart from the timestamps above.
	 */
	public String   start;                   // 活动开始时间
	public String   end;                     // 活动结束时间
	public String   videoUrl;                // 视频url
	public String   videoScreenUrl;          // 视频封面url
	public String   rule;                    // 使用规则
	public String   notes;                   // 备注
	public String   activityStatus;          // 活动状态
	public String   buyNum;                  // 购买数量
	public String   buyNumLimit;             // 购买活动数量限制(传:0只显示最大值方式+;1只显示一人开+)
	/**
	 * Text such as "00:30:00" for thirty minutes; parse it before doing time arithmetic.
	 */
	public String   projectDuring;           // 服务时长(00:30:00)
	public String   useTimeExplain;          // 使用有效期说明
	/**
	 * 1 selects a fixed usage period and 2 a number of valid days; other values match neither.
	 */
	public int      useTimeType;             // 1:使用期限类型--2:有效期天数

	/** 虚拟拼团 */
	public boolean  isVirtual;               // 是否虚拟活动
	/**
	 * Measured in minutes, so 90 means an hour and a half.
	 */
	public int      automaticGroupTime;      // 自动成团时长（分钟）
	public int      fictitiousGroupNum;      // 虚拟拼团人数
	public String   lowestOpenNum;           // 最低开团人数
	public String   realSellNum;             // 实际销售数量
	public String   waitSettleNum;           // 待结算数量
	public String   alreadySettleNum;        // 已结算数量
	public String   waitSettleAmt;           // 待结算金额
	public String   alreadySettleAmt;        // 已结算金额
	public String   totalOrderNum;           // 卖出商品数量
	public String   totalOrderAmt;           // 销售总额
	public String   waitGroupNum;            // 待成团人数
	public String   alreadyGroupNum;         // 已成团人数
	public String   alreadyGroupAmt;         // 已成团总额
	public String   prizeNum;                // 奖励总数
	public String   inProgressNum;           // 进行中活动数
	public String   projectPrice;            // 活动项目原价
	public String   releaseRole;             // 活动发布
	public ArrayList<String> rules;          // 规则
	public ArrayList<Notice> descriptions;   // 说明
	public ArrayList<Notice> buyerNotes;     // 购买须知
	public ArrayList<ImageText> articleList; // 图文详情
	public ArrayList<String> imageList;      // 轮播图
	public String   projectId;               // 项目Id
	public String   projectName;             // 项目名称
	public String   imageText;               // 正文
	public String   shareUrl;                // 分享Url
	/**
	 * Separate from isVirtual above; each flag is set on its own.
	 */
	public boolean  isFictitiousGroup;       // 是否开启虚拟拼团数量
	public String   use_end;                 // 有效期结束时间
	/**
	 * Boxed like startTime, so null-check it before unboxing.
	 */
	public Long     useEndTime;              // 项目有效期结束时间戳(格式化用)
	public boolean  isShowTech;              // 是否显示技师
}
