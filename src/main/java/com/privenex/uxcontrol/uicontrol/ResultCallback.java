package com.privenex.uxcontrol.uicontrol;

/**
 * Receives the account entered in the cloud account dialog: the storage (service) index, the user
 * name and password, and whether an existing account is being edited.
 */
public interface ResultCallback {
	void onResult(int storageType, String name, String password, boolean isEditMode);
}
