/*
 * Stored form of a withdrawal record. It carries WithdrawBean's money, coins, currency type and
 * new-user flag, plus a record id and a time kept as text. It has no constructor, so every value
 * keeps its default until set.
 */
package com.peldelin.todolist.task.data.entity;

public class WithdrawHistoryRecordEntity {
    /**
     * An Integer rather than an int, so it stays null until a value is assigned.
     */
    private Integer record_id;
    //余额
    private float money;
    //需要的金币
    private float coins;
    //货币
    private int  currencyType;
    private boolean isOnlyNewUser;

    /**
     * Kept as text, unlike the long dateMills of WithdrawHistoryBean.
     */
    private String recordTime;

    public Integer getRecord_id() {
        return record_id;
    }

    public void setRecord_id(Integer record_id) {
        this.record_id = record_id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getCoins() {
        return coins;
    }

    public void setCoins(float coins) {
        this.coins = coins;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public boolean isOnlyNewUser() {
        return isOnlyNewUser;
    }

    public void setOnlyNewUser(boolean onlyNewUser) {
        isOnlyNewUser = onlyNewUser;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
