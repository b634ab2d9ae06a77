/*
 * Selectable logistics company option with an id, a name and a selected flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Express implements Serializable {

    public String logisticsId;
    public String logisticsName;
    public boolean select;

}
