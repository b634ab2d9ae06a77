/*
 * Pairs one staff member's distribution info with that member's team binding counts.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionTechWrapper implements Serializable {

    public DistributionTech info;

    public DistributionTeamCount teamData;

}
