/*
 * Technician record carrying profile, room, pending-order, scheduling and per-service data, with
 * nested project, goods, recommendation and busy-period lists. Identity rests on techId alone:
 * equals and hashCode both read only it, so hash-based collections treat two records with the same
 * techId as one, whatever their other fields hold.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TechManager implements Serializable {

    //技师基本属性
    public String techNo; //技师编号
    public String techId;  //技师id
    public String techName; //技师姓名
    public String techPhone; //技师手机号
    public String techAvatar; //技师头像
    public String categoryName;    //分类名称
    public String categoryId;
    public String positionalName;  //职位名称
    public String positionalId;  //职位id
    public ArrayList<String> specialities; //技师特长
    public int techGender; //技师性别
    public int canDoProjectNum; //可做的项目数
    public String introduction;
    public String videoUrl; //资料视频Url
    public String videoScreenUrl; //视频截图Url

    public String roomId; //房间id
    public String roomName; //房间名
    public List<RoomManager> roomList; //房间列表
    public String payStatus; //挂单支付状态
    public String selectType; //指定方式
    public String choseNum;
    public String orderId; //挂单的订单id
    public String turnNum;
    public String mappingId;

    public String recommendTimes; //推荐次数
    public int state; //技师状态
    public int schedule; //服务阶段
    public long startTime; //排钟开始时间
    public long endTime; //排钟的结束时间
    public long expectEndTime; //预计结束时间
    public long realEndTime; //实际结束时间
    public String totalPrice; //总价
    public int fictitiousNum; //虚拟项目数
    public String serviceStatus; //服务状态
    public int projectCount; //所做的项目数
    public boolean isBindMini; //是否绑定小程序

    //每个项目
    public int during; //服务的项目时长
    public List<ProjectManager> projectList;

    //商品
    public List<ProductManager> goodsList;

    //推荐
    public List<RecommendManager> recList;

    public int type;

    public boolean isLeave;//是否请假

    public int round;
    public List<BusyIssue> busyTimeList; //此技师繁忙时段列表
    public int startMinute; //服务开始时间相对00:00的分钟数
    public int endMinute; //服务预计结束时间相对00:00的分钟数
    public int leave;

    public boolean isSelect;//是否选择
    public boolean isShow;

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other types, so both return false here before any
        // cast.
        if(!(o instanceof TechManager)){
            return false;
        }
        TechManager another = (TechManager) o;
        // Compares this record's techId with the other's; this side must be non-null, while a null
        // techId on the other side gives false.
        return techId.equals(another.techId);
    }

    @Override
    public int hashCode() {
        // A null techId hashes to 0, keeping hashCode consistent with equals, which looks only at
        // techId.
        return techId == null ? 0 : techId.hashCode();
    }

}
