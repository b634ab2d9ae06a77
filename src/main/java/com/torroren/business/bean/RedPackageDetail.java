/*
 * Response data wrapper holding a single voucher activity.
 */
package com.torroren.business.bean;

/**
 * 代金券 接口返回data所有数据
 */
public class RedPackageDetail {
	public RedPackage activity;
}
