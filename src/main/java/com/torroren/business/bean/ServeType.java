package com.torroren.business.bean;

/**
 * 服务方式
 */
public enum ServeType {

    /** 到店服务 */
    shopService,
    /** 上门服务 */
    doorService

}
