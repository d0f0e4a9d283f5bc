/*
 * Plain data holder pairing a numeric user id with a device id string, exposed only through
 * getters and setters.
 */
package com.peldelin.todolist.task.data.entity;

public class UserIDEntity {
    private long u_id;
    private String device_id;

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
