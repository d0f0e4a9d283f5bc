/*
 * Plain data holder pairing a numeric user id with a time zone string, exposed only through
 * getters and setters.
 */
package com.peldelin.todolist.task.data.entity;

public class TimeZoneEntity {
        private long u_id;
        private String time_zone;

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
