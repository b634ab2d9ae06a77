/*
 * Local video entry with its path, title, size, duration and thumbnail path.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class EntityVideo implements Serializable {

    public String path;
    public String title;
    public long size;
    public int duration;
    public String thumbPath;

}
