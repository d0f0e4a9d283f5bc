/*
 * Looks up a field by name among those declared on a class, including non-public ones, and reads
 * its value from an object. Each failure in lookup or read returns null instead of throwing.
 */
package com.game.coingamelib.slotmachine;

import java.lang.reflect.Field;

public class ReflectionUtil {
    public static Field findField(Class<?> clazz, String name) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredField(name);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Object getFieldValue(Object object, String name) {
        // Only the object's runtime class is searched, so a field declared in a superclass yields
        // null.
        Field field = findField(object.getClass(), name);
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        try {
            return field.get(object);
        } catch (Throwable ignored) {
        }
        return null;
    }
}
