/*
 * Wraps a single DistributionRule under the name info.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionRuleWrapper implements Serializable {

    public DistributionRule info;

}
