/*
 * Describes one past withdrawal: money, coins, currency type, a status code and the time it
 * happened. The constructor requires all five values, and unlike WithdrawBean the class is not
 * Serializable.
 */
package com.peldelin.todolist.task.data.entity;

public class WithdrawHistoryBean {
  //余额
    private float money;
    //需要的金币
    private float coins;
    //货币
    private int  currencyType;
    //提现状态
    private int status;

    /**
     * Stored as a long count, unlike the text timestamp in WithdrawHistoryRecordEntity.
     */
    private long dateMills;

    public WithdrawHistoryBean(float money, float coins, int currencyType, int status,long dateMills) {
        this.money = money;
        this.coins = coins;
        this.currencyType = currencyType;
        this.status = status;
        this.dateMills = dateMills;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDateMills() {
        return dateMills;
    }

    public void setDateMills(long dateMills) {
        this.dateMills = dateMills;
    }


}
