package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目卡号模型
 */
public class CardManager implements Serializable {
    public String versionId;                        // version Id 确定并且为 CardList (后台接口返回)数据
    public String packageId;
    /**
     * Defaults to 0, so a new instance counts as an edit entry until type is set to 1.
     */
    public int type = 0;                               // 类型 ( 0 表示为编辑列表项目卡号 , 1 表示为新增项目卡号)
    public String packageName;
    public String packageDescription;               // 卡号描述
    public String cardType;

    public String packagePrice;                     // 卡号售价
    public String commissionAmt;                    // 销售提成金额
    public String perTimesPrice;
    public String totalTimesNum;

    public String firstGivingAmt;                   // 首次赠送
    public String totalGivingAmt;                   // 累计赠送
    public String totalGivingNum;                   // 累计赠送次数
    public int givingWay = 0;                         // 0 -- 固定
    public int perGivingWay = 0;                      // 0 -- 满 ...... 1 -- 每 ......
    public String perGivingAmt;                     // 每满 ....

    /**
     * Initialised empty, unlike the other lists, so it can be appended to without a null check.
     */
    public ArrayList<String> givingAmtList = new ArrayList<>();
    public boolean isDiscount = false;                 // 是否享有折扣
    public String cardDiscount;                     // 项目折扣信息
    /**
     * shopList, giveSubjectList and discountContentList start null, so check them before use.
     */
    public ArrayList<CardShop> shopList;            // Single shop
    public int showWay = 0;                         // 0 -- 全部 ; 1 -- 隐藏 ; 2 -- 平台 ; 3 -- 商家

    public String bgStyle;                          // FF757B ...
    public String cardBgColor;
    public String faceBlankUrl;
    public String useRange;                         // 卡号可以使用的门店类型 ( 0 -- 限制本店 ; 1 -- 支持全网门店 ; 2 -- 限制运营推广门店 )

    public int timesLimitRule = 0;                    // 0 --> 次卡 无项目/项目组合 ; 1 --> 疗程/美疗卡 有项目/项目组合
    public int totalKindNum = 0;                      // timesLimitRule = 1 启用 ( 总共需要选择几项 )
    public int optionalKindNum = 0;                   // timesLimitRule = 1 启用 ( 类别数量 ) = 0 表示为三项全选
    /**
     * mainOptional holds two colon-separated parts and giveOptional holds three, so split on ':'
     * before reading.
     */
    public String mainOptional;                     // timesLimitRule = 1 启用 ( Format : "0:2 or 1:1 ..." )  --> 0 表示为无优先级 保持备用
    public String giveOptional;                     // timesLimitRule = 1 启用 ( Format : "0:1:60 or 1:0:180 ..." ) --> 0 表示无优先级 保存备用 ...

    public boolean isPermanentEffective = false;       // 是否支持永久有效
    public boolean isUseLimit = false;                 // isPermanentEffective = false 启用 ( 是否限制使用次数 )
        public String useLimitTimes;                // isUseLimit = true 启用 ( 卡号总计消耗次数限制 )
        public int cardStyleType;
    /**
     * Stored as text; -1 goes with isPermanentEffective true, so check that flag before parsing a
     * day count.
     */
    public String effectiveDays;                    // -1 用来区分是永久有效 ( isPermanentEffective --> true )
                                                    // ( isPermanentEffective --> false 启用 预制有效天数 所以不用加入进去 )

    public String projectName;                   // 借用字段 和 折扣字段一起使用

    /**
     * These four are plain strings, while giveSubjectList and discountContentList hold parsed
     * lists.
     */
    public String presentList;
    public String givingList;
    public String projectList;
    public String discountList;                     // 折扣项目列表

    public String discountSubjectProfiles;          // 不可折扣项目 ...
    public String giveSubjectProfiles;              // 赠送项目列表 ...

    public String shareUrl;                         // 对象不携带该项目 (自定义字段查看图片使用)
    public boolean isSameDiscount = false;             // 新增折扣全部相同使用的字段

    public CardUseScope useScope;
    /**
     * Starts false for every new instance; it is not set from the other card fields.
     */
    public boolean isSelected = false;                 // Adapter 临时使用
    public ArrayList<CardPresent> giveSubjectList;  // 赠送项目
    public ArrayList<CardPresent> discountContentList; // 折扣项目

    public String releaseRole;                      // "0" --- 商户 "1" --- 厂商 ( cardType 为 7 的使用  --> 扩展卡项目使用  )
    public CardPresent cardProject;                 // 扩展卡项目
}
