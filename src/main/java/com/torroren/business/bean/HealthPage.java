/*
 * One page of HealthLog entries, with an int total count.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class HealthPage implements Serializable {
    public List<HealthLog> list;
    public int total;
}
