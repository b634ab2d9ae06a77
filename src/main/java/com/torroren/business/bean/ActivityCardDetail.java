/*
 * Serializable holder of one activity card's details, with no behaviour of its own. It carries
 * price, stock and purchase limit as strings, card style, background and share link, and a top
 * section of gift CardPresent items. It also holds the main CardPresent item and its gift list,
 * the active window as both strings and nullable Long times, and the fictitious-group settings.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityCardDetail implements Serializable {
    public String activityId;
    public String activityName;
    public int activityPeopleNum;
    public String activityPrice;
    public String inventory;
    public String buyNumLimit;
    public int cardStyleType;
    public String originalPrice;
    public String cardBgUrl;
    public String cardBgColor;
    public String shareUrl;
    public String activityStatus;
    public String activityDescription;
    public String releaseRole;
    public int saleWay;

    public int showWay;
    //***************************** top部分 ***************************// --------------- 始 -------------
    public String topNum;
    public ArrayList<CardPresent> topGiveSubjectList;
    public String topPresent;
    //***************************** top部分 ***************************// --------------- 终 -------------

    public String cards;
    public String present;
    public CardPresent mainSubject;
    public ArrayList<CardPresent> giveSubjectList;

    public String start;
    public String end;
    /**
     * These are Long rather than long, so an absent time stays null instead of defaulting to 0.
     */
    public Long startTime;
    public Long endTime;
    public boolean isFictitiousGroup;
    public int fictitiousGroupNum;
    public int automaticGroupTime;


    public boolean isShowTech;
}
