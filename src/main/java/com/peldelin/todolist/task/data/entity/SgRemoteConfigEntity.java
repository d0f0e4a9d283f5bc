/*
 * Mutable holder for one stored config pair. Its fields are set one by one through the setters and
 * stay null until then.
 */
package com.peldelin.todolist.task.data.entity;

/**
 * One stored server config pair, a row of Sg_Remote_Config (config_id, config_key, config_value).
 */
public class SgRemoteConfigEntity {
    private Integer config_id;
    /**
     * Holds the config_key column; value holds config_value.
     */
    private String key;
    private String value;

    public Integer getConfig_id() {
        return config_id;
    }

    public void setConfig_id(Integer config_id) {
        this.config_id = config_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
