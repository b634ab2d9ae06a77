/*
 * Team size counts as strings, split into bound and unbound, each with a total, a level-one and a
 * level-two figure.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionTeamCount implements Serializable {

    public String bindCount;
    public String bindOneCount;
    public String bindTwoCount;

    public String unBindCount;
    public String unBindOneCount;
    public String unBindTwoCount;

}
