/*
 * Read-only model of the withdraw answer. It has getters but no setters, so Gson fills its fields
 * through reflection. A field missing from the JSON keeps its Java default: 0 for numbers, null
 * for msg and data.
 */
package com.peldelin.todolist.task.data.entity;

import java.util.List;

/**
 * The server's withdraw answer as Gson reads it: status, msg and the withdraw history list.
 */
public class WithdrawHistoryBeans {
    private int status;
    private String msg;
    /**
     * Null, not empty, when the answer carries no data array.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One withdrawal: amount, last update time in milliseconds and its state (0 reviewing, 1
     * cashed out, 2 failed).
     */
    public static class DataBean {
        private double withdraw_money;
        private long update_time;
        private int is_can_withdraw;

        public double getWithdraw_money() {
            return withdraw_money;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public int getIs_can_withdraw() {
            return is_can_withdraw;
        }
    }
}
