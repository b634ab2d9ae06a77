/*
 * One selectable dictionary option with display text, a value and a selection flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Dict implements Serializable {
	public String dictText;
	public String dictValue;
	public boolean isSelected;
}
