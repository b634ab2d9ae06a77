/*
 * Member detail wrapper with two flags: consume-message verification and hiding the phone number.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 会员详情
 */

public class VipMemberDetailWrapper implements Serializable {

    public VipMemberDetail memberInfo;

    public boolean isMemberConsumeMsgVerify;
    public boolean isMemberDetailHidePhoneNo;

}
