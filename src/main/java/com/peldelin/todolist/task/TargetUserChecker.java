/*
 * Two public static flags, false until set; the setters only assign, and nothing here resets them.
 */
package com.peldelin.todolist.task;

/**
 * 记录服务器和 Firebase 配置是否已成功取到
 */
public class TargetUserChecker {
    public static boolean serverResult = false;
    public static boolean firebaseResult = false;

    public static void setServerResult(boolean result) {
        serverResult = result;
    }

    public static void setFirebaseResult(boolean result) {
        firebaseResult = result;
    }
}
