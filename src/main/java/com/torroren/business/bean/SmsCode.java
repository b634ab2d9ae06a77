/*
 * Wraps a single code string that names the delivery channel.
 */
package com.torroren.business.bean;

public class SmsCode {

    /** 目前有两种 sms或email(邮件) */
    public String code;

}
