/*
 * A distribution category with its name, its type code and the shops in its scope.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryDistributionScope implements Serializable{

    public String categoryName;
    public String categoryType;//产品分销（1—19之间） 固定
    public ArrayList<DistributionScope> appShopList;
}
