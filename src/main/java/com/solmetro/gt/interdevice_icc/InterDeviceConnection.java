package com.solmetro.gt.interdevice_icc;

import com.solmetro.gt.interdevice_icc.data.ReceivedMessage;
import com.solmetro.gt.ndkproxy.icc.GTContainerCrypto;
import com.solmetro.gt.ndkproxy.icc.IccUtils;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * the connection details
 */
public class InterDeviceConnection {

	private static final String logTag = InterDeviceConnection.class
			.getSimpleName();

	/**
	 * createDHContainer must run before any key, signature or encryption method, since they all
	 * dereference this.
	 */
	private GTContainerCrypto cryptoContainer = null;

	// Local Package Name for the Container
	private String packageName = null;
	private String remoteDeviceId = null;
	private boolean initiator = false;
	/**
	 * Stays -1 until setAuthSequenceId is called.
	 */
	private int authSequenceId = -1;

	// Cryptography
	private int nonceCounter = -1;
	/**
	 * Derived on first use and then cached; neither key is cleared again by this class.
	 */
	private byte[] encryptionKey = null;
	private byte[] decryptionKey = null;

	// Inter-Device client library version
	String gdClientVersion = null;

	// Current Data message held publicly
	private ReceivedMessage currentRxMessage = null;

	// seperate flag to show if remote public key set
	private boolean remotePublicKeySet = false;

	/**
	 * Constructor for interDeviceConnection
	 * 
	 * @param packageName
	 *            the package name
	 * @param isInitiatingside
	 *            initiating side
	 */
	public InterDeviceConnection(String packageName, boolean isInitiatingside) {
		GTLog.log(16, logTag,
				" GDWearInterDeviceConnection( ) packageName = " + packageName
						+ "\n");

		this.encryptionKey = this.decryptionKey = null;
		this.packageName = packageName;
		this.initiator = isInitiatingside;
		// Each connection starts at 0; every encryption takes the next value.
		this.nonceCounter = 0;
	}

	/**
	 * Generate Derived Key
	 * 
	 * @param shareLocalPublicKeyFirst
	 *            share local public first
	 * @return the derived key
	 */
	private byte[] deriveKey(boolean shareLocalPublicKeyFirst) {
		GTLog.log(16, logTag, " generateDerivedKey( )\n");

		byte[] myPublicKey = cryptoContainer.getPublicKey();
		byte[] otherPublicKey = cryptoContainer.getRemotePublicKey();

		// Null here makes encryptDataToSend and decryptReceivedData return null.
		if (myPublicKey == null || otherPublicKey == null) {

			return null;
		}

		byte sharedKey[];
		// The two sides order the keys in opposite ways. With local key a and remote key b, side A
		// encrypts under derive(a+b). Side B, whose local key is b, decrypts under remote-first
		// derive(a+b), so the keys match.
		if (shareLocalPublicKeyFirst) {
			// local public key first
			sharedKey = cryptoContainer.deriveKeyFromDHSharedKey(new String(
					myPublicKey) + new String(otherPublicKey));
		} else {
			// remote public key first
			sharedKey = cryptoContainer.deriveKeyFromDHSharedKey(new String(
					otherPublicKey) + new String(myPublicKey));
		}
		return sharedKey;
	}

	/**
	 * Converts an Integer to an Array of bytes
	 * 
	 * @param value
	 *            the value
	 * @return the bytes
	 */
	private static byte[] intToBytes(int value) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(stream);
		byte[] returnedData = null;

		try {
			// Writes four bytes, big-endian: 1 becomes {0, 0, 0, 1}.
			dataOutputStream.writeInt(value);
			dataOutputStream.close();
			returnedData = stream.toByteArray();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return returnedData;
	}

	/**
	 * get the nonce increments the internal nonce value
	 * 
	 * @return the nonce
	 */
	private String nextNonce() {
		GTLog.log(16, logTag, " getNonce( )\n");

		// Zero-padded to at least nine digits, so the first nonce is "000000000" and 7 gives
		// "000000007". Counts of a billion or more give ten digits.
		String nextNonce = String.format("%09d", this.nonceCounter);
		nonceCounter++;

		return nextNonce;
	}

	/**
	 * Returns the Signature for the Local Diffie Hellman Public key
	 * 
	 * @param publicKeyString
	 *            the public key string
	 * @return the local DH public key signature
	 */
	public synchronized String getDHLocalPublicKeySignature(
			String publicKeyString) {
		GTLog.log(16, logTag, " getDHLocalPublicKeySigniture( )\n");

		return IccUtils.transformString(cryptoContainer,
				publicKeyString);
	}

	/**
	 * return the sequence number signature
	 * 
	 * @param deviceName
	 *            the device
	 * @param sequenceNumber
	 *            the Sequence number
	 * @return the sequence number
	 */
	public synchronized String getSequenceNumberSignature(String deviceName,
			int sequenceNumber) {
		GTLog.log(16, logTag, " getSequenceNumberSignature( )\n");

		byte[] seqNumber = intToBytes(sequenceNumber);
		return cryptoContainer.createSignature(deviceName, seqNumber);
	}

	/**
	 * Return the Signature for the client Library Version
	 * 
	 * @param deviceName
	 *            the device
	 * @param GDClientLibraryVersion
	 *            the library version
	 * @return The client library Version
	 */
	public synchronized String getGDClientLibraryVersionSignature(
			String deviceName, String GDClientLibraryVersion) {
		GTLog.log(16, logTag,
				" getGDClientLibraryVersionSignature( )\n");

		byte[] libraryVersion = GDClientLibraryVersion.getBytes();
		return cryptoContainer.createSignature(deviceName,
				libraryVersion);
	}

	/**
	 * Create the DH Container
	 */
	public synchronized void createDHContainer() {
		GTLog.log(16, logTag, " createDHContainer( )\n");

		this.cryptoContainer = new GTContainerCrypto();
	}

	/**
	 * Set Auth Sequence Number
	 * 
	 * @param authID
	 *            the auth sequence number
	 */
	public synchronized void setAuthSequenceId(int authID) {
		GTLog.log(16, logTag, " setAuthSequenceID( )" + " sequence ID = "
				+ authID + "\n");
		this.authSequenceId = authID;
	}

	/**
	 * store the Received Data message object
	 * 
	 * @param message
	 *            the message to store
	 */
	public synchronized void setCurrentRxDataMessage(ReceivedMessage message) {
		GTLog.log(16, logTag, " setCurrentRXDataMessage( )\n");
		this.currentRxMessage = message;
	}

	/**
	 * Verifies the Sequence Signature
	 * 
	 * @param sequenceID
	 *            the ID
	 * @param containerId
	 *            the container ID
	 * @param signature
	 *            the signature
	 * @return the sequence Number signature
	 */
	public synchronized boolean verifySequenceNumberSignature(int sequenceID,
			String containerId, String signature) {
		GTLog.log(16, logTag, " verifySequenceNumberSignature( )\n");

		boolean passed = false;
		// Null or empty input returns false without calling the crypto container.
		if (signature != null && !signature.equals("") && containerId != null
				&& !containerId.equals("")) {
			byte[] seqNumber = intToBytes(sequenceID);
			passed = cryptoContainer.verifyRemoteSignature(containerId,
					seqNumber, signature);
		} else {
			GTLog.log(16, logTag,
					" verifySequenceNumberSignature( ) cant validate signature\n");
		}

		return passed;
	}

	/**
	 * Verify the GD Client Library Version Signature
	 * 
	 * @param clientVersion
	 *            client version
	 * @param deviceId
	 *            the device ID
	 * @param signature
	 *            the signature
	 * @return if GD Client Library Verified
	 */
	public synchronized boolean verifyGDClientLibraryVersion(
			String clientVersion, String deviceId, String signature) {
		GTLog.log(16, logTag, " verifyGDClientLibraryVersion( )\n");

		boolean passed = false;

		if (signature != null && !signature.equals("") && deviceId != null
				&& !deviceId.equals("")) {
			passed = cryptoContainer.verifyRemoteSignature(deviceId,
					clientVersion.getBytes(), signature);
		} else {

			GTLog.log(16, logTag,
					" verifyGDClientLibraryVersion( ) cant validate signature\n");
		}
		return passed;
	}

	/**
	 * Verifies the Signature on the Diffie Hellman public key
	 * 
	 * @param containerId
	 *            the container ID
	 * @param remotePublicKey
	 *            the remote public key
	 * @param signature
	 *            the signature
	 * @return boolean if the DH is verified
	 */
	public synchronized boolean verifyRemotePublicKeySignature(
			String containerId, byte[] remotePublicKey, String signature) {
		GTLog.log(16, logTag,
				" verifyRemotePublicKeySignature( )\n");

		return cryptoContainer.verifyRemoteSignature(containerId,
				remotePublicKey, signature);
	}

	/**
	 * Set the remote Public key returns success of failure
	 * 
	 * @param remotePublicKey
	 *            the remote public key
	 * @return if successfully set key
	 */
	public synchronized boolean setDHRemotePublicKey(byte[] remotePublicKey) {

		boolean success = true;
		GTLog.log(16, logTag, " setDHRemotePublicKey( )\n");

		try {
			// On any exception, remotePublicKeySet keeps its old value and false is returned.
			this.cryptoContainer.setRemotePublicKey(remotePublicKey);
		} catch (Exception exception) {
			GTLog.log(12, logTag, "processConReq(): "
					+ exception.getMessage() + "\n");
			return false;
		}
		this.remotePublicKeySet = true;
		return success;
	}

	/**
	 * set the currently received Data message attachment
	 * 
	 * @param fileID
	 *            the file ID
	 * @param state
	 *            the state
	 */
	public synchronized void setCurrentRxDataMessageFileAttachment(
			String fileID, String state) {
		GTLog.log(16, logTag,
				" setCurrentRXDataMessageFileAttachment( )\n");
		// Attachments are dropped when no message is stored.
		if (this.currentRxMessage != null) {
			this.currentRxMessage.putAttachment(fileID, state);
		}
	}

	/**
	 * Verify container signature
	 * 
	 * @param deviceName
	 *            the device
	 * @return boolean if container Signature is verified
	 */
	public synchronized boolean verifyRemoteContainerSignature(
			String deviceName) {

		boolean match = false;
		GTLog.log(16, logTag,
				" verifyRemoteContainerSignature( )\n");

		if (deviceName != null && !deviceName.equals("")) {
			ByteArrayOutputStream binaryStream = new ByteArrayOutputStream();
			// Bytes are "container_id", then the remote key, then the local key. This is the
			// reverse of getContainerSignature, so it matches what the other side signed with its
			// own key first.
			byte[] initialString = "container_id".getBytes();
			binaryStream
					.write(initialString, 0, initialString.length);
			binaryStream.write(cryptoContainer.getRemotePublicKey(), 0,
					cryptoContainer.getRemotePublicKey().length);
			binaryStream.write(cryptoContainer.getPublicKey(), 0,
					cryptoContainer.getPublicKey().length);

			byte[] data = binaryStream.toByteArray();
			match = cryptoContainer.verifySignature(deviceName,
					cryptoContainer.getDerivedKey(), data);
			GTLog.log(16, logTag,
					" verifyRemoteContainerSignature( ) match = " + match
							+ "\n");
		} else {
			GTLog.log(16, logTag,
					" verifyRemoteContainerSignature( ) Remote Signature invalid\n");
		}
		return match;
	}

	/**
	 * Return the Diffie Hellman container
	 * 
	 * @return diffie Hellman public key
	 */
	public synchronized byte[] getDHContainer() {
		GTLog.log(16, logTag, " getDHContainer( )\n");
		return cryptoContainer.getPublicKey();
	}

	/**
	 * Encrypt the data to send returns the encrypted data or null if the
	 * encrypt failed
	 * 
	 * @param plainData
	 *            the data
	 * @return encrypted data
	 */
	public synchronized byte[] encryptDataToSend(byte[] plainData) {
		GTLog.log(16, logTag, " encryptDataToSend( )\n");
		// A null derivation is not cached, so the next call tries again.
		if (this.encryptionKey == null) {
			this.encryptionKey = deriveKey(true);
			if (this.encryptionKey == null) {
				return null;
			}
		}
		// A nonce is used up on every call, even if the encryption fails.
		return cryptoContainer.encryptDataUsingCCM(plainData,
				this.encryptionKey, nextNonce());
	}

	/**
	 * setRemote Device ID
	 * 
	 * @param remoteDeviceID
	 *            remote Device ID
	 */
	public synchronized void setRemoteDeviceId(String remoteDeviceID) {
		GTLog.log(16, logTag,
				" setRemoteDeviceID( ) remote Device ID = " + remoteDeviceID
						+ "\n");
		this.remoteDeviceId = remoteDeviceID;
	}

	/**
	 * Return if Remote public key set
	 * 
	 * @return true if remote public key set
	 */
	public synchronized boolean isRemotePublicKeySet() {
		return this.remotePublicKeySet;
	}

	/**
	 * Decrypt received data returns null if decryption failed
	 * 
	 * @param cipherData
	 *            cipher data
	 * @return decrypted data
	 */
	public synchronized byte[] decryptReceivedData(byte[] cipherData) {
		GTLog.log(16, logTag, " decryptReceivedData( )\n");

		// Remote key first, the reverse of encryption; see deriveKey.
		if (this.decryptionKey == null) {
			this.decryptionKey = deriveKey(false);
			if (this.decryptionKey == null) {
				return null;
			}
		}

		return cryptoContainer.decryptDataUsingCCM(cipherData,
				this.decryptionKey);
	}

	/**
	 * Returns the Signature of the container
	 * 
	 * @return the container signature
	 */
	public synchronized String getContainerSignature() {
		// Local Container properties
		String containerUUID = "container_id";

		ByteArrayOutputStream binaryStream = new ByteArrayOutputStream();
		/***************************************************************************
		 * 1. container ID 2. local public key 3. other public key
		 **************************************************************************/
		byte[] dataToSign;

		byte[] localPublicKey = cryptoContainer.getPublicKey();
		byte[] remotePublicKey = cryptoContainer.getRemotePublicKey();

		// Returns null when either key is not yet known.
		if (localPublicKey == null || remotePublicKey == null) {
			return null;
		}

		byte[] containerUUIDString = containerUUID.getBytes();
		// Signed order: "container_id", local public key, remote public key.
		binaryStream.write(containerUUIDString, 0, containerUUIDString.length);
		binaryStream.write(localPublicKey, 0,
				cryptoContainer.getPublicKey().length);
		binaryStream.write(remotePublicKey, 0,
				cryptoContainer.getRemotePublicKey().length);
		dataToSign = binaryStream.toByteArray();

		return cryptoContainer.createSignatureFromBytes(
				dataToSign, cryptoContainer.getDerivedKey());

	}

	/**
	 * set the GD Client Version
	 * 
	 * @param clientVersion
	 *            the client version
	 */
	public synchronized void setGDClientVersion(String clientVersion) {
		GTLog.log(16, logTag,
				" setGDClientVersion( ) GDClientLibraryVersion = "
						+ clientVersion + "\n");
		this.gdClientVersion = clientVersion;
	}

	/**
	 * Return the remote Device ID
	 * 
	 * @return the remote Device ID
	 */
	public synchronized String getRemoteDeviceId() {
		GTLog.log(16, logTag, " getRemoteDeviceID( )\n");
		return this.remoteDeviceId;
	}

	/**
	 * return the attachment value from the current receivedDataMessage
	 * 
	 * @param fileIdentifier
	 *            the identifier
	 * @return the data message attachment
	 */
	public synchronized String getCurrentRxDataMessageFileAttachment(
			String fileIdentifier) {
		GTLog.log(16, logTag,
				" getCurrentRXDataMessageFileAttachment( )\n");
		return currentRxMessage != null ? currentRxMessage
				.getAttachment(fileIdentifier) : null;
	}

	/**
	 * get the Auth sequence ID
	 * 
	 * @return the id
	 */
	public synchronized int getAuthSequenceId() {
		GTLog.log(16, logTag, " getAuthSequenceID( )\n");
		return authSequenceId;
	}

	/**
	 * get the GD Client Version
	 * 
	 * @return the version
	 */
	public synchronized String getGDClientVersion() {
		GTLog.log(16, logTag, " getGDClientVersion( )\n");
		return this.gdClientVersion;
	}

	/**
	 * return the current Received Data message
	 * 
	 * @return the data message
	 */
	public synchronized ReceivedMessage getCurrentRxDataMessage() {
		GTLog.log(16, logTag, " getCurrentRXDataMessage( )\n");
		return this.currentRxMessage;
	}

	/**
	 * return the package Name
	 * 
	 * @return the Package Name
	 */
	public synchronized String getPackageName() {
		return this.packageName;
	}

}
