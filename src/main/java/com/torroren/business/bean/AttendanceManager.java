package com.torroren.business.bean;

public class AttendanceManager {
    public String techNo;            // 技师no
    public String techAvatar;        // 技师头像
    public String techName;          // 技师姓名
    public String techId;            // 技师Id
    public int dayShift;                 // 早班
    public int middleShift;                 // 中班
    public int nightShift;                 // 晚班
    public int offShift;                   // 休息
    public int regularShift;             // 定排
    public int casualLeaveDay;        // 事假天数
    /**
     * Day counts are int but hour counts are String, so hours need parsing before sums.
     */
    public String casualLeaveHours;   // 事假小时数
    public int sickLeaveDay;          // 病假天数
    public String sickLeaveHours;     // 病假小时数
    public int leaveDay;              // 旷班天数
    public String leaveHours;         // 旷班小时数
    public int publicDay;             // 公假天数
    public String publicHours;        // 公假小时数
    /**
     * Not Serializable, unlike most beans here; isLeave starts false.
     */
    public boolean isLeave;
}
