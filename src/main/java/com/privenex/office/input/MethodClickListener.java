package com.privenex.office.input;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Click listener for an android:onClick attribute: calls the public method of that name, taking
 * the clicked View, on the host the layout was inflated for. The method is looked up on the first
 * click; a missing or failing method throws IllegalStateException.
 */
final class MethodClickListener implements View.OnClickListener {
    private final Object host;
    private final String methodName;
    private Method method;

    MethodClickListener(Object host, String methodName) {
        this.host = host;
        this.methodName = methodName;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (method == null)
                method = host.getClass().getMethod(methodName, View.class);
            method.invoke(host, view);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Could not find a method " + methodName + "(View) in " + host.getClass(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not execute method " + methodName + " of " + host.getClass(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not execute method " + methodName + " of " + host.getClass(), e);
        }
    }
}
