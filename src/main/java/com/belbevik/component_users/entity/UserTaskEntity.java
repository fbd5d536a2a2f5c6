package com.belbevik.component_users.entity;

/** A new-user task row, shown by its icon. */
public class UserTaskEntity {
    private final int icon;

    public UserTaskEntity(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
