/*
 * Holds three product counts as strings for serialized transfer.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ProductCount implements Serializable {
	public String upperCount;
	public String unUpperCount;
	public String selloutCount;
}
