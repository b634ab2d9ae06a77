/*
 * Pairs the member info and mini program info from a successful cash checkout.
 */
package com.torroren.business.bean;

public class CashSuccessWrapper {
    public VipMemberManager memberInfo;
    public MiniProgramInfo miniProgramInfo;
}
