package com.torroren.business.bean;

import java.io.Serializable;

public class StaffManager implements Serializable {

    public String staffId;
    /** 工号 */
    public String mid;
    public String staffName;
    /** 营业员类型 0-系统 1-第三方 */
    public String staffType;
    /** S-超级管理员 M-具体角色名称 */
    public String merstaffType;
    public String contactPhone;
    /** true-营业员 false- 系统管理员 */
    public boolean isSelect;
    public boolean isBroadcast;
    public String roleId;
    /** 角色名称 */
    public String roleName;

    public String source;
    public boolean isSuperAdmin;

    /** 连锁账号信息 */
    /** 员工id*/
    public String chainStaffId;
    /** 连锁角色*/
    public String chainRoleName;

}
