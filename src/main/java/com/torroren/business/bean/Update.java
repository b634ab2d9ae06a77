/*
 * Update notice: update style, package address and the text describing the update.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Update implements Serializable{
    public int updateStyle; //更新方式
    public String updateAddress; //安装包的地址
    public String updateContent; //更新包的更新内容
}
