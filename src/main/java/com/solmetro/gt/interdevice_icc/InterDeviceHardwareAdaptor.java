package com.solmetro.gt.interdevice_icc;

import android.content.Context;
import android.os.Bundle;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Hardware Adaptor Class, determines at runtime if the GD Wearable Framework is
 * supported or not class Links to the GD Wearable Dynamic Library if it it is
 * present.
 */
public class InterDeviceHardwareAdaptor extends InterDeviceControl {

	/******************** Class Properties ******************/
	// TAG
	private final static String logTag = InterDeviceHardwareAdaptor.class
			.getSimpleName();

	// Instance of Wearable Interface
	private InterDeviceControl wearInterface;
	// object class of Wearable Interface library
	private Class wearClass;
	/**
	 * Kept so isWearableFrameworkSupported can retry the link.
	 */
	private Context context;
	// singleton
	private static InterDeviceHardwareAdaptor instance;

	/**
	 * Constructor for InterDeviceHardwareAdaptor
	 * 
	 * @param context
	 *            the context
	 */
	private InterDeviceHardwareAdaptor(Context context) {
		super();
		GTLog.log(16, logTag, "InterDeviceHardwareAdaptor()\n");
		this.context = context;
		linkWearableLibrary(this.context);
	}

	/**
	 * Get the single instance of InterDeviceHardwareAdaptor
	 * 
	 * @param context
	 *            the context
	 * @return the instance of InterDeviceHardwareAdaptor
	 */
	public static InterDeviceHardwareAdaptor getInstance(Context context) {
		// Not synchronized; only the first caller's context is kept, and later contexts are
		// ignored.
		if (instance == null) {
			instance = new InterDeviceHardwareAdaptor(context);
		}
		return instance;
	}

	/**
	 * Linked interface Null check: throws an Error if the wearable interface
	 * is not linked
	 */

	private void checkWearInterfaceLinked() {
		// Throws Error rather than an exception, so catch (Exception) does not stop it; check
		// isWearableFrameworkSupported first.
		if (this.wearInterface == null) {
			GTLog.log(12, logTag, "Wearable Interface is NULL\n");
			throw new Error("Error - GD Wearable Support Library not linked");
		}
	}

	/**
	 * Linking Wearable Library dynamically
	 * 
	 * @param context
	 *            the context
	 */
	private void linkWearableLibrary(Context context) {

		GTLog.log(16, logTag, "attemptToLinkWearableLibrary()\n");

		try {
			// Loaded by name so the app runs without the wearable library. On any failure
			// wearInterface stays null.
			this.wearClass = context.getClassLoader().loadClass(
					"com.solmetro.gt.wearsupport.GTWearInterDeviceControl");

			Method wearInitialize = wearClass
					.getMethod("createInstance");

			// A static no-argument factory, so it is invoked with a null receiver.
			this.wearInterface = (InterDeviceControl) wearInitialize
					.invoke(null);

			GTLog.log(16, logTag,
					"attemptToLinkWearableLibrary() SUCCESS\n");
			return;
		} catch (ClassNotFoundException e) {
			GTLog.log(12, logTag, "ClassNotFoundException()\n");
		} catch (IllegalAccessException e) {
			GTLog.log(12, logTag, "IllegalAccessException()\n");
			
		} catch (NoSuchMethodException e) {
			GTLog.log(12, logTag, "NoSuchMethodException()\n");
			
		} catch (InvocationTargetException e) {
			GTLog.log(12, logTag, "InvocationTargetException()\n");
			
		} catch (Exception e) {
			GTLog.log(12, logTag, "Exception()" + e.toString() + "\n");
			
		} catch (Error e) {
			GTLog.log(12, logTag, "Error()" + e.toString() + "\n");
			
		}

		GTLog.log(16, logTag,
				"attemptToLinkWearableLibrary() FAILURE\n");
	}

	/**
	 * Returns status of support for gd Wearable Framework
	 * 
	 * @return boolean if framework supported
	 */
	public boolean isWearableFrameworkSupported() {
		boolean result;

		// Wearable library not linked - try to link it again
		if (wearInterface == null) {
			// Still reports false on this call even if linking now succeeds; the next call reports
			// true.
			linkWearableLibrary(context);
            GTLog.log(14, logTag,
                    "isWearableFrameworkSupported() false\n");
			result = false;
		} else {
		    GTLog.log(14, logTag,
					"isWearableFrameworkSupported() true\n");
			result = true;
		}

		return result;
	}

	// Control Interface complaint methods
	@Override
	public int connect(Context context) {
		checkWearInterfaceLinked();
		return wearInterface.connect(context);
	}

	@Override
	public void disconnect() {
		// Method for Disconnect from wearable -> null check on wearableInterface
		checkWearInterfaceLinked();
		wearInterface.disconnect();
	}

	@Override
	public Collection getConnectedNodes() {
		// Method to get connected nodes from wearable -> null check on
		// wearableInterface
		checkWearInterfaceLinked();
		return wearInterface.getConnectedNodes();
	}

	@Override
	public InterDeviceObject getLocalNode(Context context) {
		checkWearInterfaceLinked();
		return wearInterface.getLocalNode(context);
	}

	@Override
	public void registerCallbackInterface(
			
			InterDeviceControlCallbackInterface interfaceCallBack) {
		// Method to register callbackInfo -> null check on wearableInterface
		checkWearInterfaceLinked();
		wearInterface.registerCallbackInterface(interfaceCallBack);
	}

	@Override
	public void registerDeviceConnectedCallbackInterface(
			InterDeviceConnectedCallbackInterface interfaceCallBack) {
		// Method to register callbackInfo -> null check on wearableInterface
		checkWearInterfaceLinked();
		wearInterface.registerDeviceConnectedCallbackInterface(interfaceCallBack);
	}

	@Override
	public int sendMessage(String path, Bundle data) {
		// Method to send data -> null check on wearableInterface
		checkWearInterfaceLinked();
		return wearInterface.sendMessage(path, data);
	}

	@Override
	public int sendMessage(String path, String key, String data, String data2) {
		checkWearInterfaceLinked();
		return wearInterface.sendMessage(path, key, data, data2);
	}

	@Override
	public int sendMessageToNode(String path, String nodeID, Bundle data) {
		// Method to send data to nodes -> null check on wearableInterface
		checkWearInterfaceLinked();
		return wearInterface.sendMessageToNode(path, nodeID, data);
	}

	@Override
	public int sendMessageToNode(String appName, String path, String nodeId,
			String key, String data) {
		// Method to send data to nodes -> null check on wearableInterface
		checkWearInterfaceLinked();
		return wearInterface.sendMessageToNode(appName, path, nodeId, key, data);
	}

}
