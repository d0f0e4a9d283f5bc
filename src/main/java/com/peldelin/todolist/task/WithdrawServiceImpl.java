/*
 * One static callback slot, null until set; each assignment replaces the previous callback.
 */
package com.peldelin.todolist.task;

/**
 * 宿主设置 callback，提现成功后收到剩余金币数
 */
public class WithdrawServiceImpl {
    public static Callback callback;

    public interface Callback {
        void get(int coins);
    }
}
