/*
 * Entry in the "me" tab list. It either opens a local activity by its class or, as a third-party
 * entry, a URL.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 我(Tab4)列表项
 */
public class SelfSection implements Serializable {

    public int resId;
    public String name;
    public boolean showPoint;
    public boolean isThird;
    public String url;
    /** 跳转activity */
    public Class activity;

    /**
     * Local entry: stores the icon and target activity, sets isThird to false and url to an empty
     * string.
     */
    public SelfSection(int resId, String name, Class activity) {
        this.resId = resId;
        this.name = name;
        this.activity = activity;
        isThird = false;
        url = "";
    }

    /**
     * URL entry: resId is 0 and activity is null, so a caller must check activity before starting
     * it.
     */
    public SelfSection(boolean isThird, String name, String url) {
        this.isThird = isThird;
        this.name = name;
        this.url = url;
        resId = 0;
        activity = null;
    }

}
