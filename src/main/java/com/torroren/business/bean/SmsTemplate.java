package com.torroren.business.bean;

import java.io.Serializable;

public class SmsTemplate implements Serializable {

    /**
     * templateType and templateStatus are string codes compared with equals. applicationTime is a
     * boxed Long and may be null.
     */
    public String templateId;
    /** 模板内容 */
    public String templateContent;
    /** 模板类型 0-外呼 */
    public String templateType;
    /** 队列状态 0-待审核 1-已通过 2-被拒绝 */
    public String templateStatus;
    /** 申请时间 */
    public Long applicationTime;
    public String title;
    public String failReason;

}
