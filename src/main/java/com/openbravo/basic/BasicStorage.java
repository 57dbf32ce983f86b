/*
 * Process-wide key-object registry in one static, unsynchronized HashMap; putting an existing key
 * replaces its value, and getObject returns null both for a missing key and for a stored null.
 */
package com.openbravo.basic;

import java.util.HashMap;
import java.util.Map;

public class BasicStorage {
    private static final Map<String,Object> objects = new HashMap<>();

    public static void putObject(String key, Object value) {
        objects.put(key, value);
    }

    public static boolean contains(String key) {
        return objects.containsKey(key);
    }

    public static Object getObject(String key) {
        return objects.get(key);
    }
}
