package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class BookManager implements Serializable {
    public long reserveTime;        // 预约时间毫秒
    public long createTime;         // 预约创建时间毫秒
    /**
     * Counts are primitive int and start at 0.
     */
    public int menNum;                  // 男士数量
    public int womenNum;                // 女士数量
    /**
     * source packs several parts into one colon-separated string, so split on ':' before reading
     * the parts.
     */
    public String source;           // 来源 ( Format : "source:sourceItem:price" 例如 KA:X000025:8750 -- > 表示 4号卡 8折 )
    public String sourceItem;       // 排卡id
    public String price;            // 价格

    public String projectId;        // 项目主键
    public String projectName;      // 项目名字
    public String projectDuring;    // 项目时长
    public String projectPrice;     // 项目价格
    public List<ProjectManager> projectList; // 项目列表

    public String guestName;            // 客户名字
    public String guestPhone;           // 客户手机
    public int guestGender;         // 客户性别

    public List<TechManager> detailList;    // 技师列表
    public boolean isTakeTime;          // 是否提前预约
    public boolean showAllTech;         // 是否显示所有技师
    /**
     * isMsg holds true or false as a String, so compare the text rather than a boolean.
     */
    public String isMsg;                // 短信状态 true false

    // 以下字段为预约修改时可能出现的字段
    public String reserveId;
    /**
     * reserveStatus is text, so compare it with "0" and "-1" as strings.
     */
    public String reserveStatus;        // 预约状态 0 正常 -1 已取消
    public int consumeTimes;            // 历史消费次数
    public String consumeAmt;           // 历史消费金额
    public String reservePayPrice;      // 预约支付金额
    public String memberId;             // 会员主键
    public String memberShopId;         // 会员店铺主键
    public String memberType;           // 卡号类型
    /**
     * roomId is an int, so an unset room reads as 0 rather than null.
     */
    public int roomId;               // 房间id
    public String roomName;             // 房间名字
    public String sourceName;              /* 来源名字
                                              例如 : 会员IG:4号卡8折  或者  活动: 双十一剩余一天1000  大 保 健 */
    public String redPacketPrice;       // 红包金额
}
