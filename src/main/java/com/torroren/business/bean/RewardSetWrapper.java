/*
 * Wraps a single RewardSet configuration in its info field.
 */
package com.torroren.business.bean;

public class RewardSetWrapper {

    public RewardSet info;

}
