package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Clock rotation settings. The int fields hold the numbered options listed beside each one.
 */
public class ClockParam implements Serializable {

    public int autoResetWay;//0:不启用 1:手动启用(清空号牌，恢复序号) 2:自动启用(一旦开启自动启用新增项目、选牌、报钟、下钟操作均自动恢复序号)
    public String resetTime;//null/具体时间
    public int pointOrder;//0:先点先上(常用模式) 1:先点后上
    public int backOrder;//0:下钟恢复原位 1:下钟恢复开钟顺序

    public int roundModel;//0:掷骰子 1:点上圆圈
    public int roundWay;//0:固定圈数 1:根据时长
    public int addCompute;//0:开钟计圈 1:加钟计圈
    public String backMaxMinute;//下钟即置底最小时长

    public ArrayList<ProjectTech> notRoundTechList;
}
