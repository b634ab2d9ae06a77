package com.torroren.business.bean;

/**
 * 群发会员短信记录
 * 待调整封装
 */
public class SendHistory {

    public String sendId;
    /** 发送状态 0-定时发送 1-立即发送 */
    public int sendStatus;
    /**
     * sendTime and createTime are primitive longs and read 0 when unset. The counts and costs are
     * strings that need parsing.
     */
    public long sendTime;
    /** 定时短信的创建时间 */
    public long createTime;
    /** 短信群发方式 0-选择 1-导入 */
    public String sendWay;
    /** 待发送短信数量 */
    public String sendNum;
    /** 短信消耗数量 */
    public String costNum;
    /** 已发送短信数量 */
    public String sendSuccessNum;
    /** 发送失败数量 */
    public String sendFailNum;
    /** 此批短信已消耗费用 */
    public String costFee;
    /** 短信内容 */
    public String msgContent;

}
