package com.torroren.business.bean;

/**
 * The head cell of one technician's row in the schedule table: id, avatar, number, row type and
 * whether the technician has left.
 */
public class TechSchedule {
    public String id;        //技师ID
    public String head;      //头像
    public String no;        //编号
    public int type;         //行类型
    public boolean isLeave;  //离职标志

    public boolean getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(boolean isLeave) {
        this.isLeave = isLeave;
    }
}
