/*
 * Contract for a selectable role entry that exposes an id, a name and a selected flag.
 */
package com.torroren.business.bean;

public interface RoleItem {

    String getId();

    String getName();

    boolean isSelected();

    void setSelected(boolean selected);

}
