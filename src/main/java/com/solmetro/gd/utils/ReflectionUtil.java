package com.solmetro.gd.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches hidden fields, methods and classes of the platform widgets by name. Parameter types may
 * be given as wrapper classes (Integer.class for an int parameter). Failures are thrown to the
 * caller.
 */
public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /** The value of a field declared by owner; target is null for a static field. */
    public static Object access(Class<?> owner, Object target, String fieldName) throws Exception {
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Sets a field declared by owner. */
    public static void access(Class<?> owner, Object target, String fieldName, Object value) throws Exception {
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Calls a method declared by owner and returns its result. */
    public static Object access(Class<?> owner, Object target, String methodName, Class<?>[] parameterTypes, Object... args) throws Exception {
        Method method = findMethod(owner, methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Class<?> access(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /** Creates an instance of a class by name. */
    public static Object access(String className, Class<?>[] parameterTypes, Object... args) throws Exception {
        Class<?> type = Class.forName(className);
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (matches(constructor.getParameterTypes(), parameterTypes)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException(className + ".<init>");
    }

    public static void invoke(Class<?> owner, Object target, String methodName, Class<?>[] parameterTypes, Object... args) throws Exception {
        access(owner, target, methodName, parameterTypes, args);
    }

    private static Method findMethod(Class<?> owner, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && matches(method.getParameterTypes(), parameterTypes)) {
                return method;
            }
        }
        throw new NoSuchMethodException(owner.getName() + "." + name);
    }

    private static boolean matches(Class<?>[] declared, Class<?>[] given) {
        Class<?>[] wanted = given != null ? given : new Class<?>[0];
        if (declared.length != wanted.length) {
            return false;
        }
        for (int i = 0; i < declared.length; i++) {
            if (!declared[i].isAssignableFrom(wanted[i]) && boxed(declared[i]) != wanted[i]) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        }
        return type;
    }
}
