package com.torroren.business.bean;

public class BackRecordOrderDay {
    /**
     * Boxed Long starts at 0, so reading it does not unbox null unless it is reassigned.
     */
    public Long date = 0L;            // 时间戳
    public boolean isSelected;       // 属性
    public boolean canSelect;        // 是否可以选择 true 表示可以选中
    public String day;
}
