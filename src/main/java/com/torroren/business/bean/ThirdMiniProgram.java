/*
 * Describes a third-party mini program by icon, title, ghId, appId and path.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ThirdMiniProgram implements Serializable {

    public String icon;
    public String title;
    public String ghId;
    public String appId;
    public String path;

}
