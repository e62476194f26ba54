/*
 * Runs a two-sided pairing handshake over the side channel. Each device sends a public key, the
 * non-initiator sends a commitment, and both exchange nonces. The user then confirms a validation
 * code, both exchange a DH commitment, and a session key is derived. Each outbound step sets a
 * SENDING state and queues a CommandSender on the messenger. onMessageSent moves to the matching
 * SENT state, and handleActivationMessage stores inbound data in the protocol and moves to a
 * RECEIVED state. Both then call processState, which picks the next send from the state and the
 * initiator flag, and the outcome goes to the manager's onActivationResult.
 */
package com.solmetro.gt.interdevice_icc;

import android.os.Messenger;

import com.solmetro.gt.handshake.ActivationResponse;
import com.solmetro.gt.icc.InterDeviceSession;
import com.solmetro.gt.ndkproxy.icc.InterDeviceSSPProtocol;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Class Implements the state Machine for activating the Inter Device Channel
 */
public final class InterDeviceActivator implements ActivationCallback {

	private static final String logTag = InterDeviceActivator.class
			.getSimpleName();

	// Protocol Variables
	private InterDeviceSession session;
	private InterDeviceSSPProtocol protocol;
	private InterDeviceManager controlCallback;
	private ActivateState state;
	/**
	 * Only the RECEIVED_REMOTE_DHCOMMITMENT branch of processState reads this, to tell whether our
	 * own DH commitment was still in flight when the remote one arrived.
	 */
	private ActivateState previousState;
	private boolean initiator;
	/**
	 * Set once the user accepts the code, so a remote DH commitment that arrives afterwards can be
	 * confirmed at once; cleared by reset.
	 */
	private boolean userValidated;
	private SideChannelSignallingServiceImpl transport;
	/**
	 * Destination of every outgoing activation message: set by startActivation on the initiator,
	 * and overwritten from the first inbound public-key message.
	 */
	private String containerPackageName;
	private Messenger messenger;

	/**
	 * Constructor for InterDeviceActivator
	 * 
	 * @param messenger
	 *            the messenger
	 * @param transport
	 *            the transport
	 * @param controlCallback
	 *            the control callback
	 * @param isInitiator
	 *            boolean if this is controlling activation
	 */
	InterDeviceActivator(Messenger messenger,
			SideChannelSignallingServiceImpl transport,
			InterDeviceManager controlCallback, boolean isInitiator) {
		super();

		// Runs while protocol is still null, so nothing is released; the fresh protocol and
		// session are created after it.
		reset();

		this.initiator = isInitiator;
		this.messenger = messenger;
		this.transport = transport;
		this.controlCallback = controlCallback;
		this.protocol = new InterDeviceSSPProtocol();
		this.session = new InterDeviceSession();
	}

	/**
	 * Handle an Activation error, notifying the remote side unless it is
	 * already in error or the error is 103
	 * 
	 * @param error
	 */
	private void handleActivationError(int error) {
		// Nothing is sent to the remote side when already in ERROR or for code 103, so a remote
		// error received in case 4 is not bounced back. The local ERROR state and the failure
		// callback still happen on every call.
		if ((state != ActivateState.GDWEAR_ACTIVATE_ERROR)
				&& (error != 103)) {
			GTLog.log(16, logTag,
					"onActivationError() - Sending remote Error\n");

			final Map<String, Object> data = new HashMap<String, Object>(1);
			// activation message ID 4: error
			data.put("interd_activation_messID", 4);
			data.put("interd_error", error);

			CommandSender changeContainerPolicyTask = new CommandSender(containerPackageName, "!interd_act", false, false,
					data, transport, null, this, protocol, null);
			MessengerTaskQueue.enqueueTask(messenger,
					changeContainerPolicyTask);
		}
		setActivationState(ActivateState.GDWEAR_ACTIVATE_ERROR);
		controlCallback.onActivationResult(false, null, error, null);
	}

	// ActivateState handling

	/**
	 * set the Activation state
	 * 
	 * @param activateState
	 */
	private synchronized void setActivationState(ActivateState activateState) {
		GTLog.log(16, logTag, "setActivationState current State = "
				+ this.state + " new State = " + activateState
				+ " current previous State = " + this.previousState + "\n");
		// previousState always trails state by one call; for example, SENDING_DHCOMMITMENT
		// followed by RECEIVED_REMOTE_DHCOMMITMENT leaves previousState as SENDING_DHCOMMITMENT.
		this.previousState = state;
		this.state = activateState;
	}

	/**
	 * The activation State machine
	 */
	@SuppressWarnings("fallthrough")
	private synchronized void processState() {
		// Synchronized like setActivationState; Java monitors are reentrant, so the send helpers
		// can set the state while this lock is held. Each state triggers at most one step, and the
		// next step runs only when a later send result or inbound message re-enters here.
		GTLog.log(16, logTag, "processState current State = " + state
				+ "\n");
		switch (state) {

		case GDWEAR_ACTIVATE_COMPLETE:
			break;
		case GDWEAR_ACTIVATE_ERROR:
			break;

		// Only startActivation enters this state. The protocol is told the key was sent as soon as
		// the send is queued, not when delivery is reported.
		case GDWEAR_ACTIVATE_STATE_INITIATE:
			sendDHPublicKey();
			this.protocol.onLocalPublicKeySent();
			break;

		case GDWEAR_ACTIVATE_STATE_SENDING_DH_PUBLIC_KEY:
			break;
		// The responder sends its commitment only after its public key is delivered, so the
		// commitment always follows the key.
		case GDWEAR_ACTIVATE_STATE_SENT_DH_PUBLIC_KEY:
			if (!this.initiator) {
				sendCommitment();
			}
			break;
		// The responder answers the initiator's key with its own; the initiator has already sent
		// its key and waits.
		case GDWEAR_ACTIVATE_RECEIVED_REMOTE_DH_PUBLIC_KEY:
			if (!this.initiator) {
				sendDHPublicKey();
				this.protocol.onLocalPublicKeySent();
			}
			break;

		case GDWEAR_ACTIVATE_STATE_SENDING_COMMITMENT:
			break;
		case GDWEAR_ACTIVATE_STATE_SENT_COMMITMENT:
			break;
		// The initiator sends its nonce only after the responder's commitment has been received
		// and stored.
		case GDWEAR_ACTIVATE_STATE_RECEIVED_COMMITMENT:
			if (initiator) {
				sendLocalRandomNonce();
			}
			break;

		case GDWEAR_ACTIVATE_STATE_SENDING_LOCAL_NONCE:
			break;
		// The responder's nonce was the last one sent, so it can compute the code now.
		case GDWEAR_ACTIVATE_STATE_SENT_LOCAL_NONCE:
			if (!this.initiator) {
				calculateValidation();
			}
			break;
		// The responder replies with its own nonce. The initiator, now holding the remote nonce,
		// asks the protocol whether the earlier commitment is confirmed, and fails with 106 if
		// not.
		case GDWEAR_ACTIVATE_STATE_RECEIVED_NONCE:
			if (!this.initiator) {
				sendLocalRandomNonce();
			} else if (this.protocol.isCommitmentConfirmed()) {
				calculateValidation();
			} else {
				GTLog.log(12, logTag, "Commitment not confirmed\n");
				// Commit failed - end session with Error
				handleActivationError(106);
			}
			break;

		case GDWEAR_ACTIVATE_STATE_VALIDATION_VALUE_CALCULATED:
			break;
		// Reached only from onUserValidationResult after the entered code matched.
		case GDWEAR_ACTIVATE_STATE_RECEIVED_USER_VALIDATION:
			userValidated = true;
			sendDHCommitment();
			break;

		case GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT:
			break;
		// Our DH commitment is delivered. Confirm now if the remote one is already stored;
		// otherwise the RECEIVED_REMOTE_DHCOMMITMENT branch does it when it arrives.
		case GDWEAR_ACTIVATE_STATE_SENT_DHCOMMITMENT:
			if (this.protocol.hasRemoteDHCommitment()) {
				confirmRemoteDHCommitment();
			}
			break;
		// If previousState is SENDING_DHCOMMITMENT, our own send is still in flight, so this
		// branch waits and onMessageSent confirms on delivery. If the user has not validated yet,
		// nothing happens until sendDHCommitment's delivery reaches SENT_DHCOMMITMENT. Example:
		// the user accepts, our commitment is delivered (SENT_DHCOMMITMENT), then the remote one
		// arrives; userValidated is true and previousState is SENT_DHCOMMITMENT, so confirmation
		// runs here.
		case GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT:
			if (userValidated
					&& (previousState != ActivateState.GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT)) {
				confirmRemoteDHCommitment();
			} else if (previousState != ActivateState.GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT) {
				if (previousState == ActivateState.GDWEAR_ACTIVATE_ERROR) {
					// An Error has already occurred
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * send our Diffie-Hellman public key to remote
	 */
	private void sendDHPublicKey() {
		GTLog.log(16, logTag,
				"activateDHSendPublicKey application = "
						+ this.containerPackageName + "\n");
		// The state is set before queueing so that onMessageSent finds a SENDING state and
		// advances; any other state falls through its switch and the handshake stalls.
		setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENDING_DH_PUBLIC_KEY);

		// activation message ID 0: DH public key
		final Map<String, Object> data = new HashMap<String, Object>(1);
		data.put("interd_activation_messID", 0);

		CommandSender changeContainerPolicyTask = new CommandSender(containerPackageName, "!interd_act", false, false,
				data, transport, null, this, protocol, null);
		MessengerTaskQueue.enqueueTask(messenger, changeContainerPolicyTask);
	}

	/**
	 * Send our commitment
	 */
	private void sendCommitment() {
		GTLog.log(16, logTag, "sendCommitment\n");
		setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENDING_COMMITMENT);

		// activation message ID 1: commitment
		final Map<String, Object> data = new HashMap<String, Object>(1);
		data.put("interd_activation_messID", 1);

		CommandSender changeContainerPolicyTask = new CommandSender(containerPackageName, "!interd_act", false, false,
				data, transport, null, this, protocol, null);
		MessengerTaskQueue.enqueueTask(messenger, changeContainerPolicyTask);
	}

	/**
	 * Send our Random Nonce
	 */
	private void sendLocalRandomNonce() {
		GTLog.log(16, logTag, "sendLocalRandomNonce\n");
		setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENDING_LOCAL_NONCE);

		// activation message ID 2: local random nonce
		final Map<String, Object> data = new HashMap<String, Object>(1);
		data.put("interd_activation_messID", 2);

		CommandSender changeContainerPolicyTask = new CommandSender(containerPackageName, "!interd_act", false, false,
				data, transport, null, this, protocol, null);
		MessengerTaskQueue.enqueueTask(messenger, changeContainerPolicyTask);
	}

	/**
	 * send our Diffie-Hellman commitment
	 */
	private void sendDHCommitment() {
		GTLog.log(16, logTag, "sendDHCommitment\n");
		setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT);

		// activation message ID 3: DH commitment
		final Map<String, Object> data = new HashMap<String, Object>(1);
		data.put("interd_activation_messID", 3);

		CommandSender changeContainerPolicyTask = new CommandSender(containerPackageName, "!interd_act", false, false,
				data, transport, null, this, protocol, null);
		MessengerTaskQueue.enqueueTask(messenger, changeContainerPolicyTask);

	}

	/**
	 * Confirm Remote DH Commitment
	 */
	private void confirmRemoteDHCommitment() {
		GTLog.log(16, logTag, "confirmRemoteDHCommitment\n");
		// On success the key is derived with this side's role flag, and the session filled from
		// the remote public-key message goes to the manager together with the key and error 0.
		if (this.protocol.isRemoteDHCommitmentValid()) {
			this.protocol.deriveSessionKey(this.initiator);

			String sessionKey = this.protocol.getSessionKey();

			setActivationState(ActivateState.GDWEAR_ACTIVATE_COMPLETE);
			controlCallback.onActivationResult(true, sessionKey,
					0, session);
		} else {
			GTLog.log(12, logTag,
					"confirmRemoteDHCommitment - Remote commitment failed\n");
			// Commit failed - end session with Error
			handleActivationError(106);
		}
	}

	/**
	 * Calculate the validation code to show the user
	 */
	private void calculateValidation() {
		GTLog.log(16, logTag, "calculateValidation\n");
		setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_VALIDATION_VALUE_CALCULATED);
		// The code depends on the role flag. The manager shows it, and the user's answer returns
		// through onUserValidationResult.
		this.protocol.calculateValidationCode(this.initiator);
		controlCallback.promptUserToAcceptValidationCode(this.protocol
				.getValidationCode());
	}

	/**
	 * Reset all state variables
	 */
	public void reset() {
		// The old protocol is released before the reference is cleared; state, previousState and
		// initiator are left as they were.
		this.containerPackageName = null;
		this.userValidated = false;
		if (this.protocol != null) {
			this.protocol.release();
		}
		this.protocol = null;
		this.session = null;
	}

	/**
	 * Start the activation process
	 * 
	 * @param containerPackageName
	 */
	public void startActivation(String containerPackageName) {
		// Outgoing activation messages go to the package name with this literal prefix.
		this.containerPackageName = "!!GDWEAR!!" + containerPackageName;
		setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_INITIATE);

		processState();

	}

	// Activation callbacks
	/**
	 * Called when Message Sent
	 */
	@Override
	public void onMessageSent(String type, int result) {
		GTLog.log(16, logTag, "onMessageSentResult result = " + result
				+ "\n");

		// If we get an Error - send the error code
		if (!type.equals("!interd_act")) {
			GTLog.log(12, logTag,
					"onMessageSentResult Error, incorrect Type = " + type
							+ "\n");
		} else if (result != 1) {
			// Any result other than 1 ends the activation, with that result used as the error
			// code.
			handleActivationError(result);
		} else {
			// Message sent Successfully - change the state
			switch (state) {
			case GDWEAR_ACTIVATE_STATE_SENDING_DH_PUBLIC_KEY:
				setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENT_DH_PUBLIC_KEY);
				processState();
				break;
			case GDWEAR_ACTIVATE_STATE_SENDING_COMMITMENT:
				setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENT_COMMITMENT);
				processState();
				break;
			case GDWEAR_ACTIVATE_STATE_SENDING_LOCAL_NONCE:
				setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENT_LOCAL_NONCE);
				processState();
				break;

			case GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT:
				setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENT_DHCOMMITMENT);
				processState();
				break;

			// The remote DH commitment arrived while ours was still sending. The delivery now
			// counts as SENT_DHCOMMITMENT, and processState confirms because the remote commitment
			// is already stored.
			case GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT:
				setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_SENT_DHCOMMITMENT);
				processState();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Called when user validation result returned
	 */
	public void onUserValidationResult(String confirmationCode,
			ValidationResult validationResult) {
		// Requires both a Success result and an exact match with the code the protocol computed;
		// anything else fails with 107.
		if ((validationResult == ValidationResult.Success)
				&& confirmationCode.equals(this.protocol
						.getValidationCode())) {
			setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_RECEIVED_USER_VALIDATION);
			processState();
		} else {
			GTLog.log(12, logTag,
					"confirmRemoteDHCommitment - user validation code failed\n");
			// Commit failed - end session with Error
			handleActivationError(107);
		}
	}

	/**
	 * Handle the Activation Message
	 *
	 * @param nodeId
	 * @param sourceAddress
	 * @param dictionary
	 * @return if successfully handled
	 */
	public boolean handleActivationMessage(String nodeId, String sourceAddress,
			Map dictionary) {
		GTLog.log(16, logTag, "processSubContainerActivation("
				+ nodeId + ")\n");
		ActivationResponse activationResp = ActivationResponse
				.fromMap(dictionary);

		GTLog.log(16, logTag,
				"processSubContainerActivation messageID = "
						+ activationResp.activationMessId + "\n");

		// The reply address is built from the transport node ID and the sender named inside the
		// message.
		String sendingNodeAddress = InterDeviceUtils.createSpecificNodeGDWearAddress(nodeId, activationResp.sendingNode);

		switch (activationResp.activationMessId) {

		// remote DH public key received
		case 0:
			// The responder learns its reply destination here, before the policy check, so that
			// the 109 error is sent back to the sender.
			containerPackageName = sendingNodeAddress;

			if (!controlCallback.isContainerAllowed()) {
				GTLog.log(16, logTag,
						"processSubContainerActivation() subContainers Not Allowed by Policy\n");
				// SubContainers - not allowed by Policy
				handleActivationError(109);
				break;
			}

			this.protocol.setRemotePublicKey(activationResp.serverPublic);
			this.protocol.setRemoteNode(activationResp.sendingNode);
			this.protocol.setLocalNodeAddress(transport.getLocalNodeAddress());

			GTLog.log(16, logTag,
					"processSubContainerActivation NodeName = "
							+ activationResp.sendingNodeName + "\n");

			session.sendingNode = activationResp.sendingNode;
			session.sendingNodeName = activationResp.sendingNodeName;
			session.applicationId = activationResp.gdAppId;
			session.applicationVersion = activationResp.gdAppVersion;
			session.sourceAddress = sourceAddress;

			setActivationState(ActivateState.GDWEAR_ACTIVATE_RECEIVED_REMOTE_DH_PUBLIC_KEY);
			processState();
			break;

		// commitment received
		case 1:
			this.protocol.setRemoteCommitment(activationResp.commitment);
			setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_RECEIVED_COMMITMENT);
			processState();
			break;

		// nonce received
		case 2:
			this.protocol.setRemoteNonce(activationResp.nonce);
			setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_RECEIVED_NONCE);
			processState();
			break;

		// DH commitment received
		case 3:
			this.protocol.setRemoteDHCommitment(activationResp.dhCommitment);
			setActivationState(ActivateState.GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT);
			processState();
			break;

		// ERROR is set first so that handleActivationError does not echo the remote's own error
		// back, yet still reports the failure locally.
		case 4:
			setActivationState(ActivateState.GDWEAR_ACTIVATE_ERROR);
			// An Error has occurred in remote GTI Connection
			handleActivationError(activationResp.error);
			break;

		default:
			break;
		}
		// Unknown message IDs are ignored, and true is returned in every case, including errors.
		return true;
	}

}
