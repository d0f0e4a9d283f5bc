/*
 * Describes one withdrawal option: an amount of money, the coins it needs and a currency type
 * code, plus a flag limiting it to new users. Being Serializable, the whole object can pass
 * through Java serialization.
 */
package com.peldelin.todolist.task.data.entity;

import java.io.Serializable;

public class WithdrawBean implements Serializable {
    //余额
    private float money;
    //需要的金币
    private float coins;
    //货币
    private int  currencyType;
    /**
     * The three-argument constructor leaves this false; only the four-argument constructor or the
     * setter turns it on.
     */
    private boolean isOnlyNewUser;

    public WithdrawBean(float money, float coins, int currencyType) {
        this.money = money;
        this.coins = coins;
        this.currencyType = currencyType;
    }

    public WithdrawBean(float money, float coins, int currencyType, boolean isOnlyNewUser) {
        this.money = money;
        this.coins = coins;
        this.currencyType = currencyType;
        this.isOnlyNewUser = isOnlyNewUser;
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
}
