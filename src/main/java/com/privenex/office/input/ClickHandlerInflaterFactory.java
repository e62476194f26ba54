/*
 * Produces a LayoutInflater that creates views itself so that android:onClick attributes are bound
 * to a host object. wrap clones the given inflater and installs this factory on the clone. For
 * each tag, onCreateView builds the view through that inflater and reads the onClick attribute. It
 * passes the host as a Fragment to FragmentListener views and attaches a MethodClickListener
 * carrying the method name. The reflective handle to LayoutInflater.onCreateView is resolved once,
 * when the class loads.
 */
package com.privenex.office.input;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.privenex.base.FragmentListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClickHandlerInflaterFactory implements LayoutInflater.Factory {
    private static final int[] ON_CLICK_ATTRS = { android.R.attr.onClick };
    private static final Method onCreateViewMethod;
    private final Object fragmentHost;
    private final LayoutInflater inflater;

    static {
        Method localMethod;
        try {
            // The protected onCreateView(String, AttributeSet) is reached by reflection so that
            // framework tags without a package get the default prefix; if the method is missing,
            // class loading fails.
            localMethod = LayoutInflater.class.getDeclaredMethod("onCreateView", new Class[] { String.class, AttributeSet.class });
            localMethod.setAccessible(true);
            onCreateViewMethod = localMethod;
        }
        catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    private ClickHandlerInflaterFactory(LayoutInflater inflater, Object fragmentHost){
        // Both arguments are required; the host is later cast to Fragment for FragmentListener
        // views.
        if ((inflater == null) || (fragmentHost == null)) {
            throw new NullPointerException();
        }
        this.inflater = inflater;
        this.fragmentHost = fragmentHost;
    }

    public static LayoutInflater wrap(LayoutInflater inflater, Object fragmentHost) {
        // Cloning leaves the caller's inflater without this factory; only the returned copy uses
        // it.
        LayoutInflater clonedInflater = inflater.cloneInContext(inflater.getContext());
        clonedInflater.setFactory(new ClickHandlerInflaterFactory(clonedInflater, fragmentHost));
        return clonedInflater;
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs){
    	View view;
    	TypedArray typedArray;
    	
    	// Returning null hands fragment tags and failed creations back to the inflater's own
    	// handling.
    	if ("fragment".equals(name))
    		return null;
    	else if (name.indexOf('.') == -1){
    		try {
				view = ((View) onCreateViewMethod.invoke(this.inflater,  new Object[] { name, attrs }));
	    	} catch (IllegalAccessException e) {
	    		throw new AssertionError(e);
    		} catch (InvocationTargetException e) {
    			return null;
			}
    	}
    	else{
    		try {
    			view = this.inflater.createView(name, null, attrs);
    		} catch (Throwable localThrowable) {
    			return null;
    		}
    	}
	    	
    	typedArray = context.obtainStyledAttributes(attrs, ON_CLICK_ATTRS);
    	String methodName = typedArray.getString(0);
    	typedArray.recycle();
    	// The host is cast to Fragment here, so a FragmentListener view needs a Fragment host or
    	// the cast throws.
    	if (view instanceof FragmentListener)
    		((FragmentListener) view).onFragmentSelected((Fragment)fragmentHost);
    	
    	if (methodName != null)
    		view.setOnClickListener(new MethodClickListener(fragmentHost, methodName));

    	return view; 
	    }
}
