package com.solmetro.gd.icc.internal;

import android.os.Bundle;

import com.solmetro.gd.file.File;
import com.solmetro.gd.file.FileOutputStream;
import com.solmetro.gd.file.RandomAccessFile;
import com.solmetro.gd.client.GDClient;
import com.solmetro.gd.icc.GDServiceError;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.utils.ContainerManager;
import com.solmetro.gt.crypto.CryptoHelper;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.text.SecretHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * What ClientBridge and ServiceBridge share: the container's certificate that identifies this app
 * on an ICC connection, attachment data read from and written to the secure store, and the
 * unpacking of a transport bundle into the object the GD listeners get.
 */
final class TransferSupport {

    private static byte[] certificate;

    /**
     * Open attachments by path: files being sent, read chunk by chunk, and files being received,
     * written chunk by chunk.
     */
    private final Map<String, RandomAccessFile> sending = new HashMap<String, RandomAccessFile>();
    private final Map<String, FileOutputStream> receiving = new HashMap<String, FileOutputStream>();

    /**
     * This app's certificate (made once per process, with a new key pair) and the signed-in
     * user's enterprise number.
     */
    static synchronized boolean fillKeys(SecretHolder localKey, ByteCounter userNumber) {
        if (certificate == null) {
            certificate = CryptoHelper.generateSelfSignedCert(CryptoHelper.generateKeyPair(), ContainerManager.getInstance().getContext());
        }
        localKey.setData(certificate);
        if (userNumber != null) {
            userNumber.setValue(GDClient.getInstance().getEnterpriseUserNumber());
        }
        return true;
    }

    /**
     * The first call for a file opens it; each call reads the next chunk into buffer and reports
     * the chunk's length and the file's size.
     */
    synchronized boolean readChunk(byte[] buffer, ByteCounter length, String path, ByteCounter fileSize, boolean first) {
        try {
            RandomAccessFile file = sending.get(path);
            if (first || file == null) {
                if (file != null) {
                    file.close();
                }
                file = new RandomAccessFile(path, "r");
                sending.put(path, file);
            }
            fileSize.setValue((int) file.length());
            int count = file.read(buffer, 0, buffer.length);
            length.setValue(Math.max(count, 0));
            if (file.getFilePointer() >= file.length()) {
                sending.remove(path);
                file.close();
            }
            return true;
        } catch (Exception e) {
            GDLog.log(12, "ICC attachment " + path + " can't be read: " + e);
            return false;
        }
    }

    /**
     * The first chunk of a file creates it (and its folders); the final chunk closes it.
     */
    synchronized boolean writeChunk(byte[] buffer, int length, String path, boolean finished) {
        try {
            FileOutputStream out = receiving.get(path);
            if (out == null) {
                File parent = (File) new File(path).getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                out = new FileOutputStream(path, false);
                receiving.put(path, out);
            }
            out.write(buffer, 0, length);
            if (finished) {
                receiving.remove(path);
                out.close();
            }
            return true;
        } catch (IOException e) {
            FileOutputStream broken = receiving.remove(path);
            if (broken != null) {
                try {
                    broken.close();
                } catch (IOException ignored) {
                }
            }
            GDLog.log(12, "ICC attachment " + path + " can't be written: " + e);
            return false;
        }
    }

    /**
     * The reverse of the packing in ServiceClientManager.sendTo and ServiceManager.replyTo: the
     * payload, or a GDServiceError for an error bundle.
     */
    static Object unpack(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Object payload = bundle.get("GDBundlePayLoad");
        if ("GDBundleTypeError".equals(bundle.getString("GDServicesBundleTypeKey"))) {
            return new GDServiceError(bundle.getInt("GDBundleErrorCode"), bundle.getString("GDServicesErrorMessageKey"), payload);
        }
        return payload;
    }
}
