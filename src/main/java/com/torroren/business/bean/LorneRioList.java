package com.torroren.business.bean;

import java.io.Serializable;

public class LorneRioList implements Serializable {
    public int offStatus;                   // 请假状态 0 - 待审核 1 - 审核通过 2 - 审核不通过 -1 - 已取消
    public String techAvatar;               // 技师 logo
    public String techId;                   // 技师主键
    public String techName;                 // 技师名字
    public String techNo;                   // 技师 no
    public int whoCreate;                   // 请假创建者 1 - 技师申请 2 - 后台添加
    public int acceptingState;              // 微信接单状态
    /**
     * Primitive long times read as 0 when absent, never null.
     */
    public long startTime;                  // 开始时间
    public long endTime;                    // 结束时间
    public String offId;                    // 请假id
    public int offType;                     // 请假类型  3 - 补休 4 - 调休 5 - 事假 6 - 旷班
    public int days;                        // 请假天数（天）
    public String description;              // 请假原因
    /**
     * A boolean starts as false, so an unset value reads as not expired.
     */
    public boolean isExpired;               // 请假单号过期（默认过期） false - 没过期 true - 已过期
}
