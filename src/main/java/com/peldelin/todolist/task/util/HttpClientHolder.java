/*
 * Lazily creates one OkHttpClient with double-checked locking and returns the same instance to
 * every caller after that.
 */
package com.peldelin.todolist.task.util;

public class HttpClientHolder {
    private static okhttp3.OkHttpClient client;

    private HttpClientHolder() {
    }

    public static okhttp3.OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new okhttp3.OkHttpClient();
                }
            }
        }
        return client;
    }
}
