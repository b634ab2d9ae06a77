/*
 * Write-off record row: visibility flag, request and order ids, activity name and type, prices,
 * settle id and code list, settle time kept as a string unlike WriteOff's long, order type,
 * duration, purchase channel, logo, release role and channel info.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WriteOffRecord implements Serializable {

    public boolean isShow; //列表项是否显示

    public String requestId;
    public String orderId;
    public String activityName; //项目名称
    public String activityTypeName;
    public String originalPrice;//项目原价
    public String activityPrice;
    public String settleId;
    public ArrayList<String> settleList;

    public String settleTime; //核销时间
    public String orderType;

    public String projectDuring; //项目时间
    public String buyChannel; //购买渠道

    public String activityLogo; //订单详情展示logo地址
    public String releaseRole; //订单发布角色
    public String bizChannel; //订单渠道简称

    public String bizChannelLogo; //订单渠道图标
}
