/*
 * Plain data holder pairing a numeric table id with a first-date table name string. It is read and
 * written only through its getters and setters, with no logic or checks of its own.
 */
package com.peldelin.todolist.task.data.entity;

public class FirstDateTableEntity {
    private long table_id;
    private String first_date_table_name;

    public long getTable_id() {
        return table_id;
    }

    public void setTable_id(long table_id) {
        this.table_id = table_id;
    }

    public String getFirst_date_table_name() {
        return first_date_table_name;
    }

    public void setFirst_date_table_name(String first_date_table_name) {
        this.first_date_table_name = first_date_table_name;
    }
}
