package com.torroren.business.bean;

import java.io.Serializable;

/**
 * A staff role of the shop, selectable in the role dialog.
 */
public class Role implements RoleItem, Serializable {

    public String roleId;
    public String roleName;
    public boolean isSelected;

    @Override
    public String getId() {
        return roleId;
    }

    @Override
    public String getName() {
        return roleName;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
