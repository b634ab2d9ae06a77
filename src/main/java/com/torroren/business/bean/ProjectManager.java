/*
 * Describes one service project, used across listing, editing, selection and reward data. Server
 * fields such as id, name, price and duration sit beside view state such as isOpen, isSelected,
 * section and headerName, so one object serves both transfer and display. The commission card
 * fields and the upload fields share the same instance.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectManager implements Serializable {
	public String projectId;
	public String doorStoreType;
	public String projectName;
	public String projectLogo;
	public int categoryId;
	public String categoryName;
	public int parentProjectId;
	/**
	 * The parent is held as another ProjectManager, so serializing a project also writes its
	 * parent chain. parentProjectId is kept apart from parentInfo, and nothing keeps the two in
	 * step.
	 */
	public ProjectManager parentInfo;
	public int projectDuring;
	public String projectPrice;
	public int consumeTimes; //购买次数

	public String payStatus;

	public boolean isOpen;
	public String searchKey;
	public String headerName;
	public int section;

	public int canDoTechNum;// 可做技师数

	public int fictitiousNum;// 虚拟销售数量

	public List<TechManager> techList;

	public boolean isHasTcard;// 是否有提成卡模板

	public boolean isOnsale;// 是否在售

	public boolean isSelected; // true-编辑模式选中，false-未选中

	public boolean isReservePay;// 是否收费

	public String memberPrice;

	public String serviceProcess; // 服务过程

	public String releaseRole; // 发布角色，-1：总店发布，0：品牌发布，非0：店铺发布

	/**
	 * Sales volume is a long and the rewards are doubles, while most prices stay strings, so
	 * callers must parse those before doing arithmetic.
	 */
	public long salesVolume; //销售量

	public double pointReward;// 积分奖励

	public String selectType;// 1 时效次卡

	public boolean isTimescard;// 时效次卡项目

	public double turnReward;// 转客资奖励

	public double addReward;// 加钟奖励

	public boolean isHasHalfProject;// 是否能做半项

	public String countClock;// (工位数)如不分组-台钟总数,分组-分组台钟总数

	public double tcardTimes;// 项目体验次数

	public String freebie;// 赠送服务状态(1为赠送-myProjectList使)

	public boolean isDiscount;// 是否打折

	//(提成卡)
	public String projectNo;              // 项目编号（用于有多个相同技师）
	public String detailId;               // 项目详细id（编辑需要）
	public int position; // 位置
	public String timesNum;             // 购买次数(可能有商品)

	/** 需要上传字段 */
	public String videoUrl;               // 项目视频
	public String videoScreenUrl;         // 项目视频封面
	public ArrayList<String> signNames;   // 项目标签
	public ArrayList<ImageText> articleList; // 图文列表

}
