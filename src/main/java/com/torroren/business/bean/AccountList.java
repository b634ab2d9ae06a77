/*
 * Serializable wrapper pairing a list of Account records with a super-admin flag and phone.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountList implements Serializable {
    public ArrayList<Account> dataList;
    // 0 -- false; 1 -- true
    public boolean isSuperAdmin;
    public String superAdminPhone;
}
