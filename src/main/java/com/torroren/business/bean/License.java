/*
 * Serializable service licence entry with an expiry string and a selection flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class License implements Serializable {
    public String licenseId;
    public String serviceName;
    public String expirationDateNew;
    public int serviceId;
    public boolean isSelected;
}
