/*
 * Read-only model of the config answer, filled by Gson through reflection because it has no
 * setters. A missing field keeps its Java default: server_time becomes 0 and data becomes null.
 * Each DataBean holds one key and its value as text.
 */
package com.peldelin.todolist.task.remoteconfig;

import java.util.List;

/**
 * The server's config answer as Gson reads it: its time in milliseconds and the config pairs.
 */
public class SgRemoteBean {
    private long server_time;
    private List<DataBean> data;

    public long getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String config_key;
        private String config_value;

        public String getConfig_key() {
            return config_key;
        }

        public String getConfig_value() {
            return config_value;
        }
    }
}
