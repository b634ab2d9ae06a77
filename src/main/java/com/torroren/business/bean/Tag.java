/*
 * A sign entry with its id and display name.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Tag implements Serializable {

    public String signId;
    public String signName;

}
