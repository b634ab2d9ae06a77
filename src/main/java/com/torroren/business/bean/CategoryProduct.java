/*
 * A product category with id, name, promptCount, a selection flag and its goods list.
 */
package com.torroren.business.bean;

import java.util.List;

public class CategoryProduct {

    public String categoryName;
    public int promptCount;
    public int categoryId;
    public boolean isSelected;
    public List<ProductManager> goodsList;
}
