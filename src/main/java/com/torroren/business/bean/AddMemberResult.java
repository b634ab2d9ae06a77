/*
 * Serializable result pairing mini-program info with the added member's VipMemberManager record.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class AddMemberResult implements Serializable {
    public MiniProgramInfo miniProgramInfo;
    public VipMemberManager memberInfo;
}
