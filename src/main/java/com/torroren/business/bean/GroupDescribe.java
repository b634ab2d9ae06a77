/*
 * Serializable section with one title followed by a list of detail strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupDescribe implements Serializable {
    public String title;
    public ArrayList<String> details;
}
