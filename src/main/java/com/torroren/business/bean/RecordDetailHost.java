/*
 * Plain holder pairing two RecordDetail values, origDetail and accountDetail, as public fields.
 */
package com.torroren.business.bean;

public class RecordDetailHost {
	public RecordDetail origDetail;
	public RecordDetail accountDetail;
}
