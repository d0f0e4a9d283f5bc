/*
 * Eagerly created singleton that writes and reads a single table name in the database's first-date
 * table; reads fall back to an empty string on any problem.
 */
package com.peldelin.todolist.task.livedata;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.FirstDateTableEntity;

import java.util.List;

public class FirstDateStore {

    private static FirstDateStore instance = new FirstDateStore();

    private FirstDateStore() {

    }

    public static FirstDateStore getInstance() {
        return instance;
    }

    /**
     * Inserts a fresh entity that holds only the table name.
     */
    public void saveFirstDateTableName(String tableName) {

        FirstDateTableEntity entity = new FirstDateTableEntity();
        entity.setFirst_date_table_name(tableName);
        CoinSystemDataBase.getInstance().getFirstDateTableDao().insert(entity);

    }

    /**
     * Uses only the first row returned by getAll. An empty or null list, a null or empty name, or
     * any exception all yield "", so callers can't tell an error from a missing entry.
     */
    public String getFirstDateTableName() {

        try {

            List<FirstDateTableEntity> list = CoinSystemDataBase.getInstance().getFirstDateTableDao().getAll();

            if (list == null || list.size() == 0) return "";

            String table_name = list.get(0).getFirst_date_table_name();

            if (table_name != null && table_name.length() > 0) {

                return table_name;

            } else {

                return "";

            }

        } catch (Exception e) {

            return "";

        }

    }

}
