/*
 * Holds a mini program's name and its bind, share and own URLs.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MiniProgramInfo implements Serializable {

    public String name;
    public String bindUrl;
    public String shareUrl;
    public String myUrl;

}
