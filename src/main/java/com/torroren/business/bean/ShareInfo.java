/*
 * Share payload: title, text, app and mini-app URLs, image, user name, path and logo.
 */
package com.torroren.business.bean;

public class ShareInfo {

    public String title;
    public String content;
    public String appUrl;
    public String miniAppUrl;
    public String shareImage;
    public String userName;
    public String path;
    public String logo;

}
