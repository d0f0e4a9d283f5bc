/*
 * Holds one shared Boolean LiveDataVersionFixer, reached through the public static field or
 * getFlag.
 */
package com.peldelin.todolist.task.livedata;

import com.peldelin.todolist.task.util.LiveDataVersionFixer;

public class FlagHolder {

    public static LiveDataVersionFixer<Boolean> flag = new LiveDataVersionFixer<>();

    public static LiveDataVersionFixer<Boolean> getFlag() {
        return flag;
    }
}
