/*
 * Ranking payload: a list of ranked staff rows plus the overall distribution summary.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributionRank implements Serializable {

    public ArrayList<DistributionRankTech> rankList;
    public DistributionSummery summary;

}
