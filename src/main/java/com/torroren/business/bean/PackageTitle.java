/*
 * Serializable name paired with a flag marking whether it is selected.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class PackageTitle implements Serializable {
	public String name;
	public boolean select;
}
