/*
 * Contract shared by the menu item enums: icon, text or resource label, target Activity, prompt
 * count, and an optional tip flag.
 */
package com.torroren.business.bean;

import android.app.Activity;

public interface ManageItem {

    int getResId();

    int getStrId();

    String getName();

    Class<? extends Activity> getActivity();

    String getPromptCount();

    void setName(String name);

    void setPromptCount(String promptCount);

    void setIsShowTip(boolean isTip);

    boolean getShowTip();


}
