/*
 * Store profile that serves both as the current store and as an item in the store list, which
 * isSelected tells apart. It holds identity, contact, address with coordinates kept as strings,
 * service terms and expiry, extra licences, main business, opening hours, staff names, media and
 * the account's store count. It is Serializable with a fixed serialVersionUID, so Java
 * serialization does not derive a version from the class shape.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Shop implements Serializable {

    /**
     * If this value changes, Shop objects serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /** true-当前门店 false-门店列表item */
    public boolean isSelected;
    /** 默认活动booking_activity_default.png */
    public ArrayList<String> imageList;
    public ThirdMiniProgram MMKInfo;
    /** 门店id */
    public String shopId;
    /** 门店号 */
    public String shopMid;
    /** 门店名称 */
    public String shopName;
    /** 门店logo */
    public String shopLogo;
    /** 显示物业标识 */
    public boolean isSuperAdmin;
    /** 门店电话 */
    public String shopPhone;
    /** 门店归属电话 */
    public String ownerPhone;
    /** 门店企业名称 */
    public String ownerName;
    /** 省 */
    public String province;
    /** 城市 */
    public String city;
    public String district;
    /** 门店地址 */
    public String address;
    /** 门店经度 */
    public String longitude;
    /** 门店纬度 */
    public String latitude;
    public String doorNo;
    /** 门店服务名称 */
    public String serviceName;
    /** 门店服务期限 */
    public String expirationDateNew;
    /** 门店基础服务名称 */
    public String basicServiceName;
    /** 门店基础服务期限 */
    public String basicExpirationDateNew;
    /** 门店额外服务 */
    public List<License> extraServiceList;
    /** 门店主营品类名称 */
    public String mainBusinessName;
    /** 门店主营品类 */
    public String mainBusiness;
    /** 是否24小时营业 */
    public boolean is24hBusiness;
    /** 营业开始时间 */
    public long businessStartTime;
    /** 营业结束时间 */
    public long businessEndTime;
    /** 推荐人 */
    public String recommender;
    /** 门店维护者 */
    public String staffName;
    /** 是否开启小程序 */
    public boolean isOpenMiniProgram;
    /** 门店服务技师称谓 */
    public String techTitle;
    /** 门店视频 */
    public String videoUrl;
    /** 门店视频封面图(第一个) */
    public String videoScreenUrl;
    /** 账户下门店个数 */
    public int totalShop;

    // 查询结算订单金额session
    public long createTime;
    /**
     * settleTime and createTime are both raw longs, and 0 stands for unset.
     */
    public long settleTime;

}
