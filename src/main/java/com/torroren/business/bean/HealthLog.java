package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One log entry. writerRole is a string code, "1" or "2".
 */
public class HealthLog implements Serializable {
    public String logId; // 日志id
    public String writerName; // 编写人姓名
    public String writerRole; // 1.产品经理 | 2.护师
    public String writerAvatar; // 头像
    public long createTime; // 生成时间
    public String content; // 当前内容（类型 content contentList 二选一）
    public ArrayList<NurseLog> contentList; // 历史内容
    public boolean isServiceEnd; // 服务结束
    public String orderId;

}
