/*
 * Wraps the MemberNotConsume entries returned under dataList.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberNotConsumeWrapper implements Serializable {

    public ArrayList<MemberNotConsume> dataList;

}
