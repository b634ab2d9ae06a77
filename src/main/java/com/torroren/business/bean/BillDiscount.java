/*
 * Serializable discount line: a name and its amount as a double.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class BillDiscount implements Serializable {
    public String preferName;
    public double preferAmt;
}
