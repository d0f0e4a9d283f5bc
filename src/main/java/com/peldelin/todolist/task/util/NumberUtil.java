/*
 * Returns true only for one or more digits, so "042" is true while "-1", "" and null are false.
 */
package com.peldelin.todolist.task.util;

public class NumberUtil {
    public static boolean isNumeric(String str) {
        if (str == null) return false;
        return str.matches("^\\d+$");
    }
}
