package com.solmetro.gt.interdevice_icc.data;

import android.os.Bundle;

import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.text.CharBuffer;

import java.util.ArrayList;

/**
 * Stand-in for the container runtime's record of one inter-device ICC message: where it goes, the
 * service, version and method it calls, its request id, payload, attachments and error.
 */
public class MessageParams {
    public String peerAddress;
    public CharBuffer applicationId = new CharBuffer(32);
    public CharBuffer serviceName = new CharBuffer(32);
    public CharBuffer operationName = new CharBuffer(32);
    public CharBuffer requestId = new CharBuffer(32);
    public CharBuffer errorMessage = new CharBuffer(256);
    public ByteCounter errorCode = new ByteCounter(Integer.MIN_VALUE);
    public ArrayList payload = new ArrayList(1);
    public Bundle bundle;
    public String[] filePaths;
    public ForegroundPreference foregroundPreference;
}
