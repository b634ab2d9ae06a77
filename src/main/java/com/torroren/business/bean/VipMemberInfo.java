/*
 * Member detail with a consume-message verification flag and the member's profile.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 会员详情
 */

public class VipMemberInfo implements Serializable {

    public boolean isMemberConsumeMsgVerify;
    public VipMemberManager memberInfo;
}
