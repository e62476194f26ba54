package com.solmetro.gt.interdevice_icc;

import android.os.Bundle;
import android.util.Base64;

import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

/**
 * class handles sending control tasks
 */
public final class InterDeviceSendControlTask implements Runnable {

	private final static String logTag = InterDeviceSendControlTask.class
			.getSimpleName();

	private Bundle data;
	private String messageType;
	private String destinationAddress;
	private InterDeviceConnection session;
	private SideChannelSignallingServiceImpl transport;
	private ActivationCallback activationCallback;

	/**
	 * Intialize the Inter Device Send Control
	 * 
	 * @param destinationAddress
	 *            the destination address
	 * @param messageType
	 *            the type
	 * @param data
	 *            the data
	 * @param transport
	 *            the transport
	 * @param session
	 *            the session
	 * @param activationCallback
	 *            the CallBack
	 */
	public InterDeviceSendControlTask(String destinationAddress,
			String messageType, Bundle data,
			SideChannelSignallingServiceImpl transport,
			InterDeviceConnection session,
			ActivationCallback activationCallback) {

		GTLog.log(16, logTag,
				"InterDeviceSendControlTask() \n");

		this.destinationAddress = destinationAddress;
		this.messageType = messageType;
		this.data = data;
		this.transport = transport;
		this.session = session;
		this.activationCallback = activationCallback;
	}

	@Override
	public final void run() {
		GTLog.log(16, logTag,
				"InterDeviceSendControlTask run () command = " + messageType
						+ "\n");

		// Same Bundle as data, so the changes below are written into the caller's bundle.
		Bundle messageData = data;

		if ("!interd_control".equals(messageType)) {
			// control message type 401 carries the container signature
			if ((session != null)
					&& (data.getInt("interd_Control_Message_Type") == 401)) {
				String cSig = session.getContainerSignature();
				messageData.putString("interd_Control_Message_Payload", cSig);
			}
		} else if ("!interd_policy".equals(messageType)) {
			if (session != null) {
				String policyBody = data.getString("interd_policy_body");
				byte[] encryptedData = session
						.encryptDataToSend(policyBody.getBytes());
				if (encryptedData == null) {
					// If encryption fails nothing is sent and an error result is reported.
					activationCallback.onMessageSent(messageType, -1);
					return;
				} else {
					String encryptedString = Base64.encodeToString(
							encryptedData, Base64.DEFAULT);
					messageData.putString("interd_policy_body",
							encryptedString);
					messageData.putString("interd_destination_addr",
							destinationAddress);
				}
			}
		}
		int result = transport.sendBundle(destinationAddress, messageType,
				messageData);

		GTLog.log(16, logTag,
				"InterDeviceSendControlTask run () result = " + result
						+ "\n");

		// The activator treats result 1 as success and any other value as an error code.
		activationCallback.onMessageSent(messageType, result);
	}
}
