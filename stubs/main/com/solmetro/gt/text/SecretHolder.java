package com.solmetro.gt.text;

/**
 * Stand-in for the container runtime's holder of secret bytes (an out-parameter through which the
 * runtime hands keys and certificates to the ICC code).
 */
public class SecretHolder {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
