/*
 * Pairs clock parameters with a list of techs.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class ClockParamWrapper {
    public ArrayList<ProjectTech> techList;
    public ClockParam param;
}
