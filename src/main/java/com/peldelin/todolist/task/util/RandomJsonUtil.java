/*
 * Small helpers: a random int within inclusive bounds, and a Gson parse of a JSON object into a
 * string map.
 */
package com.peldelin.todolist.task.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Random;

public class RandomJsonUtil {

    public static int randomInt(int min, int max) {
        Random random = new Random();
        // nextInt(n) gives 0..n-1, so randomInt(1, 100) returns 1..100 inclusive. A max below min
        // makes nextInt throw IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    public static Map parseJsonMap(String jsonStr) {
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Malformed JSON returns null; null input also yields null from Gson.
            return new Gson().fromJson(jsonStr, type);
        } catch (Exception ignored) {
        }
        return null;
    }

}
