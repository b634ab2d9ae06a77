/*
 * Holds the login result: merchant id, session token and registered phone.
 */
package com.torroren.business.bean;

public class Merchant {

    public String mid;                      // ID 用于查看微信绑定相关
    public String token;                    // 登录Token
    public String contactPhone;             // 注册登录手机号

}
