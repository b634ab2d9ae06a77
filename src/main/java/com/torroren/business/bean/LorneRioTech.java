/*
 * Serializable staff record whose getters and setters expose the public fields under shorter
 * names: id, logo, name, no, phone, schedule and status map to techId, techAvatar, techName,
 * techNo, phone, schedule and state. The accessors and the public fields share the same storage,
 * so a change made through either is seen by the other.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class LorneRioTech implements Serializable {
    public int state;                       // 休假状态   1 - 请假，2 - 正常
    public int schedule;                    // 排班
    public String techId;                   // 技师主键
    public String techName;                 // 技师名字
    public String techNo;                   // 技师 no
    public String techAvatar;               // 技师 logo
    public String phone;                    // 技师电话

    public String getId() {
        return techId;
    }

    public String getLogo() {
        return techAvatar;
    }

    public String getName() {
        return techName;
    }

    public String getNo() {
        return techNo;
    }

    public String getPhone() {
        return phone;
    }

    public int getSchedule() {
        return schedule;
    }


    /**
     * Returns state under the name status; setStatus writes the same field.
     */
    public int getStatus() {
        return state;
    }

    public void setId(String id) {
        this.techId = id;
    }

    public void setLogo(String logo) {
        this.techAvatar = logo;
    }

    public void setName(String name) {
        this.techName = name;
    }

    public void setNo(String no) {
        this.techNo = no;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setStatus(int status) {
        this.state = status;
    }
}
