package com.torroren.business.bean;

/**
 * Login result with merchant, current shop, shop count and tech title.
 */
public class LoginInfo {
    // 是否超级管理员
    public boolean isSuperAdmin;

    // 商家信息
    public Merchant merchant;

    // 门店信息
    public Shop shop;

    // 拥有的门店数量
    public int totalShop;

    // 服务人员称号
    public String techTitle;
    //是否对话学习
    public boolean isBroadcast;
}
