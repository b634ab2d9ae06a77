/*
 * Member row for SMS sending: id, number, name, avatar, phone, type and a select flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class SmsCustomer implements Serializable {

    public String memberId;
    public String memberNo;
    public String memberName;
    public String memberAvatar;
    public String memberPhone;
    public String memberType;
    public boolean select;

}
