/*
 * Schedule entry for one date and one technician, with plain getters and setters over fields that
 * are also public, so callers can use either route.
 */
package com.torroren.business.bean;

public class Schedule {
    public long date;      //日期
    public boolean empty;  //空标志
    public boolean isLeave;  //离职标志
    public String techId;   //技师ID
    /**
     * type is a plain int, and the setter does not check it against the two listed values.
     */
    public int type;       //排班类型 0-休息 1-班次

    public long getDate() {
        return date;
    }

    /**
     * The boolean getters use a get prefix, as in getEmpty and getIsLeave, rather than is; any
     * code that maps properties by accessor name depends on these exact names.
     */
    public boolean getEmpty() {
        return empty;
    }

    public boolean getIsLeave() {
        return isLeave;
    }

    public String getTechId() {
        return techId;
    }

    public int getType() {
        return type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setIsLeave(boolean isLeave) {
        this.isLeave = isLeave;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
