package com.torroren.business.bean;

/**
 * Current clock-in of one technician. selectType, source and countClock are string codes, not
 * ints.
 */
public class ClockInfo {

    public long realStartTime;//上钟开始时间

    public String techId;//技师Id
    public String techNo;//工号
    public String techName;//技师名字
    public String techAvatar;//技师头像

    public String projectName;//项目名称
    public String projectPrice;//项目价格
    public String projectDuring;//项目时长
    public String selectType;//下钟钟类型：0普通下钟，1点钟，2加钟
    public String countClock;//次数
    public String source;//0:门店,1:首次微营销,2:老顾客微营销,3,扫一扫
    public String detailId;//项目详情Id

    public boolean isLeave;//当前技师是否休假

    public String orderId;
    public String orderNo;

    public String roomName;
}
