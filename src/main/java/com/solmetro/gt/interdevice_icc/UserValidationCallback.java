package com.solmetro.gt.interdevice_icc;

/**
 * the user validation callback
 */
public interface UserValidationCallback {

	/**
	 * Called when User Validation Completed
	 * 
	 * @param confirmationCode
	 *            the confirmation code
	 * @param validationResult
	 *            the result
	 */
	public void onUserValidationResult(String confirmationCode,
			ValidationResult validationResult);

}
