/*
 * Pairs one distribution customer's info with that customer's team binding counts.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionCustomerWrapper implements Serializable {

    public DistributionCustomer info;

    public DistributionTeamCount teamData;

}
