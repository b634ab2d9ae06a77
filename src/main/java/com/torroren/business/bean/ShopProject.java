/*
 * Holds two ProjectManager values, the original sold project and an idle project, each filled by a
 * different request.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopProject implements Serializable {

    /** 已销售项目编辑服务调整返回销售原信息 */
    public ProjectManager origShopProject;
    /** 闲置项目列表返回项目信息 */
    public ProjectManager shopProject;

}
