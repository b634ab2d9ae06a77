package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间信息类
 */
public class RoomManager implements Serializable {

    /** 房间ID */
    public String roomId;
    /** 房间类别 */
    public int categoryId;
    /** 房间类别名称 */
    public String categoryName;
    /** 房间名称 */
    public String roomName;
    /** 房间容纳人数 */
    public int roomCapacity;
    /** 房间定价 */
    public String price;
    /** 房间权重 */
    public String roomWeight;
    /** 选钟类型 0-选中 1-拼钟 2-连钟 */
    public String selectType;
    /** 钟数标志 1-台钟 0-台点 */
    public String roomStatus;
    /** 实际付款 */
    public String receivedAmt;
    /** 服务状态 */
    public String serviceStatus;
    /** 支付状态 */
    public String payStatus;
    /** 订单ID */
    public String orderId;
    /** 客户预计服务结束时间 */
    public long expectEndTime;
    /** 客户选择的技师列表 */
    public List<TechManager> techList;

    /** 是否单品 */
    public boolean isSelf;
    /** 是否选中 */
    public boolean isSelected;

}
