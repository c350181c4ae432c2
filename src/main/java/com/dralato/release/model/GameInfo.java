/*
 * Plain bean for the player's role: zone, role id and role name, all unchecked and null until set.
 * Per the pay test, these values reach the billing order and appear there as "role r1 hero on z1".
 */
package com.dralato.release.model;

public class GameInfo {
    private String zoneName;
    private String roleId;
    private String roleName;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
