package com.solmetro.gt.mdmconsumer;

/**
 * Receives the outcome of MdmConsumer.verifyCertificates. signatureIndex is -1 whenever no
 * certificate verified the signature.
 */
public interface ResultListener {
    /**
     * Notifies the caller if the response is OK.
     * @param responseIsOk -- true if validation was successful
     * @param signatureIndex -- the index of the received certificate which verified the signature
     * @param isException -- true if exception was thrown during the validation
     * @param message -- error reason reported by the provider, if any
     */
    void onResult(final boolean responseIsOk, final int signatureIndex, final boolean isException, final String message);
}
