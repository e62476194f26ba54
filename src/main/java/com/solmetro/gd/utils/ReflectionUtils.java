package com.solmetro.gd.utils;

import java.lang.reflect.Field;

/**
 * Reads hidden platform classes and fields by name.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * The field is declared by owner (not a superclass); target is null for a static field.
     */
    public static Object getFieldValue(Class<?> owner, Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
