/*
 * Version record: id, number and sequence, update text and time, package address and size, md5,
 * type and release code.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable{
    public String verId;
    public String verNum;
    public int verSeq;
    public String uptContent;
    public String uptTime;
    public String verAddress;
    public String verSize;
    public String md5;
    public int verType;
    public int releaseCode;
}
